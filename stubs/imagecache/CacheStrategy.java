// Stand-in for the image loader's disk cache strategies (outside code, not available here).
package imagecache;

public enum CacheStrategy {
    SOURCE
}
