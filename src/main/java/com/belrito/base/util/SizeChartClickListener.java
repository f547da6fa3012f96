/*
 * Handles a click according to an action code. Code 1 opens the size chart with an ACTION_VIEW
 * intent, and for that code the target must be an Activity. Other codes do nothing.
 */
package com.belrito.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import sizechart.SizeChart;

public final class SizeChartClickListener implements View.OnClickListener {
    public final Object target;
    public final SizeChart sizeChart;
    public final int code;

    /**
     * target is stored as Object and cast only when a click arrives.
     */
    public SizeChartClickListener(Object target, SizeChart sizeChart, int code) {
        this.target = target;
        this.sizeChart = sizeChart;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 1:
                // opens the chart: its page, else its image
                String url = TextUtils.isEmpty(sizeChart.getUrl()) ? sizeChart.getImageUrl() : sizeChart.getUrl();
                ((Activity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
