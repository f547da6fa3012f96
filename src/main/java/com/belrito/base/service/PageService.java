/*
 * Fetches pages by id from the storefront graph and stores them. fetchPages wraps each id string
 * as a ShopifyId and sends one query holding all of them. On completion it inserts every returned
 * node as a Page, then passes the request's success flag to the callback.
 */
package com.belrito.base.service;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Page;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.CompletionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.shop.bridge.SearchCallback;
import graph.QueryRoot;
import graphcall.RequestTask;
import graphql.ShopifyId;
import io.realm.m0_2;

public final class PageService {
    private PageService() {
    }

    /** Fetches the pages by id with one nodes query, stores them and completes. */
    public static void fetchPages(List<String> pageIds, CompletionListener callback) {
        List<ShopifyId> ids = new ArrayList<>();
        for (String id : pageIds) ids.add(new ShopifyId(id));
        QueryRoot query = QueryRoot.build(CommonFunctions.getQueryDirectives(), new SearchCallback(ids));
        ((RequestTask) BelritoApplication.instance.getGraphClient().queryGraph(query)).enqueue((success, data) -> {
            // The pages are inserted before the callback runs, so the listener can read them at
            // once.
            for (Object page : (List<?>) ((Map<?, ?>) data).get("nodes")) m0_2.U().insert((Page) page);
            callback.onComplete(success);
        });
    }
}
