package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's DatabaseError (see FirebaseDatabase): the error handed to
 * listeners, here made from an exception.
 */
public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(String.valueOf(e.getMessage()));
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
