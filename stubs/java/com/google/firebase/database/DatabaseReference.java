package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Realtime Database's DatabaseReference (see FirebaseDatabase): a location in the
 * in-memory tree. Priorities are accepted and not kept; queries here order by a child's value.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null, null);
    }

    public void setValue(Object value, Object priority, final CompletionListener listener) {
        database.write(path, value);
        if (listener != null) {
            FirebaseDatabase.post(() -> listener.onComplete(null, this));
        }
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
