/*
 * Holds a shared Runnable that refreshes the filters of the currently open search filter activity,
 * if there is one.
 */
package tasks;

import com.belrito.base.activity.CommonSearchFilterActivity;

public final class DelayedTasks {
    public static final Runnable FILTER_REFRESH = () -> {
        // The static is read once into a local, so the null check and the call use the same
        // instance.
        CommonSearchFilterActivity open = CommonSearchFilterActivity.open;
        if (open != null) {
            open.refreshFilters(true);
        }
    };
}
