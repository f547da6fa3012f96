/*
 * Immutable event that carries the URL of one selected media item.
 */
package events;

public class MediaSelectEvent {
    public final String mediaUrl;

    public MediaSelectEvent(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
