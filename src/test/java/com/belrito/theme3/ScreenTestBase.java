/*
 * Gives every product screen test a freshly installed sample shop, a way to edit it, and helpers
 * to open screens, advance the main looper and read views. shop rereads the file each time before
 * applying the edit, so edits never pile up between calls. Every controller opened is kept and
 * destroyed after the test, and a always points to the newest screen.
 */
package com.belrito.theme3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belrito.ShopFile;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import webservices.WebServicesNetwork;

/** Opens the product screen as Android does, for a product of the sample shop. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    static final String SHIRT = "gid://shopify/Product/1001";
    static final String TOTE = "gid://shopify/Product/1002";
    static final String SUMMER = "gid://shopify/Product/1003";
    /**
     * Controllers in open order; controller() returns the last one.
     */
    final List<ActivityController<Theme3ProductDetailActivity>> opened = new ArrayList<>();
    /**
     * Replaced on each install; tests read requested URLs and sent events from it.
     */
    WebServicesNetwork network;
    Theme3ProductDetailActivity a;

    @Before
    public void sampleShop() throws Exception {
        shop(json -> {
        });
    }

    @After
    public void closeAll() {
        for (ActivityController<Theme3ProductDetailActivity> c : opened) c.destroy();
    }

    void shop(Consumer<JsonObject> edit) throws Exception {
        network = ShopFile.read("sample/shop.json", edit).install();
    }

    static JsonObject child(JsonObject json, String name) {
        return json.getAsJsonObject(name);
    }

    Theme3ProductDetailActivity open(String productId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), Theme3ProductDetailActivity.class).putExtra("productId", productId));
    }

    Theme3ProductDetailActivity open(Intent intent) {
        // setup runs create through resume; 300 ms of looper time then lets posted work finish.
        ActivityController<Theme3ProductDetailActivity> c = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup();
        opened.add(c);
        a = c.get();
        idle(300);
        return a;
    }

    ActivityController<Theme3ProductDetailActivity> controller() {
        // Throws when no screen has been opened yet.
        return opened.get(opened.size() - 1);
    }

    static void idle(long ms) {
        // Only the main looper's clock moves; work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    Intent started() {
        // Each call takes the next started intent off the queue and returns null once none is
        // left.
        return shadowOf(a).getNextStartedActivity();
    }
}
