/*
 * A stateless Function that maps a LabelImgM to its getDirStr value. create always returns one
 * shared instance.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DirStrFunction implements Function {
  private static final DirStrFunction instance = new DirStrFunction();

  private DirStrFunction() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // Any other argument type throws ClassCastException here.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDirStr();
  }
}
