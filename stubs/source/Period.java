// Stand-in for ExoPlayer's MediaPeriodId.
package source;

import java.util.Objects;

public final class Period {
    public static final class Id {
        public final Object periodUid;
        public final int adGroupIndex;

        public Id(Object periodUid) {
            this(periodUid, -1);
        }

        public Id(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        /**
         * Compares only uid and ad group; ExoPlayer's MediaPeriodId also compares ad index and
         * window sequence number.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Id && ((Id) o).periodUid.equals(periodUid) && ((Id) o).adGroupIndex == adGroupIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(periodUid, adGroupIndex);
        }
    }
}
