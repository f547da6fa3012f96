/*
 * Holds constants only; REBUY is the one tag value defined here.
 */
package tracking;

public final class RequestTags {
    public static final String REBUY = "rebuy";

    private RequestTags() {
    }
}
