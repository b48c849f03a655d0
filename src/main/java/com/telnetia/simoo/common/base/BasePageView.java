/*
 * View contract that extends BaseView with switching load-more on or off.
 */
package com.telnetia.simoo.common.base;

public interface BasePageView extends BaseView {
    void enableLoadMore(boolean enable);
}
