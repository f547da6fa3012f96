/*
 * Writes a recommendations field for one product into a query-root builder, asking for the first
 * count results with their id, title, lowest variant price and first image.
 */
package callbacks;

import graphql.QueryFormat;
import graphql.ShopifyId;
import storefront.Schema;

/** productRecommendations(productId:"…",first:N){…} for a product. */
public final class ProductRecommendationsQuery implements Schema.QueryRootQueryDefinition {
    private final ShopifyId productId;
    private final int count;

    public ProductRecommendationsQuery(ShopifyId productId, int count) {
        this.productId = productId;
        this.count = count;
    }

    @Override
    public void define(Schema.QueryRootQuery query) {
        query.startField("productRecommendations");
        query.builder.append("(productId:");
        // The id goes through the quoting helper so it becomes a string literal in the query text.
        QueryFormat.appendQuoted(query.builder, productId.value);
        // With count 4 this appends ,first:4) and then a fixed selection set.
        query.builder.append(",first:").append(count).append("){id,title,priceRange{minVariantPrice{amount,currencyCode}},images(first:1){nodes{url}}}");
    }
}
