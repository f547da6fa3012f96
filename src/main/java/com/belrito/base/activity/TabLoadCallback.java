/*
 * The tab-page half of the join with PageLoadCallback: each fetched tab page decrements a shared
 * counter, and the call that brings it to zero marks the tabs done and completes if the pages are
 * already done.
 */
package com.belrito.base.activity;

import com.belrito.base.util.CompletionListener;

import java.util.concurrent.atomic.AtomicInteger;

import refs.BooleanHolder;
import refs.ObjectHolder;

/** Counts down the tab pages being fetched; the last one marks the tabs side done. */
public class TabLoadCallback implements CompletionListener {
    private final ObjectHolder<AtomicInteger> remaining;
    private final BooleanHolder tabsLoaded;
    private final BooleanHolder pagesLoaded;
    private final CompletionListener onComplete;

    public TabLoadCallback(BaseProductDetailActivity activity, ObjectHolder<AtomicInteger> remaining, BooleanHolder tabsLoaded,
                           BooleanHolder pagesLoaded, CompletionListener onComplete) {
        this.remaining = remaining;
        this.tabsLoaded = tabsLoaded;
        this.pagesLoaded = pagesLoaded;
        this.onComplete = onComplete;
    }

    @Override
    public void onComplete(boolean success) {
        // The counter must hold the number of fetches before any of them completes: with 3, only
        // the third call gets past here. decrementAndGet keeps the count right when callbacks
        // arrive on several threads.
        if (remaining.value.decrementAndGet() == 0) {
            tabsLoaded.value = true;
            if (pagesLoaded.value) onComplete.onComplete(true);
        }
    }
}
