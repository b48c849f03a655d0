/*
 * A stateless Function that returns getDateStr for a LabelImgM. create always yields the single
 * static instance.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Function;

final class DateStrFunction8 implements Function {
  private static final DateStrFunction8 instance = new DateStrFunction8();

  private DateStrFunction8() {
  }

  public static Function create() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // The cast rejects non-LabelImgM input with ClassCastException.
    LabelImgM p0 = (LabelImgM) o;
    return p0.getDateStr();
  }
}
