// Stand-in for Tink's internal parser interface.
package com.google.crypto.tink.internal;

public interface d_2 {
    interface a_2 {
    }
}
