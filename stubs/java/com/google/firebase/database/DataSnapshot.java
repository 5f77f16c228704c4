package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's DataSnapshot (see FirebaseDatabase): a key and the value that
 * stood under it (maps, lists, strings, numbers, booleans) when it was taken.
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        return (T) value;
    }
}
