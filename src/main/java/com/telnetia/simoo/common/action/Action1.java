package com.telnetia.simoo.common.action;

/**
 * One-argument callback used by models and presenters for results and errors.
 */
public interface Action1<T> {
    void call(T t);
}
