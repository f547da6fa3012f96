// Stand-in for ExoPlayer's ThumbRating.
package com.google.android.exoplayer2;

public final class z_2 implements f_2 {
    public final boolean rated, isThumbsUp;

    public z_2() {
        rated = false;
        isThumbsUp = false;
    }

    public z_2(boolean isThumbsUp) {
        rated = true;
        this.isThumbsUp = isThumbsUp;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
