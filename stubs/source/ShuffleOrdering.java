// Stand-in for ExoPlayer's ShuffleOrder.
package source;

public final class ShuffleOrdering {
}
