/*
 * Holds only the empty TabListener interface, which declares no methods.
 */
package com.belrito.base.view;

public final class ShopneyTabbar {
    public interface TabListener {
    }
}
