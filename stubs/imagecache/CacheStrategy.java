// Stand-in for the image loader's disk cache strategies.
package imagecache;

public enum CacheStrategy {
    SOURCE
}
