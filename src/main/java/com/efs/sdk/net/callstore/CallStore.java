/*
 * Keeps a static lookup from each OkHttp Call to its CallRecord, held weakly so an entry goes away
 * once its Call is no longer reachable.
 */
package com.efs.sdk.net.callstore;

import okhttp3.Call;

import java.util.WeakHashMap;

public final class CallStore {
    private static final WeakHashMap<Call, CallRecord> registry = new WeakHashMap<>();

    public static void register(Call call, CallRecord record) {
        registry.put(call, record);
    }

    public static CallRecord find(Call call) {
        return registry.get(call);
    }

    public static void unregister(Call call) {
        registry.remove(call);
    }
}
