/*
 * A stateless Function that reads getDateStr from a LabelImgM. Every create call returns the same
 * static instance.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction6 implements Function {
  private static final DateStrFunction6 instance = new DateStrFunction6();

  private DateStrFunction6() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // A ClassCastException is thrown for non-LabelImgM arguments.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
