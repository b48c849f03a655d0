/*
 * A stateless Function that maps each LabelImgM to its getDateStr result. create hands back the
 * same shared instance every time.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction2 implements Function {
  private static final DateStrFunction2 instance = new DateStrFunction2();

  private DateStrFunction2() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // A non-LabelImgM input fails here with ClassCastException.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
