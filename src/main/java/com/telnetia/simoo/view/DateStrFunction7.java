/*
 * Maps each LabelImgM to its getDateStr value through one shared, stateless Function instance
 * returned by create.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction7 implements Function {
  private static final DateStrFunction7 instance = new DateStrFunction7();

  private DateStrFunction7() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // Elements of any other type throw ClassCastException.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
