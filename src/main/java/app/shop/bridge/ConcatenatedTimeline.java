/*
 * Joins the timelines of several media source holders end to end. For each child it keeps the
 * timeline, the uid, and the running window and period totals that come before it. The constructor
 * fills these arrays in one pass, in collection order. Later lookups map a global window or period
 * index back to a child by scanning the offsets backward, and map a child uid to its index through
 * a hash map.
 */
package app.shop.bridge;

import java.util.Collection;
import java.util.HashMap;

import source.ShuffleOrdering;

public final class ConcatenatedTimeline extends com.google.android.exoplayer2.a_2 {

    public final int[] windowOffsets;
    public final int[] periodOffsets;
    public final Object[] uids;
    public final com.google.android.exoplayer2.a0_2[] timelines;
    public final HashMap<Object, Integer> childIndexByUid;
    public final int windowCount;
    public final int periodCount;

    public ConcatenatedTimeline(Collection<? extends MediaSourceHolder> mediaSourceHolders, ShuffleOrdering shuffleOrder) {
        super(false, shuffleOrder);
        int childCount = mediaSourceHolders.size();
        periodOffsets = new int[childCount];
        windowOffsets = new int[childCount];
        timelines = new com.google.android.exoplayer2.a0_2[childCount];
        uids = new Object[childCount];
        childIndexByUid = new HashMap<>();
        int index = 0;
        int windowCount = 0;
        int periodCount = 0;
        // Each offset is taken before the child's own counts are added. Children with 2 and 3
        // windows give windowOffsets {0, 2} and windowCount 5.
        for (MediaSourceHolder mediaSourceHolder : mediaSourceHolders) {
            timelines[index] = mediaSourceHolder.getTimeline();
            windowOffsets[index] = windowCount;
            periodOffsets[index] = periodCount;
            windowCount += timelines[index].q();
            periodCount += timelines[index].j();
            uids[index] = mediaSourceHolder.getUid();
            // A repeated uid overwrites the earlier entry, so that uid maps to the last such
            // child.
            childIndexByUid.put(uids[index], index++);
        }
        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }


    @Override
    public int j() {
        return periodCount;
    }

    @Override
    public int q() {
        return windowCount;
    }

    public int getChildIndexByPeriodIndex(int periodIndex) {
        return floorChildIndex(periodOffsets, periodIndex);
    }

    public int getChildIndexByWindowIndex(int windowIndex) {
        return floorChildIndex(windowOffsets, windowIndex);
    }

    public int getChildIndexByChildUid(Object childUid) {
        // Returns -1 for a uid that no child has.
        return childIndexByUid.getOrDefault(childUid, -1);
    }

    public com.google.android.exoplayer2.a0_2 getTimelineByChildIndex(int childIndex) {
        return timelines[childIndex];
    }

    public int getFirstPeriodIndexByChildIndex(int childIndex) {
        return periodOffsets[childIndex];
    }

    public int getFirstWindowIndexByChildIndex(int childIndex) {
        return windowOffsets[childIndex];
    }

    public Object getChildUidByChildIndex(int childIndex) {
        return uids[childIndex];
    }

    /**
     * Walks back from the last child to the first one whose offset is not above index. With
     * offsets {0, 2, 2, 5} and index 3 it returns 2, skipping the empty child at 1. It needs at
     * least one child and index >= 0, or the array access goes out of bounds.
     */
    private static int floorChildIndex(int[] offsets, int index) {
        int childIndex = offsets.length - 1;
        while (offsets[childIndex] > index) {
            childIndex--;
        }
        return childIndex;
    }

}
