/*
 * Wraps the ExoPlayer concatenated source holding one source per radio.
 */
package com.meltavia.radioapp.data.entities

import com.google.android.exoplayer2.source.ConcatenatingMediaSource

data class MediaSource(
    val liveRadiosConcatenatingMediaSource: ConcatenatingMediaSource
)
