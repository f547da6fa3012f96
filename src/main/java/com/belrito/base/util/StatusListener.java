/*
 * Receives a single on-or-off status flag.
 */
package com.belrito.base.util;

public interface StatusListener {
    void onStatus(boolean status);
}
