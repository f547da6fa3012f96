// Stand-in for ExoPlayer's MetadataOutput.
package metadata;

public interface MetadataListener {
}
