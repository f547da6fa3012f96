// Stand-in for ExoPlayer's BundleableUtil.
package util;

import android.os.Bundle;
import com.google.android.exoplayer2.f_2;
import java.util.ArrayList;
import java.util.List;

public final class BundleHelper {
    public static <T extends f_2> List<T> fromBundleList(f_2.a_2<T> creator, List<Bundle> bundles, List<T> missing) {
        if (bundles == null) {
            return missing;
        }
        List<T> list = new ArrayList<>();
        for (Bundle bundle : bundles) {
            list.add(creator.e(bundle));
        }
        return list;
    }

    public static <T extends f_2> T fromNullableBundle(f_2.a_2<T> creator, Bundle bundle) {
        return bundle == null ? null : creator.e(bundle);
    }
}
