/*
 * Immutable wrapper around one boolean that is compared by value; FALSE is a shared instance for
 * the false case.
 */
package app.shop.bridge;

import androidx.annotation.Nullable;

public final class BooleanFlag {
  public static final BooleanFlag FALSE = new BooleanFlag(false);

  public final boolean value;

  public BooleanFlag(boolean value) {
    this.value = value;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    BooleanFlag that = (BooleanFlag) other;
    return value == that.value;
  }

  @Override
  public int hashCode() {
    // Maps true to 0 and false to 1, so equal flags always hash alike.
    return value ? 0 : 1;
  }
}
