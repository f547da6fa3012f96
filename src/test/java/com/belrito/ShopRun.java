/*
 * Launches the product screen under Robolectric for one product of a shop file, lets it settle,
 * prints its visible texts in reading order and draws the content view into a PNG. The shop file
 * is read with no edits and installed before the activity is built, so the screen already has the
 * shop when setup runs create and resume. System properties pick the shop file, the product id and
 * the output path, each with a default.
 */
package com.belrito;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the product screen for -Dproduct of the shop file -Dshop, prints the visible texts top to
 * bottom and saves the screen as -Dpng (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
public class ShopRun {
    @Test
    public void run() throws Exception {
        // The empty edit leaves the JSON as read; install has to come before buildActivity, or
        // setup would run against a shop that is not there yet.
        ShopFile.read(System.getProperty("shop", "sample/shop.json"), json -> {
        }).install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme3ProductDetailActivity.class)
                .putExtra("productId", System.getProperty("product", "gid://shopify/Product/1001"));
        Theme3ProductDetailActivity activity = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup().get();
        // Twenty rounds of 100 ms looper time plus 20 ms of real sleep give posted main-thread
        // work, and work finishing on other threads, time to land before the screen is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = activity.findViewById(android.R.id.content);
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        // The sort key puts row before column: a text at x 30, y 120 gets 120 * 10000 + 30 =
        // 1200030, so it comes after every text at y 119 whatever its x.
        texts.sort(Comparator.comparingInt(text -> {
            int[] p = new int[2];
            text.getLocationOnScreen(p);
            return p[1] * 10000 + p[0];
        }));
        // An activity that finished itself during setup is reported as a missing product; whatever
        // texts it holds are still printed.
        System.out.println("== " + (activity.isFinishing() ? "screen finished: no such product" : "screen texts, top to bottom"));
        for (TextView text : texts) System.out.println(text.getText());
        // The bitmap takes the content view's laid-out size and is cleared to white first, so
        // areas the views leave transparent come out white in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png);
    }

    /**
     * Depth-first walk in child order; a view that is not VISIBLE is skipped together with all its
     * children, and only TextViews with at least one character are kept.
     */
    private static void collect(View view, List<TextView> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
