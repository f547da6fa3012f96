// Stand-in for the Shopify storefront query classes (Storefront).
package storefront;

public final class Schema {
    public static class Query {
        public final StringBuilder builder;

        Query(StringBuilder builder) {
            this.builder = builder;
        }

        private void separate() {
            int n = builder.length();
            if (n > 0 && builder.charAt(n - 1) != '{') {
                builder.append(',');
            }
        }

        public void startField(String name) {
            separate();
            builder.append(name);
        }

        public void startFragment(String type) {
            startField("...on " + type);
            builder.append('{');
        }
    }

    public static final class CartDiscountAllocationQuery extends Query {
        public CartDiscountAllocationQuery(StringBuilder builder) { super(builder); }
    }

    public static final class CustomerQuery extends Query {
        public CustomerQuery(StringBuilder builder) { super(builder); }
    }

    public static final class ProductQuery extends Query {
        public ProductQuery(StringBuilder builder) { super(builder); }
    }

    public static final class QueryRootQuery extends Query {
        public QueryRootQuery(StringBuilder builder) { super(builder); }
    }

    public static final class NodeQuery extends Query {
        public NodeQuery(StringBuilder builder) { super(builder); }

        public void inline(NodeQueryDefinition definition) {
            definition.define(this);
        }
    }

    public interface CartDiscountAllocationQueryDefinition {
        /**
         * Named appendDiscountFields here, while each Storefront query definition declares define.
         */
        void appendDiscountFields(CartDiscountAllocationQuery query);
    }

    public interface CustomerQueryDefinition {
        void define(CustomerQuery query);
    }

    public interface ProductQueryDefinition {
        void define(ProductQuery query);
    }

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery query);
    }

    public interface NodeQueryDefinition {
        void define(NodeQuery query);
    }
}
