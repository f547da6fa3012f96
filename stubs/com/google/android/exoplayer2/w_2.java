// Stand-in for ExoPlayer's simple player: keeps the media, the position and play/pause state; it decodes and
// renders nothing.
package com.google.android.exoplayer2;

public class w_2 implements d_2 {
    public final String mediaUrl;
    public long positionMs;
    public boolean playWhenReady;
    public boolean released;

    public w_2(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public void Y(long positionMs) {
        this.positionMs = positionMs;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void release() {
        released = true;
        playWhenReady = false;
    }
}
