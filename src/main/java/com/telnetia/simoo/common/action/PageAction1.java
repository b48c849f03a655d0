package com.telnetia.simoo.common.action;

/**
 * Page callback: call delivers the rows of one page, enableLoadMore tells whether another page
 * can follow.
 */
public interface PageAction1<T> extends Action1<T> {
    void enableLoadMore(boolean enable);

    /**
     * The rows of page {@code page} of {@code totalPage}.
     */
    default void call(T t, int page, int totalPage) {
        call(t);
        enableLoadMore(page < totalPage);
    }
}
