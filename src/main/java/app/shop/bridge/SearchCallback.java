/*
 * Keeps one untyped target whose meaning depends on the interface in use. It can be a player
 * object whose B field is sent to listeners, a search-filter activity refreshed after completion,
 * or a list of ids for a nodes query. A target of the wrong type throws ClassCastException in the
 * method that casts it.
 */
package app.shop.bridge;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.SearchFilterRefresh;
import com.belrito.base.service.NodeFieldsDefinition;
import com.belrito.base.util.CompletionListener;

import java.util.List;
import java.util.Objects;

import graphql.QueryFormat;
import graphql.ShopifyId;
import storefront.Schema;
import util.Listeners;

public final class SearchCallback implements Listeners.Event, CompletionListener, Schema.QueryRootQueryDefinition {
    public final Object target;

    public SearchCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.c) listener).q(((com.google.android.exoplayer2.i_2) this.target).B);
    }

    @Override
    public final void onComplete(boolean success) {
        CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity) this.target;
        Objects.requireNonNull(commonSearchFilterActivity);
        // Posts a SearchFilterRefresh carrying the success flag 100 ms later. Because it uses the
        // main looper, the refresh runs on the main thread whatever thread completes.
        new Handler(Looper.getMainLooper()).postDelayed(new SearchFilterRefresh(commonSearchFilterActivity, success), 100L);

    }

    @Override
    public void define(Schema.QueryRootQuery query) {
        List<ShopifyId> ids = (List<ShopifyId>) this.target;
        query.startField("nodes");
        query.builder.append("(ids:");
        query.builder.append('[');
        // The separator starts empty and becomes a comma after the first id. Ids x and y give
        // (ids:[X,Y]), where X and Y are their quoted forms; an empty list gives (ids:[]).
        String separator = "";
        for (ShopifyId id : ids) {
            query.builder.append(separator);
            QueryFormat.appendQuoted(query.builder, id.value);
            separator = ",";
        }
        query.builder.append(']');
        query.builder.append(')');
        query.builder.append('{');
        new Schema.NodeQuery(query.builder).inline(new NodeFieldsDefinition());
        query.builder.append('}');
    }
}
