// Stand-in for ExoPlayer's Player (listener and position info).
package com.google.android.exoplayer2;

import source.TrackGroups;
import selection.Selections;

public interface Player {
    interface c {
        default void g(int playWhenReadyChangeReason) {}
        default void i0(ExoPlaybackException error) {}
        default void K(TrackGroups groups, Selections selections) {}
        default void o() {}
        default void q(Object value) {}
    }

    final class f_2 implements com.google.android.exoplayer2.f_2 {
        public final Object windowUid, periodUid;
        public final int windowIndex, periodIndex, adGroupIndex, adIndexInAdGroup;
        public final p_2 mediaItem;
        public final long positionMs, contentPositionMs;

        public f_2(Object windowUid, int windowIndex, p_2 mediaItem, Object periodUid, int periodIndex,
                   long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
            this.windowUid = windowUid;
            this.windowIndex = windowIndex;
            this.mediaItem = mediaItem;
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        public static String a(int field) {
            return Integer.toString(field, 36);
        }
    }
}
