/*
 * Holds app-wide switches, the feedback URL and a list of feature names;
 * Integration.isFeatureEnabled matches feature names against that list exactly.
 */
package com.belrito.base.model;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    private boolean feedbackEnabled;
    private String feedbackUrl;
    private boolean recentlyViewedEnabled;
    private List<String> features = new ArrayList<>();

    public boolean isFeedbackEnabled() { return feedbackEnabled; }
    public String getFeedbackUrl() { return feedbackUrl; }
    public boolean isRecentlyViewedEnabled() { return recentlyViewedEnabled; }
    public List<String> getFeatures() { return features; }
}
