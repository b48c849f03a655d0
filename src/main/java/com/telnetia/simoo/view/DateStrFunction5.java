/*
 * A single shared Function instance that returns getDateStr for each LabelImgM it is given. It
 * holds no state of its own.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction5 implements Function {
  private static final DateStrFunction5 instance = new DateStrFunction5();

  private DateStrFunction5() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // Anything other than a LabelImgM throws ClassCastException.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
