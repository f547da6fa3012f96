/*
 * Gets a success flag and a result array; fetchUrl passes a single body.
 */
package com.belrito.base.service;

public interface ResultCallback {
    void onResult(boolean success, Object[] results);
}
