// Stand-in for Firebase's MessagingAnalytics: keeps the logged intents.
package support;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public final class NotificationLog {
    public static final List<Intent> received = new ArrayList<>();

    /**
     * Only keeps the intent in memory and sends no analytics event, unlike Firebase.
     */
    public static void logReceived(Intent intent) {
        received.add(intent);
    }
}
