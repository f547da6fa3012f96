// Stand-in for Tink's internal serialization interface.
package com.google.crypto.tink.internal;

public interface l_2 {
    interface a_2 {
    }
}
