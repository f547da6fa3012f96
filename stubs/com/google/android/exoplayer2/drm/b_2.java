// Stand-in for ExoPlayer's DefaultDrmSession: keeps the last key response.
package com.google.android.exoplayer2.drm;

public final class b_2 {
    public Object request, response;

    public void s(Object request, Object response) {
        this.request = request;
        this.response = response;
    }

    public static final class a_2 {
        public final Object a, b;

        public a_2(Object request, Object response) {
            a = request;
            b = response;
        }
    }
}
