// Stand-in for the image loader's transitions.
package imagetransition;

public enum ImageTransitions {
    DEFAULT
}
