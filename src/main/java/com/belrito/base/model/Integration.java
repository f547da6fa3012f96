/*
 * Looks up integration records by exact name among the records m0_2.U().where returns, and counts
 * only the active ones. Every name-based query goes through find, so an inactive record reads the
 * same as a missing one: false, or null for values. Feature flags come from AppConfig instead, and
 * size charts from their own records.
 */
package com.belrito.base.model;

import com.belrito.base.util.DataManager;

import java.util.HashMap;
import java.util.Map;

import io.realm.m0_2;
import sizechart.SizeChart;

/** An integration record of the store; the static methods read the active ones and the features. */
public class Integration {
    private String name;
    private boolean active;
    private Map<String, String> config = new HashMap<>();

    /**
     * Returns the first active record whose name matches, case included, so a later active record
     * with the same name is never reached; the name must not be null.
     */
    private static Integration find(String name) {
        for (Integration integration : m0_2.U().where(Integration.class)) {
            if (integration.active && name.equals(integration.name)) return integration;
        }
        return null;
    }

    public static boolean isIntegrationEnabled(String name) {
        return find(name) != null;
    }

    public static boolean isZakekeActive() { return isIntegrationEnabled("zakeke"); }
    public static boolean isTolstoyActive() { return isIntegrationEnabled("tolstoy"); }
    public static boolean isRebuyActive() { return isIntegrationEnabled("rebuy"); }
    public static boolean isFacebookActive() { return isIntegrationEnabled("facebook"); }
    public static boolean isKlaviyoActive() { return isIntegrationEnabled("klaviyo"); }
    public static boolean isBranchActive() { return isIntegrationEnabled("branch"); }
    public static boolean isAdjustActive() { return isIntegrationEnabled("adjust"); }
    public static boolean isAppsFlyerActive() { return isIntegrationEnabled("appsflyer"); }
    public static boolean isFirebaseActive() { return isIntegrationEnabled("firebase"); }

    public static String getConfigValue(String name, String key) {
        Integration integration = find(name);
        return integration == null ? null : integration.config.get(key);
    }

    public static String getFacebookAppId() {
        return getConfigValue("facebook", "appId");
    }

    /**
     * Returns the record's own map, not a copy, so a caller that changes it changes the record. An
     * empty map gives null, the same as a missing integration.
     */
    public static Map<String, String> getAdjustEventTokens() {
        Integration adjust = find("adjust");
        return adjust == null || adjust.config.isEmpty() ? null : adjust.config;
    }

    /**
     * DataManager.getAppConfig falls back to a new AppConfig with an empty list, so this is false
     * when no config is stored.
     */
    public static boolean isFeatureEnabled(String feature) {
        return DataManager.getAppConfig(m0_2.U()).getFeatures().contains(feature);
    }

    /**
     * The first chart in stored order whose appliesTo accepts the product wins; null when none
     * does.
     */
    public static SizeChart getSizeChart(Product product) {
        for (SizeChart chart : m0_2.U().where(SizeChart.class)) {
            if (chart.appliesTo(product)) return chart;
        }
        return null;
    }

    public static RebuyConfig getRebuyConfig() {
        Integration rebuy = find("rebuy");
        return rebuy == null ? null : new RebuyConfig(rebuy.config);
    }

    public static class RebuyConfig {
        private final Map<String, String> config;

        RebuyConfig(Map<String, String> config) {
            this.config = config;
        }

        public String getWidgetType() { return config.get("widgetType"); }
        public String getCustomId() { return config.get("customId"); }
        /**
         * The limit stays a string, and is "4" when the key is absent.
         */
        public String getLimit() { return config.getOrDefault("limit", "4"); }
    }
}
