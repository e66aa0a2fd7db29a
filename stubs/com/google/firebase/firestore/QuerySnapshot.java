package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the documents a query returned. toObjects maps each document's fields onto a new
 * instance of the given class by field name; fields the class lacks are skipped.
 */
public final class QuerySnapshot {
    private final JSONArray documents;

    QuerySnapshot(JSONArray documents) {
        this.documents = documents;
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> result = new ArrayList<>();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            for (int i = 0; i < documents.length(); i++) {
                JSONObject document = documents.getJSONObject(i);
                T object = constructor.newInstance();
                for (Iterator<String> keys = document.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Field field;
                    try {
                        // getDeclaredField finds only fields declared on the type itself, so this
                        // stub leaves inherited fields unset, while Firestore's mapper also fills
                        // superclass properties.
                        field = type.getDeclaredField(key);
                    } catch (NoSuchFieldException e) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(object, field.getType() == String.class ? document.getString(key) : document.get(key));
                }
                result.add(object);
            }
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException("Could not map documents to " + type.getName(), e);
        }
        return result;
    }
}
