/*
 * Static helpers for the product screens: view colors and typefaces, price and id formatting, a
 * background URL fetch, HTML for an embedded widget, and opening a product from a scan. The theme
 * color and the scan lookup read stored data through DataManager. fetchUrl works on a new thread
 * and calls back on the main looper, so its callback may touch views.
 */
package com.belrito.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belrito.base.model.Product;
import com.belrito.base.service.ResultCallback;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import graphql.ShopifyId;
import io.realm.m0_2;

public final class CommonFunctions {
    private CommonFunctions() {
    }

    public static int getThemeColor() {
        String color = DataManager.getThemeConfig(m0_2.U()).getThemeColor();
        // A null or empty stored color falls back to a fixed color; a string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        return TextUtils.isEmpty(color) ? Color.rgb(0x1E, 0x88, 0xE5) : Color.parseColor(color);
    }

    public static int getButtonTextColor() {
        return Color.WHITE;
    }

    public static void setBackgroundTint(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, returned as 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Flashes the view's background for a second. */
    public static void highlightView(View view) {
        view.setBackgroundColor(view.getResources().getColor(R.color.highlight));
        // After 1000 ms the whole background is cleared, not just the highlight.
        view.postDelayed(() -> view.setBackground(null), 1000);
    }

    public static Typeface getTypefaceByStyle(Context context, String style) {
        // Only the exact string MEDIUM gives the medium sans-serif face; anything else, null
        // included, gives the default face.
        return "MEDIUM".equals(style) ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.DEFAULT;
    }

    public static String formatTitle(String title) {
        // Locale.ROOT gives the same upper-casing on every device locale; title must not be null.
        return title.toUpperCase(Locale.ROOT);
    }

    public static String formatPrice(double amount, String currencyCode) {
        // US formatting with the given currency: 1234.5 with USD gives $1,234.50.
        // Currency.getInstance throws for a code it does not know.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amount);
    }

    /** The number at the end of a gid such as gid://shopify/Product/123. */
    public static String toNumericId(String shopifyId) {
        // lastIndexOf gives -1 when there is no slash, so the whole string is returned.
        return shopifyId.substring(shopifyId.lastIndexOf('/') + 1);
    }

    public static Long extractProductId(ShopifyId id) {
        // Long.parseLong throws NumberFormatException when the tail is not all digits.
        return Long.parseLong(toNumericId(id.value));
    }

    public static Long extractVariantId(ShopifyId id) {
        return Long.parseLong(toNumericId(id.value));
    }

    public static boolean isDefaultVariantOnly(Product product) {
        return product.getVariants().size() == 1 && "Default Title".equals(product.getVariants().get(0).getTitle());
    }

    public static String getQueryDirectives() {
        return "";
    }

    /** Fetches the URL on a worker thread; the callback gets the body (or nothing) on the main thread. */
    public static void fetchUrl(String url, ResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            // Any exception leaves body null, which reaches the callback as a false result.
            try (InputStream in = new URL(url).openStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            String result = body;
            main.post(() -> callback.onResult(result != null, new Object[]{result}));
        }).start();
    }

    public static String getTolstoyHtml(Context context, String publishId, String productId) {
        String appKey = com.belrito.base.model.Integration.getConfigValue("tolstoy", "appKey");
        // Both values are HTML-escaped before going into attributes; a null app key or id becomes
        // the text null through String.valueOf.
        return "<html><body><div class=\"tolstoy-stories\" data-app-key=\"" + TextUtils.htmlEncode(String.valueOf(appKey))
                + "\" data-product-id=\"" + TextUtils.htmlEncode(String.valueOf(productId))
                + "\"></div><script src=\"https://widget.gotolstoy.com/we/widget.js\"></script></body></html>";
    }

    /** Opens the product screen for a scanned product id found in the store; otherwise says so. */
    public static void handleScanResult(Context context, String scanned) {
        // The scanned text must equal a stored product's full id exactly, because getProduct
        // compares with equals.
        if (DataManager.getProduct(m0_2.U(), scanned) != null) {
            Intent intent = new Intent(context, Theme3ProductDetailActivity.class);
            intent.putExtra("productId", scanned);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.no_product_found, Toast.LENGTH_SHORT).show();
        }
    }
}
