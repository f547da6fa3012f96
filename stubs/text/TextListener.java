// Stand-in for ExoPlayer's TextOutput.
package text;

public interface TextListener {
}
