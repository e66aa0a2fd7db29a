/*
 * Wraps the playable browser media items built from the fetched radios.
 */
package com.meltavia.radioapp.data.entities

import android.support.v4.media.MediaBrowserCompat

data class MediaData(
    val liveRadioMediaItems: List<MediaBrowserCompat.MediaItem>
)
