/*
 * One half of a two-flag join with TabLoadCallback: both share the same BooleanHolders, and
 * whichever side finishes second calls onComplete with true.
 */
package com.belrito.base.activity;

import com.belrito.base.util.CompletionListener;

import refs.BooleanHolder;

/** The pages side of the info tabs is done; completes when the tabs side is done too. */
public class PageLoadCallback implements CompletionListener {
    private final BooleanHolder pagesLoaded;
    private final BooleanHolder tabsLoaded;
    private final CompletionListener onComplete;

    public PageLoadCallback(BaseProductDetailActivity activity, BooleanHolder pagesLoaded, BooleanHolder tabsLoaded,
                            CompletionListener onComplete) {
        this.pagesLoaded = pagesLoaded;
        this.tabsLoaded = tabsLoaded;
        this.onComplete = onComplete;
    }

    @Override
    public void onComplete(boolean success) {
        pagesLoaded.value = true;
        // If the tabs side is not done yet, its callback will later see pagesLoaded set and
        // complete instead.
        if (tabsLoaded.value) onComplete.onComplete(true);
    }
}
