// Stand-in for the Realm database: an in-memory store of records by class.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class m0_2 {
    private static final m0_2 DEFAULT = new m0_2();
    private final Map<Class<?>, List<Object>> records = new HashMap<>();

    public static m0_2 U() {
        return DEFAULT;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> where(Class<T> type) {
        return new ArrayList<>((List<T>) (List<?>) records.getOrDefault(type, new ArrayList<>()));
    }

    /**
     * Needs no write transaction, whereas Realm's insert throws IllegalStateException outside one.
     */
    public synchronized void insert(Object record) {
        records.computeIfAbsent(record.getClass(), k -> new ArrayList<>()).add(record);
    }

    public synchronized void delete(Object record) {
        List<Object> list = records.get(record.getClass());
        if (list != null) list.remove(record);
    }

    public synchronized void deleteAll() {
        records.clear();
    }
}
