/*
 * A stateless Function that maps a LabelImgM to its getDateStr value. create always returns the
 * one static instance.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction implements Function {
  private static final DateStrFunction instance = new DateStrFunction();

  private DateStrFunction() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // Any argument that is not a LabelImgM throws ClassCastException.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
