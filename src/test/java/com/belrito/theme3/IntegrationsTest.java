/*
 * Checks the product screen's integrations against the sample shop: size chart source, the review
 * rating row, the story web view, info tabs built from pages, and the product-view events sent on
 * every resume. Each case is set up by editing the integrations array or another config block
 * before opening, and results that arrive from other threads are polled with ShopFile.await.
 * Indexes into the integrations array rely on the order of the sample shop file.
 */
package com.belrito.theme3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.ShopFile;
import com.belrito.base.model.Page;
import com.belrito.base.util.AnalyticsTracker;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.util.Map;

import branchevents.StandardEvent;
import io.realm.m0_2;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import tracker.TrackerProvider;

/** Size chart, reviews, Tolstoy, info tabs and the product-view analytics on resume. */
public class IntegrationsTest extends ScreenTestBase {
    void integration(String json) throws Exception {
        // Appends one integration parsed from the given JSON to a freshly read shop and installs
        // it.
        shop(j -> j.getAsJsonArray("integrations").add(JsonParser.parseString(json)));
    }

    @Test
    public void sizeChartFromKiwiOrTheStoreOrHidden() throws Exception {
        open(SHIRT);
        // The chart title arrives asynchronously, so the test polls; in the expected URL %3A is
        // ':' and %2C is ',' in the encoded tag list.
        assertTrue(ShopFile.await(() -> text(R.id.sizeChartTv).equals("Kiwi shirt sizes")));
        assertTrue(network.requestedUrls.contains("https://app.kiwisizing.com/size?shop=belrito.example&collections=summer"
                + "&tags=label%3ANew%2Czakeke-product-tag%2C__tab_care%3Acare-guide&product=1001&vendor=Belrito&type=Shirts&source=storeapp"));
        // Without a chart answer for 1001 the size chart row ends up hidden.
        shop(j -> j.getAsJsonObject("kiwiCharts").remove("1001"));
        open(SHIRT);
        assertTrue(ShopFile.await(() -> !shown(R.id.sizeChartLy)));
        // With integration 0 removed the store's own chart is used: underlined title, and a tap
        // opens its image; removing that chart too hides the row.
        shop(j -> j.getAsJsonArray("integrations").remove(0));
        open(SHIRT);
        assertEquals("Shirt sizes", text(R.id.sizeChartTv));
        assertTrue((((TextView) a.findViewById(R.id.sizeChartTv)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        a.findViewById(R.id.sizeChartLy).performClick();
        assertEquals("https://cdn.belrito.example/shirt-sizes.png", started().getDataString());
        shop(j -> j.getAsJsonArray("sizeCharts").remove(0));
        open(SHIRT);
        assertFalse(shown(R.id.sizeChartLy));
    }

    @Test
    public void reviewsFillTheRatingRow() {
        open(SHIRT);
        assertEquals("(2)", text(R.id.comment_number));
        assertEquals(4.5f, ((MaterialRatingBar) a.findViewById(R.id.rating)).getRating(), 0.01);
        assertTrue(shown(R.id.ratingBarLinearLayoutRB));
        assertTrue(BelritoApplication.instance.apiClient.defaultHeaderMap.containsKey("x-shopney-request-id"));
        open(TOTE);
        assertFalse(shown(R.id.ratingBarLinearLayoutRB));
    }

    @Test
    public void tolstoyStoriesFetchedOrGenerated() throws Exception {
        // Port 0 lets the OS choose a free port; the handler declares and writes the 7 bytes of
        // "stories".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stories", x -> {
            x.sendResponseHeaders(200, 7);
            x.getResponseBody().write("stories".getBytes());
            x.close();
        });
        server.start();
        integration("{\"name\":\"tolstoy\",\"active\":true,\"config\":{\"enableOnPdp\":\"true\",\"androidStoriesUrl\":"
                + "\"http://127.0.0.1:" + server.getAddress().getPort() + "/stories\"}}");
        open(SHIRT);
        ShadowWebView web = shadowOf((android.webkit.WebView) a.findViewById(R.id.tolstoyWebview));
        // The page is loaded after a fetch off the main thread, so the test waits; the server is
        // stopped only after the load.
        assertTrue(ShopFile.await(() -> web.getLastLoadDataWithBaseURL() != null));
        server.stop(0);
        assertEquals("stories", web.getLastLoadDataWithBaseURL().data);
        assertNotNull(web.getJavascriptInterface("Android"));
        // With only an appKey and no stories URL the page is built locally, loaded under the
        // widget base URL with the product gid in data-product-id.
        integration("{\"name\":\"tolstoy\",\"active\":true,\"config\":{\"enableOnPdp\":\"true\",\"appKey\":\"ak\"}}");
        open(SHIRT);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) a.findViewById(R.id.tolstoyWebview)).getLastLoadDataWithBaseURL();
        assertEquals("https://widget.gotolstoy.com", page.baseUrl);
        assertTrue(page.data.contains("data-product-id=\"" + SHIRT + "\""));
        // sampleShop reinstalls the unedited shop, where the tote shows no story view.
        sampleShop();
        open(TOTE);
        assertFalse(shown(R.id.tolstoyWebview));
    }

    int tabs() {
        // Child 0 of the tab layout holds one view per tab title; with no such child the count is
        // 0.
        ViewGroup titles = (ViewGroup) ((ViewGroup) a.findViewById(R.id.product_info_tabs)).getChildAt(0);
        return titles == null ? 0 : titles.getChildCount();
    }

    @Test
    public void infoTabsFetchMissingPagesThenBuild() throws Exception {
        open(SHIRT);
        // Four tabs once the missing pages were fetched, leaving three Page records stored.
        assertTrue(ShopFile.await(() -> tabs() == 4));
        assertEquals(3, m0_2.U().where(Page.class).size());
        // Without shopInfo only two tabs are built; with pageTabsEnabled false a single tab
        // remains and no Page is stored.
        shop(j -> j.getAsJsonObject("themeConfig").remove("shopInfo"));
        open(SHIRT);
        assertTrue(ShopFile.await(() -> tabs() == 2));
        shop(j -> j.getAsJsonObject("themeConfig").addProperty("pageTabsEnabled", false));
        open(SHIRT);
        assertEquals(1, tabs());
        assertEquals(0, m0_2.U().where(Page.class).size());
    }

    @Test
    public void resumeSendsTheProductViewToEveryActiveIntegration() throws Exception {
        // The three names are appended after the sample file's own integrations, so they sit at
        // the end of the array.
        shop(j -> {
            for (String name : new String[]{"tracker", "branch", "appsflyer"}) {
                j.getAsJsonArray("integrations").add(JsonParser.parseString("{\"name\":\"" + name + "\",\"active\":true}"));
            }
        });
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Every recorder is cleared first so index 0 of each list is this screen's event.
        tracker.trackedScreens.clear();
        Adjust.trackedEvents.clear();
        StandardEvent.logged.clear();
        TrackerProvider.get().client.tracked.clear();
        AppsFlyerLib.getInstance().loggedEvents.clear();
        open(SHIRT);
        assertEquals("PRODUCT_DETAIL/Linen Shirt", tracker.trackedScreens.get(0));
        assertEquals("Linen Shirt", tracker.getCurrentScreen().screenName);
        // 35.0 is the shirt's sale price; 50.0 below is its regular price.
        assertEquals(35.0, tracker.getFacebookLogger().loggerImpl.events.get(0)[1]);
        assertTrue(ShopFile.await(() -> network.klaviyoEvents.size() == 1));
        assertTrue(network.klaviyoEvents.get(0).contains("\"name\":\"Product Viewed\""));
        Map<?, ?> tracked = (Map<?, ?>) TrackerProvider.get().client.tracked.get(0)[1];
        assertEquals(50.0, tracked.get("price"));
        assertEquals(35.0, tracked.get("discountedPrice"));
        assertEquals("pv01", Adjust.trackedEvents.get(0).eventToken);
        assertEquals("35.0", Adjust.trackedEvents.get(0).callbackParameters.get("discountedPrice"));
        assertEquals("50.0", StandardEvent.logged.get(0).contentItems.get(0).l.C.get("price"));
        assertEquals("af_content_view", AppsFlyerLib.getInstance().loggedEvents.get(0)[0]);
        Bundle firebase = (Bundle) tracker.firebaseAnalytics.a.events.get(0)[1];
        assertEquals(35.0, firebase.getDouble("value"), 0);
        assertEquals(SHIRT, firebase.getBundle("items").getString("item_id"));
        // Pause and resume send the product view again, giving two events.
        controller().pause().resume();
        assertEquals(2, Adjust.trackedEvents.size());

        open(TOTE);
        // The tote has no discount: the tracked map holds no discountedPrice and the event
        // parameter is an empty string.
        assertNull(((Map<?, ?>) TrackerProvider.get().client.tracked.get(2)[1]).get("discountedPrice"));
        assertEquals("", Adjust.trackedEvents.get(2).callbackParameters.get("discountedPrice"));

        // After integration 6 is removed the next open adds no event of this kind, so the count
        // stays at 3.
        shop(j -> j.getAsJsonArray("integrations").remove(6));
        open(TOTE);
        assertEquals(3, Adjust.trackedEvents.size());
        // With no integrations at all, screen tracking still counts all five views, resume
        // included, while the other recorders stay at three.
        shop(j -> j.remove("integrations"));
        open(TOTE);
        assertEquals(5, tracker.trackedScreens.size());
        assertEquals(3, StandardEvent.logged.size());
        assertEquals(3, AppsFlyerLib.getInstance().loggedEvents.size());
    }
}
