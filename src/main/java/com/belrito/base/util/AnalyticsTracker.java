/*
 * Keeps one shared instance that records screen names in two lists: trackScreen appends any name,
 * while sendScreen appends a ScreenInfo's name. It also hands out one Facebook logger and one
 * Firebase object, both built with the tracker, reads Adjust tokens from the integration settings,
 * and builds item bundles.
 */
package com.belrito.base.util;

import android.os.Bundle;

import com.belrito.base.model.Integration;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The app's analytics: screens it tracked and sent, and the SDK loggers it hands out. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * These lists keep duplicates in call order, and nothing here ever trims them.
     */
    public final List<String> trackedScreens = new ArrayList<>();
    public final List<String> sentScreens = new ArrayList<>();
    public final FirebaseAnalytics firebaseAnalytics = new FirebaseAnalytics();
    private final AppEventsLogger facebookLogger = new AppEventsLogger();
    /**
     * One ScreenInfo for the whole app; setScreenName overwrites the previous name, so set it just
     * before sendScreen.
     */
    private final ScreenInfo currentScreen = new ScreenInfo();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public enum Screen {
        PRODUCT_DETAIL
    }

    public static final class ScreenInfo {
        public String screenName;

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }
    }

    public void trackScreen(String screen) {
        trackedScreens.add(screen);
    }

    public ScreenInfo getCurrentScreen() {
        return currentScreen;
    }

    public void sendScreen(ScreenInfo screen) {
        sentScreens.add(screen.screenName);
    }

    /** Event name to token from the Adjust settings, or null. */
    public Map<String, String> getAdjustEventTokens() {
        return Integration.getAdjustEventTokens();
    }

    public AppEventsLogger getFacebookLogger() {
        return facebookLogger;
    }

    public Bundle buildItems(String id, String name, int quantity, double price) {
        Bundle item = new Bundle();
        item.putString("item_id", id);
        item.putString("item_name", name);
        // The quantity is widened to a long, so readers must use getLong.
        item.putLong("quantity", quantity);
        item.putDouble("price", price);
        return item;
    }
}
