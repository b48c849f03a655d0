/*
 * Keeps the attached view in a protected field for subclass presenters to call; a later attachUi
 * call replaces the earlier view.
 */
package com.telnetia.simoo.common.base;

public abstract class BasePresenterImpl<T> implements BasePresenter<T> {

    protected T view;

    @Override
    public void attachUi(T ui) {
        view = ui;
    }
}
