// Stand-in for ExoPlayer's Bundleable and its Creator.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f_2 {
    interface a_2<T extends f_2> {
        T e(Bundle bundle);
    }
}
