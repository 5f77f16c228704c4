package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's Query (see FirebaseDatabase): the children of a location,
 * ordered by one child's value and limited to the string range [startAt, endAt].
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final String orderBy;
    final String start;
    final String end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    /**
     * This drops the listener from every query on the database, not only from this one as Firebase
     * does.
     */
    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object value = orderBy == null ? database.read(path) : children();
        final DataSnapshot snapshot = new DataSnapshot(key, value instanceof Map && ((Map<?, ?>) value).isEmpty() ? null : value);
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    /** The matching children in query order: by the ordering child's value (absent first), then by key. */
    Map<String, Object> children() {
        Object node = database.read(path);
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                String value = orderValue(entry.getValue());
                // Values compare as text, so 10 sorts before 9 here, unlike Firebase, which orders
                // numbers numerically and ahead of strings.
                if ((start == null || (value != null && value.compareTo(start) >= 0))
                        && (end == null || (value != null && value.compareTo(end) <= 0))) {
                    entries.add(new java.util.AbstractMap.SimpleEntry<>((String) entry.getKey(), entry.getValue()));
                }
            }
        }
        Collections.sort(entries, (a, b) -> {
            String va = orderValue(a.getValue()), vb = orderValue(b.getValue());
            int byValue = va == null ? (vb == null ? 0 : -1) : vb == null ? 1 : va.compareTo(vb);
            return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
        });
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private String orderValue(Object child) {
        if (orderBy == null) {
            return null;
        }
        Object value = child instanceof Map ? ((Map<?, ?>) child).get(orderBy) : null;
        return value == null ? null : String.valueOf(value);
    }
}
