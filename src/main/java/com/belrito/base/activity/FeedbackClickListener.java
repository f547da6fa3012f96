/*
 * Click listener that, for code 2, opens the app config's feedback URL with an ACTION_VIEW intent
 * started from the target activity; other codes do nothing.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.util.DataManager;

import io.realm.m0_2;

public final class FeedbackClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public FeedbackClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            // The URL is read at click time, so a changed config applies on the next tap.
            case 2:
                // opens the feedback page of the app config
                String url = DataManager.getAppConfig(m0_2.U()).getFeedbackUrl();
                ((Activity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
