// Stand-in for Firebase's FirebaseMessaging (its Rpc and executor).
package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.Rpc;
import java.util.concurrent.Executor;

public final class FirebaseMessaging {
    public final GmsRpc d;
    public final Executor g;

    public FirebaseMessaging(Rpc rpc, Executor executor) {
        d = new GmsRpc(rpc);
        g = executor;
    }

    public static final class GmsRpc {
        public final Rpc c;

        GmsRpc(Rpc rpc) {
            c = rpc;
        }
    }
}
