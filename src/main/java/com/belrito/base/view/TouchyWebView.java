/*
 * A WebView that, on every touch event, asks its parent not to intercept the gesture and then
 * handles the event as usual.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/** A web view inside a scroll view that keeps its own touch gestures. */
public class TouchyWebView extends WebView {
    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asked again on each event because the framework clears this request when a new gesture
        // starts; the view must be attached so that getParent is non-null.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
