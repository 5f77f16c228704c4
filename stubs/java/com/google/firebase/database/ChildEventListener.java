package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's ChildEventListener (see FirebaseDatabase).
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /**
     * The database here never calls this, nor onCancelled, unlike Firebase, which reports
     * reordered children here.
     */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
