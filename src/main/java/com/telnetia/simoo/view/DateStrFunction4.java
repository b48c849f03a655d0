/*
 * A stateless Function from LabelImgM to its getDateStr value. create always returns one static
 * instance.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction4 implements Function {
  private static final DateStrFunction4 instance = new DateStrFunction4();

  private DateStrFunction4() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // Input of any other type throws ClassCastException at this cast.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
