/*
 * Serves as both a listener event and a status listener over one stored target. As an event it
 * passes a PlaybackInfo's playWhenReadyChangeReason to the listener. As a status listener it posts
 * a UiTask to the basket activity's UI thread.
 */
package app.shop.bridge;

import com.google.android.exoplayer2.Player;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.StatusListener;

import java.util.Objects;

import support.UiTask;
import util.Listeners;

public final class BasketCallback implements Listeners.Event, StatusListener {
    public final Object target;

    public BasketCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.c) listener).g(((PlaybackInfo) this.target).playWhenReadyChangeReason);
    }

    @Override
    public final void onStatus(boolean status) {
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
        // Ignores the status flag. A null target throws NullPointerException here, before any task
        // is posted.
        Objects.requireNonNull(commonBasketActivity);
        commonBasketActivity.runOnUiThread(new UiTask(commonBasketActivity, 1));
    }
}
