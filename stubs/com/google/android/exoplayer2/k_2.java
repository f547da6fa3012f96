// Stand-in for ExoPlayer's ExoPlayerImplInternal (its playback info update).
package com.google.android.exoplayer2;

import app.shop.bridge.PlaybackInfo;

public final class k_2 {
    public static final class d_2 {
        public PlaybackInfo b;
        public int c, e, g;
        public boolean d, f;

        public d_2(PlaybackInfo playbackInfo) {
            b = playbackInfo;
        }
    }
}
