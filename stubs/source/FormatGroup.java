// Stand-in for ExoPlayer's TrackGroup (a group of formats).
package source;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.l_2;

public final class FormatGroup implements f_2 {
    public final l_2[] formats;

    /**
     * Accepts an empty array, while ExoPlayer's TrackGroup rejects zero formats.
     */
    public FormatGroup(l_2... formats) {
        this.formats = formats;
    }
}
