// Stand-in for ExoPlayer's Format.
package com.google.android.exoplayer2;

public final class l_2 implements f_2 {
    /**
     * Restores only the id.
     */
    public static final f_2.a_2<l_2> N = bundle -> new l_2(bundle.getString("0"));
    public final String id;

    public l_2(String id) {
        this.id = id;
    }
}
