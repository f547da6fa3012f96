// Stand-in for ExoPlayer's PlaybackParameters.
package com.google.android.exoplayer2;

public final class t_2 {
    public static final t_2 j = new t_2();
}
