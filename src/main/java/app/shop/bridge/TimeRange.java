/*
 * Immutable pair of non-negative long bounds, compared by value; ZERO is the shared (0, 0) range.
 */
package app.shop.bridge;

import androidx.annotation.Nullable;

import util.Checks;

public final class TimeRange {

  public static final TimeRange ZERO = new TimeRange(0, 0);

  public final long start;

  public final long end;

  public TimeRange(long start, long end) {
    // A negative start or end throws, so both bounds are always >= 0.
    Checks.checkArgument(start >= 0);
    Checks.checkArgument(end >= 0);
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    TimeRange that = (TimeRange) other;
    return this.start == that.start && this.end == that.end;
  }

  @Override
  public int hashCode() {
    // Each bound is truncated to its low 32 bits before mixing, so (1, 2) hashes to 31 * 1 + 2 =
    // 33.
    int result = (int) start;
    result = 31 * result + (int) end;
    return result;
  }
}
