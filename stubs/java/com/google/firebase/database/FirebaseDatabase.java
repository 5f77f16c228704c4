package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database (client and server, com.google.firebase:firebase-database),
 * which no registry serves: one in-memory JSON tree per database URL, kept for the life of the process.
 * A write changes the tree at once; child listeners then hear of each child that entered, changed or
 * left their query, and completion and value listeners are answered, on the main thread as the real
 * client does. A database starts with the tree the stand-in server seeded under its name (the first label of its
 * URL's host, as the old client names it), else empty. Only the members that the app and GeoFire 2.3.1 call.
 */
public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> BY_URL = new HashMap<>();
    private static final Map<String, Object> SEEDS = new HashMap<>();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        String url = app.getOptions().getDatabaseUrl();
        FirebaseDatabase database = BY_URL.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            database.root = normalize(SEEDS.get(url == null ? null : URI.create(url).getHost().split("\\.")[0]));
            BY_URL.put(url, database);
        }
        return database;
    }

    /** The stand-in server's seed data: the first tree of the database of that name made from now on. */
    public static synchronized void seed(String name, Map<?, ?> tree) {
        SEEDS.put(name, tree);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void write(List<String> path, Object value) {
        root = replace(root, path, 0, normalize(value));
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.update();
        }
    }

    synchronized void listen(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        registration.update();
    }

    synchronized void unlisten(ChildEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener) {
                registrations.remove(i);
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Copies the path down to the changed node, so that snapshots already handed out stay as they were. */
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = replace(copy.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            copy.remove(path.get(depth));
        } else {
            copy.put(path.get(depth), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Maps and lists are copied (a map with no values is no node); numbers, strings and booleans are kept. */
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    copy.put(String.valueOf(entry.getKey()), child);
                }
            }
            return copy.isEmpty() ? null : copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        return value;
    }

    /** A child listener on a query, with the children it has been told of. */
    private static final class Registration {
        final Query query;
        final ChildEventListener listener;
        Map<String, Object> known = new LinkedHashMap<>();

        Registration(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void update() {
            final Map<String, Object> now = query.children();
            for (final Map.Entry<String, Object> old : known.entrySet()) {
                if (!now.containsKey(old.getKey())) {
                    post(() -> listener.onChildRemoved(new DataSnapshot(old.getKey(), old.getValue())));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> entry : now.entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                final String previousName = previous;
                if (!known.containsKey(entry.getKey())) {
                    post(() -> listener.onChildAdded(snapshot, previousName));
                } else if (!known.get(entry.getKey()).equals(entry.getValue())) {
                    post(() -> listener.onChildChanged(snapshot, previousName));
                }
                previous = entry.getKey();
            }
            known = now;
        }
    }
}
