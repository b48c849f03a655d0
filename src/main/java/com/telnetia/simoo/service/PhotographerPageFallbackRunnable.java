/*
 * Binds an action and a PhotographerPageM into a Runnable whose run() passes both to the static
 * ServiceImpl$PhotographerHistoryPage$1._lambda$run$1. The call can then be queued wherever a
 * Runnable is accepted.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.PhotographerPageM;

final class PhotographerPageFallbackRunnable implements Runnable {

    private final Action1 action;

    private final PhotographerPageM page;

    private PhotographerPageFallbackRunnable(final Action1 action,
            final PhotographerPageM page) {
        this.action = action;
        this.page = page;
    }

    /**
     * Static factory; the constructor is private, so instances are made only here.
     */
    public static Runnable create(final Action1 action, final PhotographerPageM page) {
        return new PhotographerPageFallbackRunnable(action, page);
    }

    @Override
    public void run() {
        ServiceImpl$PhotographerHistoryPage$1._lambda$run$1(this.action, this.page);
    }
}
