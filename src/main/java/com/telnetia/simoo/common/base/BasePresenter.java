/*
 * Presenter contract: the view of type T is handed over through attachUi once that view exists.
 */
package com.telnetia.simoo.common.base;

public interface BasePresenter<T> {
    /**
     * 视图对象被创建时绑定
     */
    void attachUi(T ui);
}
