// Stand-in for Google Play services' cloud messaging Rpc: hands out its queued messages.
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;
import java.util.ArrayDeque;
import java.util.Queue;

public final class Rpc {
    public final Queue<CloudMessage> proxied = new ArrayDeque<>();

    public Task<CloudMessage> getProxiedNotificationData() {
        return new Task<>(proxied.poll());
    }
}
