package app.shop.bridge;

import androidx.annotation.Nullable;

import util.Checks;

public final class TimeRange {

  public static final TimeRange ZERO;

  static {
    TimeRange zero = new TimeRange(0, 0);
    new TimeRange(Long.MAX_VALUE, Long.MAX_VALUE);
    new TimeRange(Long.MAX_VALUE, 0);
    new TimeRange(0, Long.MAX_VALUE);
    ZERO = zero;
  }

  public final long start;

  public final long end;

  /**
   * Both bounds must be zero or more. start greater than end is not rejected.
   */
  public TimeRange(long start, long end) {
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
    // Each long is cut to its low 32 bits, so Long.MAX_VALUE adds -1.
    int result = (int) start;
    result = 31 * result + (int) end;
    return result;
  }
}
