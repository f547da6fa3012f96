// Stand-in for Firebase Analytics (analytics SDK, not available here): keeps the events it was sent.
package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    public final Measurement a = new Measurement();

    public static final class Measurement {
        public final List<Object[]> events = new ArrayList<>();

        public void zza(String name, Bundle parameters) {
            events.add(new Object[]{name, parameters});
        }
    }
}
