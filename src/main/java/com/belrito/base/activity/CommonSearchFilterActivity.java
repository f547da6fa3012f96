/*
 * Filter screen that publishes its most recently created or resumed instance through the static
 * open field; on destroy it clears the field only if the field still points at itself, so a newer
 * instance is never unset.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class CommonSearchFilterActivity extends ComponentActivity {
    public static CommonSearchFilterActivity open;
    public int filterRefreshCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        open = this;
    }

    @Override
    protected void onDestroy() {
        if (open == this) {
            open = null;
        }
        super.onDestroy();
    }

    public void refreshFilters(boolean reload) {
        if (reload) {
            // Only reload requests are counted; false changes nothing.
            filterRefreshCount++;
        }
    }
}
