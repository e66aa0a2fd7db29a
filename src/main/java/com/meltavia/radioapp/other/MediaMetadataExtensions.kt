package com.meltavia.radioapp.other

import android.support.v4.media.MediaMetadataCompat
import com.meltavia.radioapp.data.entities.LiveRadio

/**
 * The radio that a session's metadata describes; null fields become empty strings.
 */
fun MediaMetadataCompat.toLiveRadio(): LiveRadio = LiveRadio(
    getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "",
    description.title?.toString() ?: "",
    description.subtitle?.toString() ?: "",
    getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "",
    description.iconUri?.toString() ?: ""
)
