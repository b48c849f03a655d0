/*
 * A shared, stateless Function that extracts getDateStr from a LabelImgM. create never builds a
 * new object.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction3 implements Function {
  private static final DateStrFunction3 instance = new DateStrFunction3();

  private DateStrFunction3() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // The cast throws ClassCastException for any other element type.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
