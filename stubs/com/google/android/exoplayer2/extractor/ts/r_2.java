// Stand-in for ExoPlayer's TsExtractor.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class r_2 implements Extractor {
}
