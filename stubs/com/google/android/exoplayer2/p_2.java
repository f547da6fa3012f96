// Stand-in for ExoPlayer's MediaItem.
package com.google.android.exoplayer2;

public final class p_2 implements f_2 {
    /**
     * Restores just the id.
     */
    public static final f_2.a_2<p_2> l = bundle -> new p_2(bundle.getString("0"));
    public final String mediaId;

    public p_2(String mediaId) {
        this.mediaId = mediaId;
    }
}
