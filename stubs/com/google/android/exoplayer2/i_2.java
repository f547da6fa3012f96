// Stand-in for ExoPlayer's ExoPlayerImpl: the state TaskRunnable updates.
package com.google.android.exoplayer2;

import app.shop.bridge.MediaSourceHolder;
import app.shop.bridge.PlaybackInfo;
import java.util.ArrayList;
import java.util.List;
import source.Period;

public final class i_2 {
    public int w, x, z, F;
    public boolean y, discontinuity;
    public long G, discontinuityPositionMs;
    public PlaybackInfo E;
    public Object B;
    public final List<MediaSourceHolder> l = new ArrayList<>();

    public i_2(PlaybackInfo playbackInfo) {
        E = playbackInfo;
    }

    /**
     * Ignores the timeline and period, whereas ExoPlayer also adds the period's offset within its
     * window.
     */
    public long j0(a0_2 timeline, Period.Id periodId, long positionUs) {
        return positionUs / 1000;
    }

    public void o0(PlaybackInfo info, int timelineReason, int playWhenReadyReason, boolean seek,
                   boolean positionDiscontinuity, int discontinuityReason, long positionMs, int item) {
        E = info;
        discontinuity = positionDiscontinuity;
        discontinuityPositionMs = positionMs;
    }
}
