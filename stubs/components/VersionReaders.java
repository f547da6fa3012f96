// Stand-in for Firebase's LibraryVersionComponent (its version extractor).
package components;

public final class VersionReaders {
    public interface Reader {
        String read(Object context);
    }
}
