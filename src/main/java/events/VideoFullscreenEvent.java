/*
 * Immutable event that pairs a Media item with a long position, both fixed when it is built.
 */
package events;

import com.belrito.base.model.Media;

public class VideoFullscreenEvent {
    public final Media media;
    public final long mediaPosition;

    public VideoFullscreenEvent(Media media, long mediaPosition) {
        this.media = media;
        this.mediaPosition = mediaPosition;
    }
}
