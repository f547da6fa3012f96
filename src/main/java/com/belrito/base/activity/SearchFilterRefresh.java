/*
 * Runnable that calls refreshFilters with a fixed reload flag, so a filter refresh can be posted
 * and run later.
 */
package com.belrito.base.activity;

public final class SearchFilterRefresh implements Runnable {
    private final CommonSearchFilterActivity activity;
    private final boolean reload;

    public SearchFilterRefresh(CommonSearchFilterActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void run() {
        activity.refreshFilters(reload);
    }
}
