/*
 * One class with two uses, chosen by what target holds: as a query definition it writes a page
 * lookup by handle and casts target to String; as a Volley listener it passes the raw response
 * string on to target cast to KiwiCallback.
 */
package callbacks;

import com.android.volley.Response;

import graphql.QueryFormat;
import listeners.KiwiCallback;
import storefront.Schema;

/** A page-by-handle query (target is the handle), or the Kiwi answer's listener (target is a KiwiCallback). */
public final class SharedCallback implements Schema.QueryRootQueryDefinition, Response.Listener<String> {
    public final Object target;

    public SharedCallback(Object target) {
        this.target = target;
    }

    @Override
    public void define(Schema.QueryRootQuery query) {
        query.startField("page");
        query.builder.append("(handle:");
        QueryFormat.appendQuoted(query.builder, (String) target);
        query.builder.append("){id,title,handle,body}");
    }

    @Override
    public void onResponse(String response) {
        ((KiwiCallback) target).onResponse(response);
    }
}
