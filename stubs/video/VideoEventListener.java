// Stand-in for ExoPlayer's VideoRendererEventListener.
package video;

public interface VideoEventListener {
}
