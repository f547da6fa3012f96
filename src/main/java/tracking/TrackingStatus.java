/*
 * Reports whether the integration named "tracker" is enabled, through
 * Integration.isIntegrationEnabled.
 */
package tracking;

import com.belrito.base.model.Integration;

public final class TrackingStatus {
    private TrackingStatus() {
    }

    public static boolean isEnabled() {
        return Integration.isIntegrationEnabled("tracker");
    }
}
