package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for a Firestore collection: get() reads its file; a missing or unreadable file fails
 * the task.
 */
public final class CollectionReference {
    private final File file;

    CollectionReference(File file) {
        this.file = file;
    }

    public Task<QuerySnapshot> get() {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return Tasks.forResult(new QuerySnapshot(new JSONArray(text)));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFirestoreException("Could not read " + file, e));
        }
    }
}
