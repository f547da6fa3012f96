/*
 * Gathers small callbacks under one class. It rebuilds a Player.f_2 from a Bundle, reads an app's
 * target SDK version, ignores a result, and schedules a filter refresh after completion.
 */
package app.shop.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.belrito.base.service.ResultCallback;
import com.belrito.base.util.CompletionListener;

import components.VersionReaders;
import tasks.DelayedTasks;
import util.BundleHelper;

public final class TaggedCallback implements com.google.android.exoplayer2.f_2.a_2, VersionReaders.Reader, ResultCallback, CompletionListener {
    public static final TaggedCallback VARIANT_1 = new TaggedCallback(1);
    public static final TaggedCallback VARIANT_2 = new TaggedCallback(2);
    public static final TaggedCallback VARIANT_3 = new TaggedCallback(3);
    public final int variant;

    @Override
    public final com.google.android.exoplayer2.f_2 e(Bundle bundle) {
        // Each value sits under key Player.f_2.a(n), for n from 0 to 6. Missing ints default to -1
        // and missing longs to -9223372036854775807L. A missing nested bundle reaches
        // fromNullableBundle as null.
        int index = bundle.getInt(Player.f_2.a(0), -1);
        com.google.android.exoplayer2.p_2 item = BundleHelper.fromNullableBundle(com.google.android.exoplayer2.p_2.l, bundle.getBundle(Player.f_2.a(1)));
        return new Player.f_2(null, index, item, null, bundle.getInt(Player.f_2.a(2), -1), bundle.getLong(Player.f_2.a(3), -9223372036854775807L), bundle.getLong(Player.f_2.a(4), -9223372036854775807L), bundle.getInt(Player.f_2.a(5), -1), bundle.getInt(Player.f_2.a(6), -1));
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        // Nothing to do with the result.
    }

    @Override
    public final void onComplete(boolean success) {
        // Ignores success and posts the shared FILTER_REFRESH task to the main thread after 150
        // ms.
        new Handler(Looper.getMainLooper()).postDelayed(DelayedTasks.FILTER_REFRESH, 150L);
    }


    @Override
    public final String read(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // Returns an empty string when the context has no ApplicationInfo. Otherwise it returns
        // the version number as decimal text, such as "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    public TaggedCallback(int variant) {
        this.variant = variant;
    }
}
