package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's error: the reason a collection could not be read.
 */
public final class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
