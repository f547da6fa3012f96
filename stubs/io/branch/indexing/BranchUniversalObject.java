// Stand-in for the Branch SDK's content item (attribution SDK, not available here).
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public class BranchUniversalObject {
    public String i;
    public String a;
    public b_2 m;
    public b_2 p;
    public ContentMetadata l;

    public enum b_2 {
        PUBLIC
    }
}
