/*
 * Keeps pending task names in insertion order, without duplicates. loadNext sets loaded to true
 * only when none remain, and ErrorHandler receives failures together with a retry action.
 */
package com.belrito.base.service;

import java.util.LinkedHashSet;
import java.util.Set;

import retry.RetryAction;

public class CollectionLoader {
    public final Set<String> pendingTasks = new LinkedHashSet<>();
    public ErrorHandler errorHandler;
    public boolean loaded;

    public void loadNext() {
        loaded = pendingTasks.isEmpty();
    }

    public interface ErrorHandler {
        void handle(CollectionLoader loader, Exception error, int code, RetryAction retry);
    }
}
