// Stand-in for the Shopify storefront client's GraphCallResult.
package storefront;

public abstract class GraphResult {
    public static final class Success extends GraphResult {
        public final Object data;

        public Success(Object data) {
            this.data = data;
        }
    }
}
