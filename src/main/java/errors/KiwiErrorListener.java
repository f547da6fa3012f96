/*
 * Adapts a Volley error listener to KiwiCallback: any failed request calls onError, which hides
 * the size chart row, whatever the error.
 */
package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import listeners.KiwiCallback;

public final class KiwiErrorListener implements Response.ErrorListener {
    private final KiwiCallback callback;

    public KiwiErrorListener(KiwiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError();
    }
}
