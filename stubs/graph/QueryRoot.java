// Stand-in for the storefront API client's query root builder.
package graph;

import storefront.Schema;

public final class QueryRoot {
    public final String text;

    private QueryRoot(String text) {
        this.text = text;
    }

    public static QueryRoot build(String directives, Schema.QueryRootQueryDefinition definition) {
        StringBuilder builder = new StringBuilder("query").append(directives).append('{');
        definition.define(new Schema.QueryRootQuery(builder));
        return new QueryRoot(builder.append('}').toString());
    }
}
