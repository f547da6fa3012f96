// Stand-in for ExoPlayer's AnalyticsListener and its EventTime.
package com.google.android.exoplayer2.analytics;

import video.VideoDimensions;

public interface AnalyticsListener {
    default void a0(a_2 eventTime, VideoDimensions dimensions) {}

    default void c(a_2 eventTime, int width, int height, int rotationDegrees, float pixelRatio) {}

    final class a_2 {
    }
}
