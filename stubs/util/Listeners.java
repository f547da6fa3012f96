// Stand-in for ExoPlayer's ListenerSet (its Event).
package util;

public final class Listeners {
    public interface Event {
        void invoke(Object listener);
    }
}
