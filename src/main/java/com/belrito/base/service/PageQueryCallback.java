/*
 * Reads the page entry of the answer map; when a page is present, it is inserted and the listener
 * gets true, and otherwise the listener gets false.
 */
package com.belrito.base.service;

import com.belrito.base.model.Page;
import com.belrito.base.util.CompletionListener;

import java.util.Map;

import io.realm.m0_2;

/** Stores the page of a page-by-handle answer, then reports to the tab counter. */
public class PageQueryCallback implements QueryCallback {
    private final CompletionListener tabLoadCallback;

    public PageQueryCallback(CompletionListener tabLoadCallback) {
        this.tabLoadCallback = tabLoadCallback;
    }

    @Override
    public void onQueryResult(boolean success, Object data) {
        Page page = (Page) ((Map<?, ?>) data).get("page");
        if (page != null) m0_2.U().insert(page);
        tabLoadCallback.onComplete(page != null);
    }
}
