// Stand-in for the Facebook SDK's app events logger (analytics SDK, not available here): keeps what it was sent.
package com.facebook.appevents;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public final LoggerImpl loggerImpl = new LoggerImpl();

    public static final class LoggerImpl {
        public final List<Object[]> events = new ArrayList<>();

        public void logEvent(String name, double value, Bundle parameters) {
            events.add(new Object[]{name, value, parameters});
        }
    }
}
