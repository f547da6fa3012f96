/*
 * Sets a text view's typeface to the one that CommonFunctions picks for the style's string form.
 */
package productdetail;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.belrito.base.model.TextStyle;
import com.belrito.base.util.CommonFunctions;

public final class FontHelper {
    private FontHelper() {
    }

    public static void applyFont(TextStyle style, Context context, TextView view, Activity activity) {
        view.setTypeface(CommonFunctions.getTypefaceByStyle(context, style.toString()));
    }
}
