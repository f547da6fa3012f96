/*
 * Base for product screens, sharing EventBus registration, metafield lookup, the info tab strip
 * and the instalment line. setupActivity registers with EventBus and onDestroy unregisters, so
 * subclasses must call setupActivity once before events reach them. setupTabs builds a row of
 * titles above one web view and loads the first tab at once; setupProductInfoTabs and
 * PageServicesOnComplete both feed it {title, html} pairs.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.android.volley.RequestQueue;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Metafield;
import com.belrito.base.model.Product;
import com.belrito.base.service.RecommendedProductService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme3.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BaseProductDetailActivity extends ComponentActivity {
    /** The app's shared Volley queue until a screen needs its own. */
    public RequestQueue mRequestQueue = RecommendedProductService.requestQueue;
    /**
     * Handler on the main looper, for posting work from background callbacks back to the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setupActivity() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public Context getActivityContext() {
        return this;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public String joinToQuery(List<String> values) {
        // Joins with commas and no spaces: [a, b] gives a,b.
        return TextUtils.join(",", values);
    }

    public String getMetafieldValue(Product product, String namespace, String key) {
        for (Metafield metafield : product.getMetafields()) {
            // Returns the first metafield that matches both namespace and key, or null when none
            // does.
            if (namespace.equals(metafield.getNamespace()) && key.equals(metafield.getKey())) return metafield.getValue();
        }
        return null;
    }

    public void setupProductInfoTabs(Product product, WebView webView, LinearLayout tabsRoot) {
        List<String[]> tabs = new ArrayList<>();
        tabs.add(new String[]{getString(R.string.description), product.getDescriptionHtml()});
        setupTabs(tabs, webView, tabsRoot);
    }

    /** One title a tab, each {title, html}; a tap shows that tab's html in the web view below them. */
    public void setupTabs(List<String[]> tabs, WebView webView, LinearLayout tabsRoot) {
        // Clears the old titles and web view first, so a second call replaces the tabs instead of
        // stacking them.
        tabsRoot.removeAllViews();
        LinearLayout titles = new LinearLayout(this);
        tabsRoot.addView(titles);
        tabsRoot.addView(webView);
        for (String[] tab : tabs) {
            BelritoTextView title = new BelritoTextView(this, null);
            title.setText(tab[0]);
            title.setPadding(24, 16, 24, 16);
            // A null html value loads the literal text null, because String.valueOf turns null
            // into that word.
            title.setOnClickListener(v -> webView.loadDataWithBaseURL(null, String.valueOf(tab[1]), "text/html", "UTF-8", null));
            titles.addView(title);
        }
        // Clicking the first title loads its html, so the web view is filled as soon as any tab
        // exists.
        if (!tabs.isEmpty()) titles.getChildAt(0).performClick();
    }

    /** Shows "or N instalments of X" for the price while the instalment integration is active. */
    public void setupInstalment(LinearLayout layout, double amount, String currencyCode, TextView title, ImageView image) {
        String count = Integration.getConfigValue("instalment", "count");
        // With no configured count, the row is hidden.
        if (TextUtils.isEmpty(count)) {
            layout.setVisibility(View.GONE);
            return;
        }
        int parts = Integer.parseInt(count);
        // The configured count must be integer text; the amount is split evenly, so 90 with a
        // count of 3 shows instalments of 30.
        title.setText(getString(R.string.instalment_text, parts, CommonFunctions.formatPrice(amount / parts, currencyCode)));
        layout.setVisibility(View.VISIBLE);
    }

    public static class TolstoyJsInterface {
        public final BaseProductDetailActivity activity;

        public TolstoyJsInterface(BaseProductDetailActivity activity) {
            this.activity = activity;
        }
    }
}
