/*
 * A single public flag saying whether a stock message applies.
 */
package com.belrito.base.model;

public class VariantStockInfo {
    public boolean hasStockMessage;
}
