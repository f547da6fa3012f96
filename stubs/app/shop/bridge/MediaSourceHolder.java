// Stand-in for ExoPlayer's MediaSourceInfoHolder.
package app.shop.bridge;

import com.google.android.exoplayer2.a0_2;

public final class MediaSourceHolder {
    public final Object uid;
    public a0_2 b;

    public MediaSourceHolder(Object uid, a0_2 timeline) {
        this.uid = uid;
        b = timeline;
    }

    public Object getUid() {
        return uid;
    }

    public a0_2 getTimeline() {
        return b;
    }
}
