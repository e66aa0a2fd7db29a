package com.meltavia.radioapp.data.source

import com.google.firebase.firestore.FirebaseFirestore
import com.meltavia.radioapp.data.entities.LiveRadio

import kotlinx.coroutines.tasks.await

class MusicDatabase {
    private val firestore = FirebaseFirestore.getInstance()
    private val liveRadioCollection = firestore.collection("live_radio")

    suspend fun getAllLiveRadios(): List<LiveRadio>? {
        // Any exception, including a network or mapping failure, gives null, which the caller
        // tells apart from an empty collection.
        return try {
            liveRadioCollection.get().await().toObjects(LiveRadio::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
