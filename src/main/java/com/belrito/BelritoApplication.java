/*
 * Application object that publishes itself through the static instance field in onCreate and holds
 * app-wide state: the recently viewed products, one API client, one GraphQL client, and the API
 * base path read from resources.
 */
package com.belrito;

import android.app.Application;

import com.belrito.base.model.Product;
import com.belrito.theme3.R;

import java.util.ArrayList;

import graph.GraphClient;
import io.swagger.client.ApiClient;

public class BelritoApplication extends Application {
    public static BelritoApplication instance;

    public ArrayList<Product> recentlyViewedProducts = new ArrayList<>();
    public ApiClient apiClient = new ApiClient();
    public String apiBasePath;
    private final GraphClient graphClient = new GraphClient();

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this runs, so static readers must not use it earlier.
        instance = this;
        apiBasePath = getString(R.string.api_base_path);
    }

    public ArrayList<Product> getRecentlyViewedProducts() {
        return recentlyViewedProducts;
    }

    public GraphClient getGraphClient() {
        return graphClient;
    }
}
