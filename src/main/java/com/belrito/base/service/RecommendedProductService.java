/*
 * Holds one static, publicly assignable queue that is null until some code sets it; the class
 * cannot be instantiated.
 */
package com.belrito.base.service;

import com.android.volley.RequestQueue;

/** The app's shared Volley queue for recommendation and other web service requests. */
public final class RecommendedProductService {
    public static RequestQueue requestQueue;

    private RecommendedProductService() {
    }
}
