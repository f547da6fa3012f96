// Stand-in for the Shopify GraphQL client's ID.
package graphql;

public final class ShopifyId {
    public final String value;

    public ShopifyId(String value) {
        this.value = value;
    }
}
