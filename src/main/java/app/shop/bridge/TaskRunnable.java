/*
 * Runs one of four deferred tasks on a pair of stored arguments, chosen by taskType. Type 0 folds
 * a queued playback update into the player object and applies it only when the counter w reaches
 * zero. Type 1 forwards a request's a and b to s. Type 2 hands a scan result to CommonFunctions
 * with the activity's current context. Any other type reports query data as a success.
 */
package app.shop.bridge;

import com.belrito.base.activity.ScanActivity;
import com.belrito.base.service.QueryCallback;
import com.belrito.base.util.CommonFunctions;

import java.util.Arrays;
import java.util.List;

import storefront.GraphResult;
import util.Checks;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int taskType;

    @Override
    public void run() {
        switch (this.taskType) {
            case 0:
                com.google.android.exoplayer2.i_2 eventListener = (com.google.android.exoplayer2.i_2) this.first;
                com.google.android.exoplayer2.k_2.d_2 queueEvent = (com.google.android.exoplayer2.k_2.d_2) this.second;
                // The counter drops by the event's c. With w at 2, an event with c of 1 leaves 1
                // and applies nothing; the next such event brings it to 0 and applies the update.
                // The d and f values are recorded first, so they are kept while waiting.
                eventListener.w -= queueEvent.c;
                if (queueEvent.d) {
                    eventListener.x = queueEvent.e;
                    eventListener.y = true;
                }
                if (queueEvent.f) {
                    eventListener.z = queueEvent.g;
                }
                if (eventListener.w == 0) {
                    com.google.android.exoplayer2.a0_2 newTimeline = queueEvent.b.timeline;
                    // Resets F and G only on the change from a timeline whose r() is false to one
                    // whose r() is true.
                    if (!eventListener.E.timeline.r() && newTimeline.r()) {
                        eventListener.F = -1;
                        eventListener.G = 0;
                    }
                    if (!newTimeline.r()) {

                        // A timeline whose r() is false must be a ConcatenatedTimeline with
                        // exactly one child per entry of l, or the cast or the checkState fails.
                        // Each child timeline is then copied into l in order.
                        List<com.google.android.exoplayer2.a0_2> timelines = Arrays.asList(((ConcatenatedTimeline) newTimeline).timelines);
                        Checks.checkState(timelines.size() == eventListener.l.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            eventListener.l.get(i).b = timelines.get(i);
                        }
                    }

                    boolean positionDiscontinuity = false;
                    long contentPositionMs = -9223372036854775807L;
                    // Checked only when a d flag has been recorded, possibly by an earlier event
                    // that was still waiting for w to reach 0. It is true when the period id
                    // changed or the discontinuity position differs from the current positionUs.
                    if (eventListener.y) {
                        positionDiscontinuity =
                                !queueEvent.b.periodId.equals(eventListener.E.periodId)
                                        || queueEvent.b.discontinuityPositionUs != eventListener.E.positionUs;
                        if (positionDiscontinuity) {
                            if (newTimeline.r() || queueEvent.b.periodId.isAd()) {
                                contentPositionMs = queueEvent.b.discontinuityPositionUs;
                            } else {
                                contentPositionMs =
                                        eventListener.j0(
                                                newTimeline,
                                                queueEvent.b.periodId,
                                                queueEvent.b.discontinuityPositionUs);
                            }
                        }
                    }
                    // Cleared before o0, so the next batch starts with no pending discontinuity.
                    eventListener.y = false;
                    eventListener.o0(
                            queueEvent.b,
                            1,
                            eventListener.z,
                            false,
                            positionDiscontinuity,
                            eventListener.x,
                            contentPositionMs,
                            -1);
                }
                return;

            case 1:
                com.google.android.exoplayer2.drm.b_2.a_2 request = (com.google.android.exoplayer2.drm.b_2.a_2) this.first;
                ((com.google.android.exoplayer2.drm.b_2) this.second).s(request.a, request.b);
                return;

            case 2:
                ScanActivity.ScanCallback scanCallback = (ScanActivity.ScanCallback) this.first;
                String result = (String) this.second;
                CommonFunctions.handleScanResult(scanCallback.activity.currentContext(), result);
                return;

            default:
                ((QueryCallback) this.first).onQueryResult(true, ((GraphResult.Success) this.second).data);
        }
    }

    public TaskRunnable(Object first, Object second, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
    }
}
