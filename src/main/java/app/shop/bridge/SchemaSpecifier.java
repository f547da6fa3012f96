/*
 * Holds several unrelated callback roles, chosen by the interface it is used through rather than
 * by its variant number. It supplies a single extractor, defines customer and product query
 * fields, ignores a result callback and fires a no-argument listener event.
 */
package app.shop.bridge;

import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.belrito.base.service.ResultCallback;

import java.util.Map;

import extractor.ExtractorProvider;
import storefront.Schema;
import util.Listeners;

public final class SchemaSpecifier implements Listeners.Event, ExtractorProvider, com.google.crypto.tink.internal.d_2.a_2, ResultCallback, Schema.CustomerQueryDefinition, Schema.ProductQueryDefinition {
    public static final SchemaSpecifier VARIANT_0 = new SchemaSpecifier(0);
    public static final SchemaSpecifier VARIANT_1 = new SchemaSpecifier(1);
    public static final SchemaSpecifier VARIANT_2 = new SchemaSpecifier(2);
    public static final SchemaSpecifier VARIANT_3 = new SchemaSpecifier(3);
    public static final SchemaSpecifier VARIANT_4 = new SchemaSpecifier(4);
    public final int variant;

    /**
     * Each call creates a fresh one-element array holding a new extractor. The two-argument
     * overload ignores the uri and map and delegates here.
     */
    public final Extractor[] newExtractors() {
        return new Extractor[]{
                new com.google.android.exoplayer2.extractor.ts.r_2(),
        };
    }
    @Override
    public final Extractor[] newExtractors(Uri uri, Map map) {
        return newExtractors();
    }

    @Override
    public void define(Schema.CustomerQuery query) {
        query.startField("id");
        query.startField("firstName");
        query.startField("lastName");
        query.startField("phone");
        query.startField("email");
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        // Nothing to do with the result.
    }

    /**
     * Calls o() with no arguments; nothing from this object reaches the listener.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.c) listener).o();
    }

    @Override
    public void define(Schema.ProductQuery query) {
        query.startField("title");
        query.startField("vendor");
    }

    public SchemaSpecifier(int variant) {
        this.variant = variant;
    }
}
