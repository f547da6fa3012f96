/*
 * Holds a variant number that picks what e(Bundle) rebuilds from a Bundle, and also writes the
 * discount-allocation selection of a cart query. Variant 0 rebuilds a z_2 after checking a marker
 * value. Every other variant, including the shared 1, 2 and 5 instances, rebuilds a FormatGroup
 * from a parcelable list.
 */
package app.shop.bridge;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import source.FormatGroup;
import storefront.Schema;
import util.BundleHelper;
import util.Checks;

public final class BundleObjectFactory implements com.google.android.exoplayer2.f_2.a_2, com.google.crypto.tink.internal.l_2.a_2, Schema.CartDiscountAllocationQueryDefinition {
    public static final BundleObjectFactory VARIANT_0 = new BundleObjectFactory(0);
    public static final BundleObjectFactory VARIANT_1 = new BundleObjectFactory(1);
    public static final BundleObjectFactory VARIANT_2 = new BundleObjectFactory(2);
    public static final BundleObjectFactory VARIANT_5 = new BundleObjectFactory(5);
    public final int variant;
    /**
     * Writes discountedAmount{amount,currencyCode} and then three type fragments. After each
     * startFragment the fields are appended straight to the builder and closed with '}'. The code
     * allocation lists currencyCode before amount, which changes only the text order.
     */
    public void appendDiscountFields(Schema.CartDiscountAllocationQuery query) {
        query.startField("discountedAmount");
        query.builder.append('{');
        query.builder.append("amount").append(',').append("currencyCode");
        query.builder.append('}');
        query.startFragment("CartCustomDiscountAllocation");
        query.builder.append("targetType").append(',').append("title").append(',');
        query.builder.append("discountedAmount").append('{').append("amount").append(',');
        query.builder.append("currencyCode").append('}');
        query.builder.append('}');
        query.startFragment("CartCodeDiscountAllocation");
        query.builder.append("targetType").append(',').append("code").append(',');
        query.builder.append("discountedAmount").append('{').append("currencyCode").append(',');
        query.builder.append("amount").append('}');
        query.builder.append('}');
        query.startFragment("CartAutomaticDiscountAllocation");
        query.builder.append("targetType").append(',').append("title");
        query.builder.append('}');
    }
    @Override
    public final com.google.android.exoplayer2.f_2 e(Bundle bundle) {
        switch (this.variant) {
            case 0:
                // Rejects any bundle whose int under key a(0) is not 3. A missing key reads as -1,
                // so it fails too.
                Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.z_2.a(0), -1) == 3);
                // Uses the one-argument constructor, with the boolean under a(2), only when the
                // boolean under a(1) is true. Missing keys read as false, which gives the
                // no-argument form.
                return bundle.getBoolean(com.google.android.exoplayer2.z_2.a(1), false)
                        ? new com.google.android.exoplayer2.z_2(
                        bundle.getBoolean(com.google.android.exoplayer2.z_2.a(2), false)) : new com.google.android.exoplayer2.z_2();
            default:
                // Reads the list under key "0" (base-36 of 0) and uses an empty list when it is missing.
                return new FormatGroup(
                        BundleHelper.fromBundleList(
                                com.google.android.exoplayer2.l_2.N,
                                bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of()).toArray(new com.google.android.exoplayer2.l_2[0]));
        }
    }

    public BundleObjectFactory(int variant) {
        this.variant = variant;
    }
}
