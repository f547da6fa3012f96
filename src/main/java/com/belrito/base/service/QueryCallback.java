/*
 * Receives a query's success flag and its raw answer data.
 */
package com.belrito.base.service;

public interface QueryCallback {
    void onQueryResult(boolean success, Object data);
}
