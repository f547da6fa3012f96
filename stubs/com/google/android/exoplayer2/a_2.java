// Stand-in for ExoPlayer's AbstractConcatenatedTimeline.
package com.google.android.exoplayer2;

import source.ShuffleOrdering;

public abstract class a_2 extends a0_2 {
    /**
     * Both arguments are ignored here, whereas ExoPlayer's concatenated timeline keeps and uses
     * them.
     */
    public a_2(boolean isAtomic, ShuffleOrdering shuffleOrder) {
    }
}
