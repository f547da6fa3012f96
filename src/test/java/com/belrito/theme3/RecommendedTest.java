/*
 * Checks the recommended products section, filled from the storefront query or from Rebuy when
 * that integration is added with a given config. rebuyUrl installs such a shop, opens the shirt
 * and returns the first requested URL mentioning rebuy, so tests can check how the endpoint and
 * query are built. Results arriving off the main thread are polled before asserting.
 */
package com.belrito.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.ShopFile;
import com.google.gson.JsonParser;

import org.junit.Test;

/** Recommended products from the storefront query or from Rebuy. */
public class RecommendedTest extends ScreenTestBase {
    void rebuy(String config) throws Exception {
        // The fragment is inserted after the apiKey entry, so it must be JSON members with no
        // leading comma.
        shop(json -> json.getAsJsonArray("integrations").add(JsonParser.parseString(
                "{\"name\":\"rebuy\",\"active\":true,\"config\":{\"apiKey\":\"k1\"," + config + "}}")));
    }

    String rebuyUrl(String config) throws Exception {
        rebuy(config);
        open(SHIRT);
        // The await result is ignored; if no request came, get below throws
        // NoSuchElementException.
        ShopFile.await(() -> network.requestedUrls.stream().anyMatch(u -> u.contains("rebuy")));
        return network.requestedUrls.stream().filter(u -> u.contains("rebuy")).findFirst().get();
    }

    @Test
    public void storefrontRecommendationsSameTypeFirstAndOpenOnTap() {
        open(SHIRT);
        assertEquals("Summer Shirt", a.relatedProducts.get(0).getTitle());
        assertEquals("Canvas Tote", a.relatedProducts.get(1).getTitle());
        assertFalse(shown(R.id.noRecommendedView));
        RecyclerView list = a.relatedProductsRecycler;
        // Measured and laid out by hand so item views exist to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        list.getChildAt(0).performClick();
        assertEquals(SUMMER, started().getStringExtra("productId"));
    }

    @Test
    public void rebuyAnswerFillsTheList() throws Exception {
        String url = rebuyUrl("\"widgetType\":\"similar\",\"limit\":\"1\"");
        // time matches any digits since it changes per run; url is the failure message so a
        // mismatch shows it.
        assertTrue(url, url.matches("https://rebuyengine.com/api/v1/products/similar_products\\?key=k1&limit=1"
                + "&shopify_product_ids=1001&time=\\d+&shopify_customer_id=555"));
        assertTrue(ShopFile.await(() -> a.relatedProducts.size() == 1));
        assertEquals("Canvas Tote", a.relatedProducts.get(0).getTitle());
    }

    @Test
    public void rebuyErrorShowsNoRecommendations() throws Exception {
        // A limit of "none" is expected to fail the request and show the no-recommendations view.
        rebuyUrl("\"limit\":\"none\"");
        assertTrue(ShopFile.await(() -> shown(R.id.noRecommendedView)));
    }

    @Test
    public void rebuyEndpointByWidgetType() throws Exception {
        String base = "https://rebuyengine.com/api/v1/";
        // Each call rereads the shop file, so only one rebuy integration is present at a time;
        // custom with customId uses custom/id/77, custom without it falls back to
        // products/recommended.
        assertTrue(rebuyUrl("\"widgetType\":\"custom\",\"customId\":\"77\"").startsWith(base + "custom/id/77?"));
        assertTrue(rebuyUrl("\"widgetType\":\"custom\"").startsWith(base + "products/recommended?"));
        assertTrue(rebuyUrl("\"widgetType\":\"topseller\"").startsWith(base + "products/top_sellers?"));
        assertTrue(rebuyUrl("\"widgetType\":\"trending\"").startsWith(base + "products/trending_products?"));
    }

    @Test
    public void disabledRecommendationsHideTheSection() throws Exception {
        shop(json -> json.getAsJsonObject("themeConfig").addProperty("recommendedProductsEnabled", false));
        open(SHIRT);
        assertFalse(shown(R.id.recommendedLy));
    }
}
