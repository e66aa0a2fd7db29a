package com.meltavia.radioapp.data.source

import com.google.firebase.firestore.FirebaseFirestore
import com.meltavia.radioapp.data.entities.LiveRadio

import kotlinx.coroutines.tasks.await

class MusicDatabase {
    private val firestore = FirebaseFirestore.getInstance()
    private val liveRadioCollection = firestore.collection("live_radio")

    suspend fun getAllLiveRadios(): List<LiveRadio> {
        // Any exception, including a network or mapping failure, gives an empty list that looks
        // the same as an empty collection.
        return try {
            liveRadioCollection.get().await().toObjects(LiveRadio::class.java)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
