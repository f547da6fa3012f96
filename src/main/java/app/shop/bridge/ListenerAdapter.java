/*
 * Serves five callback roles from one stored target. Each method casts the target to the type its
 * role needs, so an instance only works through the interface it was created for. It forwards a
 * playback error to a player listener and chains notification fetches on Firebase messaging. It
 * also hides or shows a page's bottom bar as the web view scrolls, and advances a collection
 * loader or reports its failure.
 */
package app.shop.bridge;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.service.CollectionLoader;
import com.belrito.base.util.CompletionListener;
import com.belrito.base.view.ObservableWebView;
import com.belrito.base.view.ShopneyTabbar;

import java.util.Objects;

import animation.Technique;
import animation.ViewAnimator;
import callback.HideBarCallback;
import retry.RetryAction;
import support.NotificationLog;
import util.Listeners;

public final class ListenerAdapter implements Listeners.Event, OnSuccessListener, ObservableWebView.OnScrollListener, CompletionListener, ShopneyTabbar.TabListener {
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    /**
     * The error passed on may be null, because playbackError is nullable.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.c) listener).i0(((PlaybackInfo) this.target).playbackError);
    }

    @Override
    public final void onSuccess(Object result) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        CloudMessage cloudMessage = (CloudMessage) result;
        // A null target throws NullPointerException here; a null message skips all work.
        Objects.requireNonNull(firebaseMessaging);
        if (cloudMessage != null) {
            NotificationLog.logReceived(cloudMessage.getIntent());
            // The success listener is another ListenerAdapter on the same FirebaseMessaging, so
            // each non-null result logs and requests again, running on the executor held in
            // firebaseMessaging.g. The chain stops at the first null result.
            firebaseMessaging.d.c.getProxiedNotificationData()
                    .addOnSuccessListener(firebaseMessaging.g, new ListenerAdapter(firebaseMessaging));
        }
    }

    @Override
    public final void onScroll(int x, int y, int oldX, int oldY) {
        CommonPageFragment commonPageFragment = (CommonPageFragment) this.target;
        // Hides the bar on a downward scroll (y grows) only when it is not already hidden and not
        // GONE. Setting isBarHidden first keeps later scroll events from starting the animation
        // again.
        if (!commonPageFragment.isBarHidden && y > oldY && commonPageFragment.bottomBar.getVisibility() != View.GONE) {
            commonPageFragment.isBarHidden = true;
            ViewAnimator.Composer composer = ViewAnimator.with(Technique.SlideOutDown);
            composer.duration = commonPageFragment.animationDuration;
            composer.callbacks.add(new HideBarCallback(commonPageFragment));

            composer.playOn(commonPageFragment.bottomBar);

        } else if (oldY > y && commonPageFragment.bottomBar.getVisibility() != View.VISIBLE &&
                (commonPageFragment.webView.canGoBack() || commonPageFragment.webView.canGoForward())) {
            // Shows the bar on an upward scroll only when it is not VISIBLE and the web view
            // has history in either direction.
            commonPageFragment.showBottomBar();
        }
    }

    @Override
    public final void onComplete(boolean success) {
        CollectionLoader collectionLoader = (CollectionLoader) this.target;
        Objects.requireNonNull(collectionLoader);
        if (success) {
            // The needCollection entry is removed before loadNext runs, so loadNext sees
            // pendingTasks without it.
            collectionLoader.pendingTasks.remove("needCollection");
            collectionLoader.loadNext();
        } else {
            // On failure the handler gets a fresh Exception, code 0 and a RetryAction on the same
            // loader. With no handler set, the failure is dropped silently.
            if (collectionLoader.errorHandler != null) {
                collectionLoader.errorHandler.handle(collectionLoader, new Exception(), 0, new RetryAction(collectionLoader));
            }
        }
    }
}
