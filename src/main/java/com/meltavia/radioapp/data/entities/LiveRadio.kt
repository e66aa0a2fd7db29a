/*
 * Holds one live radio's id, texts, stream URL and image URL.
 */
package com.meltavia.radioapp.data.entities

data class LiveRadio(
    val mediaId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val songUrl: String = "",
    val imageUrl: String = ""
)
