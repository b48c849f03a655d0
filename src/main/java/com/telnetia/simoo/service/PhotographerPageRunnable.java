/*
 * Binds a PageAction1 and a PhotographerPageM into a Runnable whose run() passes both to the
 * static ServiceImpl$PhotographerHistoryPage$1._lambda$run$0. The call can then be queued wherever
 * a Runnable is accepted.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.model.PhotographerPageM;

final class PhotographerPageRunnable implements Runnable {

    private final PageAction1 action;

    private final PhotographerPageM page;

    private PhotographerPageRunnable(final PageAction1 action, final PhotographerPageM page) {
        this.action = action;
        this.page = page;
    }

    /**
     * Static factory; the constructor is private, so instances are made only here.
     */
    public static Runnable create(final PageAction1 action, final PhotographerPageM page) {
        return new PhotographerPageRunnable(action, page);
    }

    @Override
    public void run() {
        ServiceImpl$PhotographerHistoryPage$1._lambda$run$0(this.action, this.page);
    }
}
