// Stand-in for the Branch SDK's currency codes (attribution SDK, not available here): any ISO 4217 code.
package branchevents;

import java.util.Currency;

public final class CurrencyCode {
    /** Throws IllegalArgumentException for a code that is not ISO 4217. */
    public static Currency valueOf(String code) {
        return Currency.getInstance(code);
    }
}
