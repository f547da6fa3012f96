// Stand-in for the Branch SDK's currency codes (attribution SDK, not available here).
package branchevents;

public enum CurrencyCode {
    USD, EUR, GBP, TRY, CAD, AUD
}
