/*
 * Hands out one shared PageNavigator. The PageNavigatorImpl is created lazily on the first
 * getPageNavigator call and returned on every later call.
 */
package com.telnetia.simoo.common.navigator;

public class PageNavigatorManager {
    private static PageNavigator pageNavigator;

    public static PageNavigator getPageNavigator() {
        if (pageNavigator == null) {
            pageNavigator = new PageNavigatorImpl();
        }
        return pageNavigator;
    }
}
