// Stand-in for Guava's ImmutableList (its empty list).
package com.google.common.collect;

import java.util.Collections;
import java.util.List;

public final class j0_2 {
    public static final List k = Collections.emptyList();
}
