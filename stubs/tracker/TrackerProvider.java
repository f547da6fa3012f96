// Stand-in for the product tracking SDK (analytics SDK, not available here): keeps what it was sent.
package tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TrackerProvider {
    private static final TrackerProvider INSTANCE = new TrackerProvider();
    public final Client client = new Client();

    public static TrackerProvider get() {
        return INSTANCE;
    }

    public static final class Client {
        public final List<Object[]> tracked = new ArrayList<>();

        public void track(String name, Map<String, Object> properties) {
            tracked.add(new Object[]{name, properties});
        }
    }
}
