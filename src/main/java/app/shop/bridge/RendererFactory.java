package app.shop.bridge;

import android.os.Handler;

import com.google.android.exoplayer2.Renderer;

import metadata.MetadataListener;
import text.TextListener;
import video.VideoEventListener;

/**
 * Creates {@link Renderer} instances for use by the player.
 */
public interface RendererFactory {

  /**
   * Builds the {@link Renderer} instances for use by the player.
   *
   * @param eventHandler A handler to use when invoking event listeners and outputs.
   * @param videoRendererEventListener An event listener for video renderers.
   * @param audioRendererEventListener an event listener for audio renderers.
   * @param textRendererOutput An output for text renderers.
   * @param metadataRendererOutput An output for metadata renderers.
   * @return The {@link Renderer} instances.
   */
  Renderer[] createRenderers(
      Handler eventHandler,
      VideoEventListener videoRendererEventListener,
      com.google.android.exoplayer2.audio.a_2 audioRendererEventListener,
      TextListener textRendererOutput,
      MetadataListener metadataRendererOutput);
}
