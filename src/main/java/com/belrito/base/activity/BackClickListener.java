/*
 * Click listener that finishes the target, which must be an Activity, when its code is 2; any
 * other code ignores the click.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public BackClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 2:
                ((Activity) target).finish();
        }
    }
}
