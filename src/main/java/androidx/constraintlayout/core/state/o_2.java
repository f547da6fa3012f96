package androidx.constraintlayout.core.state;

import storefront.Schema;

public final class o_2 {
    public static void a(Schema.Query query, String a, String b, String c, String d) {
        query.startField(a);
        query.startField(b);
        query.startField(c);
        query.startField(d);
    }
}
