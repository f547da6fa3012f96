/*
 * Holds one variant's price data, stock fields and chosen option name-value pairs, all read
 * through plain getters. Availability is true until set. The compare-at price and available
 * quantity may be null, while the primitive price reads 0 if never set.
 */
package com.belrito.base.model;

import java.util.ArrayList;
import java.util.List;

public class ProductVariant {
    private String shopifyId;
    private String title;
    private double priceAmount;
    private Double compareAtPriceAmount;
    private String currencyCode;
    private String unitPrice;
    private Integer quantityAvailable;
    private String stockText;
    private boolean availableForSale = true;
    private boolean customizable;
    private List<SelectedOption> selectedOptions = new ArrayList<>();

    public String getShopifyId() { return shopifyId; }
    public String getTitle() { return title; }
    public double getPriceAmount() { return priceAmount; }
    public Double getCompareAtPriceAmount() { return compareAtPriceAmount; }
    public String getCurrencyCode() { return currencyCode; }
    public String getUnitPrice() { return unitPrice; }
    public Integer getQuantityAvailable() { return quantityAvailable; }
    public String getStockText() { return stockText; }
    public boolean isAvailableForSale() { return availableForSale; }
    public boolean isCustomizable() { return customizable; }
    public List<SelectedOption> getSelectedOptions() { return selectedOptions; }

    /**
     * One option name and the value this variant takes for it.
     */
    public static class SelectedOption {
        private String name;
        private String value;

        public String getName() { return name; }
        public String getValue() { return value; }
    }
}
