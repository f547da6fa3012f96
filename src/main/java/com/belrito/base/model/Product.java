/*
 * Holds a product's store data with its variants, option types, media, tags and metafields, and
 * derives display text from it. Prices are formatted by CommonFunctions.formatPrice in the
 * product's currency. Favorite status is looked up through DataManager on each call rather than
 * stored.
 */
package com.belrito.base.model;

import android.text.TextUtils;

import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.DataManager;

import java.util.ArrayList;
import java.util.List;

public class Product {
    private String shopifyId;
    private String title;
    private String handle;
    private String vendor;
    private String productType;
    private String currencyCode;
    private String descriptionHtml;
    private double priceAmount;
    private Double compareAtPriceAmount;
    private boolean customizable;
    private List<String> tags = new ArrayList<>();
    private List<String> collections = new ArrayList<>();
    private List<Media> media = new ArrayList<>();
    private List<ProductVariant> variants = new ArrayList<>();
    private List<VariantType> variantTypes = new ArrayList<>();
    private List<Metafield> metafields = new ArrayList<>();

    public String getShopifyId() { return shopifyId; }
    public String getTitle() { return title; }
    public String getHandle() { return handle; }
    public String getVendor() { return vendor; }
    public String getProductType() { return productType; }
    public String getCurrencyCode() { return currencyCode; }
    public String getDescriptionHtml() { return descriptionHtml; }
    public double getPriceAmount() { return priceAmount; }
    /**
     * Boxes the primitive price, so unlike the compare-at value it is never null.
     */
    public Double getPriceValue() { return priceAmount; }
    public Double getCompareAtPriceValue() { return compareAtPriceAmount; }
    public boolean isCustomizable() { return customizable; }
    public List<String> getTags() { return tags; }
    public List<String> getCollections() { return collections; }
    public List<Media> getMedia() { return media; }
    public List<ProductVariant> getVariants() { return variants; }
    public List<VariantType> getVariantTypes() { return variantTypes; }
    public List<Metafield> getMetafields() { return metafields; }

    /**
     * Joins with a bare comma: tags a and b give "a,b", and no tags give an empty string.
     */
    public String getTagsText() {
        return TextUtils.join(",", tags);
    }

    public String getFormattedPrice() {
        return CommonFunctions.formatPrice(priceAmount, currencyCode);
    }

    /** Empty unless the compare-at price is above the price. */
    public String getFormattedCompareAtPrice() {
        // Example: price 20 with compare-at 25 gives the formatted 25. A compare-at of 20, 15 or
        // none gives an empty string, which ProductLabels reads as no sale.
        return compareAtPriceAmount == null || compareAtPriceAmount <= priceAmount
                ? "" : CommonFunctions.formatPrice(compareAtPriceAmount, currencyCode);
    }

    /**
     * Returns the first non-video item in list order, so a leading video is skipped; null when
     * there is no media or all of it is video.
     */
    public String getImageUrl() {
        for (Media item : media) {
            if (!item.isVideo()) return item.getUrl();
        }
        return null;
    }

    public boolean isFavorite() {
        return DataManager.isFavorite(shopifyId);
    }
}
