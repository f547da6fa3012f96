/*
 * Parses Kiwi's response text as JSON. A usable chart copies its title and image into the shared
 * SizeChart and passes the row and chart to the activity's setupSizeChart. Anything else goes to
 * onError, which KiwiErrorListener also calls when the request itself fails.
 */
package listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.json.JSONObject;

import sizechart.SizeChart;

/** Sets the size chart row up from Kiwi's answer, or hides it when Kiwi has no chart or fails. */
public final class KiwiCallback {
    private final Theme3ProductDetailActivity activity;
    private final ViewGroup row;
    private final SizeChart sizeChart;

    public KiwiCallback(Theme3ProductDetailActivity activity, ViewGroup row, SizeChart sizeChart) {
        this.activity = activity;
        this.row = row;
        this.sizeChart = sizeChart;
    }

    public void onResponse(String response) {
        JSONObject chart = null;
        try {
            // Any parse failure leaves chart null, and the check below treats null like a chart
            // with nothing in it.
            chart = new JSONObject(response);
        } catch (Exception ignored) {
        }
        // && binds tighter than ||, so a chart is rejected only when both title and image are
        // empty; {"title":"","image":"x"} passes.
        if (chart == null || TextUtils.isEmpty(chart.optString("title")) && TextUtils.isEmpty(chart.optString("image"))) {
            onError();
            return;
        }
        // optString returns an empty string for a missing key, so one of these two values may be
        // empty.
        sizeChart.setTitle(chart.optString("title"));
        sizeChart.setImageUrl(chart.optString("image"));
        activity.setupSizeChart(row, sizeChart);
    }

    public void onError() {
        row.setVisibility(View.GONE);
        // The listener is cleared as well, so the collapsed row cannot react to clicks.
        row.setOnClickListener(null);
    }
}
