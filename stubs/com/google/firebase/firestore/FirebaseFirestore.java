package com.google.firebase.firestore;

import java.io.File;

/**
 * Stand-in for the Firestore client, which no package registry serves. It reads each collection
 * from a local folder instead of the Firestore server: the collection "name" is the JSON file
 * name.json (an array of documents, each an object of fields) in the folder that the system
 * property firestore.data.dir names (default: stubs/firestore-data).
 */
public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        File folder = new File(System.getProperty("firestore.data.dir", "stubs/firestore-data"));
        return new CollectionReference(new File(folder, collectionPath + ".json"));
    }
}
