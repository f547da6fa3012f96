// Stand-in for the Branch SDK's content metadata (attribution SDK, not available here).
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    public final HashMap<String, String> C = new HashMap<>();
}
