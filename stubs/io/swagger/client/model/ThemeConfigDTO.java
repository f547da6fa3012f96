// Stand-in for the shop API client's theme config model (the shop's own server and its client are not available here).
package io.swagger.client.model;

import java.util.List;

public class ThemeConfigDTO {
    private boolean quantityHidden;
    private boolean pageTabsEnabled;
    private boolean stockListEnabled;
    private boolean recommendedProductsEnabled;
    private String variantSelectorType = VariantSelectorTypeEnum.BLOCK.value;
    private String themeColor;
    private ShopInfo shopInfo;

    public boolean isQuantityHidden() { return quantityHidden; }
    public boolean isPageTabsEnabled() { return pageTabsEnabled; }
    public boolean isStockListEnabled() { return stockListEnabled; }
    public boolean isRecommendedProductsEnabled() { return recommendedProductsEnabled; }
    public String getVariantSelectorType() { return variantSelectorType; }
    public String getThemeColor() { return themeColor; }
    public ShopInfo getShopInfo() { return shopInfo; }

    public enum VariantSelectorTypeEnum {
        BLOCK("BLOCK");

        public final String value;

        VariantSelectorTypeEnum(String value) {
            this.value = value;
        }
    }

    public static class ShopInfo {
        private List<Section> productDetailSections;

        public List<Section> getProductDetailSections() { return productDetailSections; }
    }

    public static class Section {
        private String type;
        private String title;
        private SectionMetafield metafield;

        public String getType() { return type; }
        public String getTitle() { return title; }
        public SectionMetafield getMetafield() { return metafield; }
    }

    public static class SectionMetafield {
        private String id;
        private String namespace;
        private String key;

        public String getId() { return id; }
        public String getNamespace() { return namespace; }
        public String getKey() { return key; }
    }
}
