/*
 * Polls the connection's playback state in a loop in viewModelScope, so the loop ends when the
 * view model is cleared. Each pass estimates the current position and, when it differs from the
 * last published one, posts it together with MusicService.currentDuration. The pass then waits
 * UPDATE_PLAYER_POSITION_INTERVAL.
 */
package com.meltavia.radioapp.ui.home

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.radio.session.RadioBrowser
import com.meltavia.radioapp.other.Constants
import com.meltavia.radioapp.service.MusicService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Publishes the player's position and the current radio's duration while the view model lives.
 */
class HomeViewModel(musicServiceConnection: RadioBrowser) : ViewModel() {

    private val playbackState = musicServiceConnection.playbackState

    private val curSongDurationMutable = MutableLiveData<Long>()
    val curSongDuration: LiveData<Long> = curSongDurationMutable

    private val curPlayerPositionMutable = MutableLiveData<Long>()
    val curPlayerPosition: LiveData<Long> = curPlayerPositionMutable

    init {
        viewModelScope.launch {
            while (true) {
                // Before the first state arrives the value is null, and the pass only waits.
                val state = playbackState.value as PlaybackStateCompat?
                if (state != null) {
                    var position = state.position
                    // While playing, the position moves on from the time the state was published.
                    if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                        // For example, position 10000 ms published 2500 ms ago at speed 1.0 gives
                        // 12500 ms.
                        position += ((SystemClock.elapsedRealtime() - state.lastPositionUpdateTime) * state.playbackSpeed).toLong()
                    }
                    // While paused the position stays the same, so this check posts nothing on
                    // those passes.
                    if (curPlayerPosition.value != position) {
                        curPlayerPositionMutable.postValue(position)
                        curSongDurationMutable.postValue(MusicService.currentDuration)
                    }
                }
                delay(Constants.UPDATE_PLAYER_POSITION_INTERVAL)
            }
        }
    }
}
