// Stand-in for ExoPlayer's AudioRendererEventListener.
package com.google.android.exoplayer2.audio;

public interface a_2 {
}
