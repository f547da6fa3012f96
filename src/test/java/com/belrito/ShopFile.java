/*
 * Test data loader. read parses a JSON file into this class after letting the caller edit the
 * tree; install then wipes the object store and refills it, along with the API client's reviews,
 * the storefront catalogue and a new web service network. That network sits behind a started
 * one-thread Volley queue that becomes RecommendedProductService.requestQueue, so the app's
 * requests reach it. await pumps the main looper so a test can wait for the results of those
 * requests.
 */
package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.Customer;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.Shop;
import com.belrito.base.service.RecommendedProductService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import graph.GraphClient;
import io.realm.m0_2;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ThemeConfigDTO;
import sizechart.SizeChart;
import webservices.WebServicesNetwork;

/** A shop data file: fills the store, the storefront catalogue, the shop API and the web service stand-ins. */
public class ShopFile {
    public Shop shop;
    public Customer customer;
    public ThemeConfigDTO themeConfig;
    public AppConfig appConfig;
    public List<Integration> integrations = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<SizeChart> sizeCharts = new ArrayList<>();
    public List<ApiClient.Review> reviews = new ArrayList<>();
    public List<Page> storefrontPages = new ArrayList<>();
    /**
     * Keyed by id; install calls forEach on it, so the file must supply this map, even if it is
     * empty.
     */
    public Map<String, JsonElement> kiwiCharts;

    /** The file with an edit of its JSON first. */
    public static ShopFile read(String path, Consumer<JsonObject> edit) throws Exception {
        try (Reader reader = new FileReader(path)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            edit.accept(json);
            // Gson maps the edited tree, so an edit can add, drop or change any field before the
            // typed fields are filled.
            return new Gson().fromJson(json, ShopFile.class);
        }
    }

    /** Puts everything in place and returns the web service network; each part starts empty. */
    public WebServicesNetwork install() {
        m0_2 store = m0_2.U();
        // Wiped first, so records left by an earlier test never mix with this file's records.
        store.deleteAll();
        // List.of rejects null elements, so shop, themeConfig and appConfig must be present in the
        // file; customer may be absent.
        List<Object> records = new ArrayList<>(List.of(shop, themeConfig, appConfig));
        if (customer != null) records.add(customer);
        records.addAll(integrations);
        records.addAll(products);
        records.addAll(sizeCharts);
        records.forEach(store::insert);
        BelritoApplication app = BelritoApplication.instance;
        // These lists live on the shared application instance, so they are cleared before being
        // refilled, as the catalogue is below.
        app.apiClient.reviews.clear();
        app.apiClient.reviews.addAll(reviews);
        GraphClient catalogue = app.getGraphClient();
        catalogue.products.clear();
        catalogue.pages.clear();
        catalogue.products.addAll(products);
        catalogue.pages.addAll(storefrontPages);
        WebServicesNetwork network = new WebServicesNetwork(catalogue);
        // Each chart is stored as its JSON text.
        kiwiCharts.forEach((id, chart) -> network.kiwiCharts.put(id, chart.toString()));
        // No cache and a single network thread, so requests are handled one at a time.
        RequestQueue queue = new RequestQueue(new NoCache(), network, 1);
        queue.start();
        // KlaviyoEvents.send reuses this queue, since it builds its own only when the field is
        // null.
        RecommendedProductService.requestQueue = queue;
        return network;
    }

    /** Runs the main looper until the condition holds or 5 s have passed. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep, about 5 s in all; each round first runs the
        // looper's pending tasks, so responses delivered to the main thread are handled.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
