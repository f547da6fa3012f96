// Stand-in for the image loading library: there is no network, so a request shows a plain grey placeholder
// and tags the view with the URL it was asked to load.
package imageloader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import imagecache.CacheStrategy;
import imagetransition.ImageTransitions;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static Manager with(Context context) {
        return new Manager();
    }

    public static final class Manager {
        public Request load(String url) {
            return new Request(url);
        }
    }

    public static final class Request {
        public final String url;
        public CacheStrategy diskCacheStrategy;

        Request(String url) {
            this.url = url;
        }

        public Request transition(ImageTransitions transition) {
            return this;
        }

        public void into(ImageView view) {
            view.setTag(url);
            view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }
}
