// Stand-in for ExoPlayer's player interface.
package com.google.android.exoplayer2;

public interface d_2 {
    void Y(long positionMs);

    void release();
}
