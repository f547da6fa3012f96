/*
 * Packs two arguments and an event type into one listener event; invoke casts both arguments and
 * the listener according to the type. Type 0 passes the PlaybackInfo's track groups, with a
 * Selections, to a Player.c listener. Any other type sends a VideoDimensions to an
 * AnalyticsListener.
 */
package app.shop.bridge;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import selection.Selections;
import util.Listeners;
import video.VideoDimensions;

public final class EventInvoker implements Listeners.Event {
    public final Object first;
    public final Object second;
    public final int eventType;

    @Override
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                PlaybackInfo eventInfo = (PlaybackInfo) this.first;
                Selections trackSelections = (Selections) this.second;
                ((Player.c) listener).K(eventInfo.trackGroups, trackSelections);
                return;
            default:
                AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
                VideoDimensions mediaLoadData = (VideoDimensions) this.second;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                // The listener gets the dimensions object first. A second call then passes its
                // width, height, rotation and pixel ratio unpacked.
                analyticsListener.a0(eventTime, mediaLoadData);
                analyticsListener.c(eventTime,
                        mediaLoadData.width,
                        mediaLoadData.height,
                        mediaLoadData.rotationDegrees,
                        mediaLoadData.pixelRatio);
        }
    }

    public EventInvoker(Object first, Object second, int eventType) {
        this.eventType = eventType;
        this.first = first;
        this.second = second;
    }
}
