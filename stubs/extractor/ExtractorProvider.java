// Stand-in for ExoPlayer's ExtractorsFactory.
package extractor;

import android.net.Uri;
import com.google.android.exoplayer2.extractor.Extractor;
import java.util.Map;

public interface ExtractorProvider {
    Extractor[] newExtractors(Uri uri, Map responseHeaders);
}
