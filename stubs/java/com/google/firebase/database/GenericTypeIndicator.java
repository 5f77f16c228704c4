package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's GenericTypeIndicator (see FirebaseDatabase): names the type a
 * caller reads a value as; the stand-in hands values on as they are stored.
 */
public abstract class GenericTypeIndicator<T> {
}
