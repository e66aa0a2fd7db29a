/*
 * Loads the live radios from MusicDatabase, stores each as MediaMetadataCompat in liveRadios, and
 * converts that list into browser media items or one ExoPlayer concatenated source. fetchMediaData
 * must finish before the conversions, which otherwise work on an empty list. The state moves from
 * STATE_CREATED through STATE_INITIALIZING to STATE_INITIALIZED or STATE_ERROR. Until then,
 * whenReady queues callbacks, and setState calls them on the terminal state with true only for
 * success.
 */
package com.meltavia.radioapp.data.source

import android.content.ContentValues.TAG
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.util.Log

import androidx.core.net.toUri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.meltavia.radioapp.data.entities.MediaData
import com.meltavia.radioapp.data.entities.MediaSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirebaseMusicSource(private val musicDatabase: MusicDatabase) {

    /**
     * Empty until fetchMediaData succeeds, and then replaced as a whole list; both converters read
     * it.
     */
    var liveRadios = emptyList<MediaMetadataCompat>()

    /**
     * Callbacks queued by whenReady while loading; setState invokes them when a terminal state is
     * set.
     */
    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    private fun MediaMetadataCompat.toMediaDescription(): MediaDescriptionCompat {
        // The stream URL that fetchMediaData stores under METADATA_KEY_MEDIA_URI becomes the media
        // URI. The other fields come from the metadata's description, which is built from the
        // display keys set in fetchMediaData.
        val mUri = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        val uri = mUri.toUri()
        return MediaDescriptionCompat.Builder()
            .setMediaId(description.mediaId)
            .setTitle(description.title)
            .setSubtitle(description.subtitle)
            .setIconUri(description.iconUri)
            .setMediaUri(uri)
            .build()
    }

    private fun MediaMetadataCompat.toMediaSource(dataSourceFactory: DefaultDataSourceFactory): ProgressiveMediaSource {
        val mUri = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        val uri = mUri.toUri()

        // Each radio becomes a progressive source read through the given data source factory.
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))

    }

    fun asMediaItems(): MediaData {
        val liveRadioMediaItems = liveRadios.mapNotNull { metadata ->
            val description = metadata.toMediaDescription()
            // Radios with a null or empty media id are dropped. For example, a Firestore document
            // missing mediaId gets LiveRadio's default "", so 5 radios with one such document give
            // 4 items.
            description.mediaId?.takeIf { it.isNotEmpty() }?.let {
                // FLAG_PLAYABLE marks every item as directly playable; none is browsable.
                MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
            }
        }.toMutableList()
        Log.d(TAG, "Created ${liveRadioMediaItems.size} live radio media items")
        return MediaData(liveRadioMediaItems)
    }


    fun asMediaSource(dataSourceFactory: DefaultDataSourceFactory): MediaSource {
        Log.d(TAG, "Creating media source...")
        val liveRadiosConcatenatingMediaSource = ConcatenatingMediaSource()
        // No radio is skipped here, so source positions follow liveRadios and can differ from
        // media item positions when asMediaItems dropped some.
        liveRadios.forEach { metadata ->
            val mediaSource = metadata.toMediaSource(dataSourceFactory)
            liveRadiosConcatenatingMediaSource.addMediaSource(mediaSource)
        }
        Log.d(TAG, "Added ${liveRadios.size} live radios to liveRadiosConcatenatingMediaSource")
        return MediaSource(liveRadiosConcatenatingMediaSource)
    }

    /**
     * The query and mapping run on IO, and the terminal state is set on Main so listeners run on
     * the main thread.
     */
    suspend fun fetchMediaData() = withContext(Dispatchers.IO) {
        Log.d(TAG, "Fetching media data...")
        // Keeps whenReady queueing actions until the fetch ends.
        setState(State.STATE_INITIALIZING)
        // A failed query returns null, and the fetch ends in STATE_ERROR, set on the main thread.
        val liveRadioList = musicDatabase.getAllLiveRadios()
            ?: return@withContext withContext(Dispatchers.Main) { setState(State.STATE_ERROR) }
        // One field can feed several keys: subtitle goes to artist, display subtitle and
        // description, imageUrl to icon and album art, and title to title and display title.
        liveRadios = liveRadioList.map { radio ->
            MediaMetadataCompat.Builder().apply {
                putString(
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    radio.subtitle,
                )
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, radio.mediaId)
                putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                    radio.title,
                )
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, radio.title)
                putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                    radio.imageUrl,
                )
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, radio.songUrl)
                putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    radio.imageUrl,
                )
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, radio.subtitle)
                putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                    radio.subtitle,
                )
            }.build()
        }
        Log.d(TAG, "Fetched ${liveRadios.size} live radios from database")
        withContext(Dispatchers.Main) {
            setState(State.STATE_INITIALIZED)
            Log.d(TAG, "State changed to: $state")
        }
    }

    /**
     * Returns false when the action was queued and true when it already ran; after STATE_ERROR,
     * for example, it calls action(false) at once.
     */
    fun whenReady(action: (Boolean) -> Unit): Boolean {
        return if (state == State.STATE_CREATED || state == State.STATE_INITIALIZING) {
            onReadyListeners += action
            Log.d(TAG, "Action added to onReadyListeners, current size: ${onReadyListeners.size}")
            false // We will notify the caller later
        } else {
            // An exception from an immediate action is logged and not rethrown; queued actions run
            // in setState without this catch.
            try {
                action(state == State.STATE_INITIALIZED)
                Log.d(TAG, "Action executed immediately")
            } catch (e: Exception) {
                Log.e(TAG, "Error while executing action: ${e.message}")
            }
            true
        }
    }

    /**
     * Changed only through setState.
     */
    internal var state: State = State.STATE_CREATED

    /**
     * [State.STATE_INITIALIZED] - when initialization is complete and its sucessful
     * [State.STATE_ERROR] - when an error occurs
     * @param newState The new state to set.
     */
    private fun setState(newState: State) {
        // Only terminal states notify listeners, and the state write and the calls happen inside
        // one lock on the listener list.
        if (newState == State.STATE_INITIALIZED || newState == State.STATE_ERROR) {
            synchronized(onReadyListeners) {
                state = newState
                Log.d(TAG, "State changed to: $state")
                onReadyListeners.forEach { listener ->
                    listener(state == State.STATE_INITIALIZED)
                }
            }
        } else {
            // Non-terminal states change without the lock and notify no listener.
            state = newState
            Log.d(TAG, "State changed to: $state")
        }
    }
}
