// Stand-in for ExoPlayer's TrackGroupArray.
package source;

/**
 * Holds no groups, unlike TrackGroupArray, which has length and get.
 */
public final class TrackGroups {
    public static final TrackGroups EMPTY = new TrackGroups();
}
