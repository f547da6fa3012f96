/*
 * Activity that exposes itself as a Context through currentContext, plus a nested ScanCallback
 * that holds a reference to its ScanActivity.
 */
package com.belrito.base.activity;

import android.content.Context;

import androidx.activity.ComponentActivity;

public class ScanActivity extends ComponentActivity {
    public Context currentContext() {
        return this;
    }

    public static final class ScanCallback {
        public final ScanActivity activity;

        public ScanCallback(ScanActivity activity) {
            this.activity = activity;
        }
    }
}
