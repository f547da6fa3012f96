/*
 * A Runnable that calls loadNext on the given CollectionLoader each time it runs, so it can be
 * passed on as a retry action.
 */
package retry;

import com.belrito.base.service.CollectionLoader;

public final class RetryAction implements Runnable {
    private final CollectionLoader loader;

    public RetryAction(CollectionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loadNext();
    }
}
