/*
 * Once page data is loaded, builds {title, html} tab pairs and passes them to setupTabs: the
 * product description first, then one tab for each configured detail section whose page is found,
 * then one for each matching tag. Pages are read from DataManager by id or handle, so they must
 * already be loaded; pages that are not found are skipped.
 */
package com.belrito.base.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.util.CompletionListener;
import com.belrito.base.util.DataManager;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.m0_2;
import io.swagger.client.model.ThemeConfigDTO;

/** Builds the info tabs: the description, the section pages, then the "__tab…:handle" tag pages. */
public class PageServicesOnComplete implements CompletionListener {
    private final BaseProductDetailActivity activity;
    private final Product product;
    private final WebView webView;
    private final LinearLayout tabsRoot;

    public PageServicesOnComplete(BaseProductDetailActivity activity, Product product, WebView webView, LinearLayout tabsRoot) {
        this.activity = activity;
        this.product = product;
        this.webView = webView;
        this.tabsRoot = tabsRoot;
    }

    @Override
    public void onComplete(boolean success) {
        List<String[]> tabs = new ArrayList<>();
        tabs.add(new String[]{activity.getString(R.string.description), product.getDescriptionHtml()});
        ThemeConfigDTO.ShopInfo shopInfo = DataManager.getThemeConfig(m0_2.U()).getShopInfo();
        if (shopInfo != null && shopInfo.getProductDetailSections() != null) {
            for (ThemeConfigDTO.Section section : shopInfo.getProductDetailSections()) {
                Page page = null;
                // PAGEID builds the page gid from the section metafield's id, so 42 gives a gid
                // ending in /Page/42.
                if ("PAGEID".equals(section.getType())) {
                    page = DataManager.getPageById("gid://shopify/Page/" + section.getMetafield().getId());
                } else if ("PAGEREF_METAFIELD".equals(section.getType())) {
                    String ref = activity.getMetafieldValue(product, section.getMetafield().getNamespace(), section.getMetafield().getKey());
                    page = ref == null ? null : DataManager.getPageById(ref);
                }
                // The section title is used when set; otherwise the page's own title.
                if (page != null) tabs.add(new String[]{section.getTitle() != null ? section.getTitle() : page.title, page.body});
            }
        }
        for (String tag : product.getTags()) {
            // A tag like x__tab1:sizing uses the text after the first colon, sizing, as the
            // handle; with a second colon only the middle part is used.
            if (tag.contains("__tab") && tag.contains(":")) {
                Page page = DataManager.getPageByHandle(tag.split(":")[1]);
                if (page != null) tabs.add(new String[]{page.title, page.body});
            }
        }
        activity.setupTabs(tabs, webView, tabsRoot);
    }
}
