// Stand-in for ExoPlayer's Timeline.
package com.google.android.exoplayer2;

public abstract class a0_2 {
    public static final a0_2 a = new a0_2() {
        public int q() { return 0; }
        public int j() { return 0; }
    };

    public abstract int q();

    public abstract int j();

    public final boolean r() {
        return q() == 0;
    }
}
