/*
 * Receives one success flag when an operation finishes.
 */
package com.belrito.base.util;

public interface CompletionListener {
    void onComplete(boolean success);
}
