// Stand-in for ExoPlayer's TrackSelectorResult.
package selection;

public final class SelectorResult {
}
