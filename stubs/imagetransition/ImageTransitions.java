// Stand-in for the image loader's transitions (outside code, not available here).
package imagetransition;

public enum ImageTransitions {
    DEFAULT
}
