/*
 * Tests the radio data path. Host.radios writes sample radios, given as id, title and subtitle
 * triples, into a folder. MusicDatabase reads them, FirebaseMusicSource fetches them into metadata
 * and tracks its state, and MusicPlaybackPreparer finds a radio by media id. Coroutines are
 * launched on the main dispatcher, so nothing runs until Host.run drives the looper.
 */
package com.meltavia.radioapp.data.source

import android.support.v4.media.MediaMetadataCompat
import com.meltavia.radioapp.Host
import com.meltavia.radioapp.data.entities.LiveRadio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.MusicPlaybackPreparer
import java.nio.file.Files

/** The rules the radio list and playback rest on: the database, the source's states, the preparer. */
@RunWith(RobolectricTestRunner::class)
class SourceRulesTest {

    private fun fetch(source: FirebaseMusicSource) {
        val job = CoroutineScope(Dispatchers.Main).launch { source.fetchMediaData() }
        // Steps in slices of 10 until the job completes, so the wait ends as soon as the fetch
        // does. A fetch that never completes keeps this loop running.
        while (!job.isCompleted) Host.run(10)
    }

    @Test
    fun databaseMapsEachDocumentOntoALiveRadio() {
        val folder = Host.radios("r1", "First", "One", "r2", "Second", "Two")
        val radios = mutableListOf<LiveRadio>()
        // Runs only once Host.run(200) below drives the main looper.
        CoroutineScope(Dispatchers.Main).launch { radios += MusicDatabase().getAllLiveRadios()!! }
        Host.run(200)
        assertEquals(listOf("r1", "r2"), radios.map { it.mediaId })
        assertEquals("Second", radios[1].title)
        assertEquals("Two", radios[1].subtitle)
        assertEquals(folder.resolve("r2.wav").toURI().toString(), radios[1].songUrl)
        assertTrue(radios[1].imageUrl.endsWith("ic_play.png"))
    }

    @Test
    fun failedFetchEndsInErrorAndTellsTheWaitingListeners() {
        // A fresh empty folder holds no collection file, so reading it fails and the fetch must
        // end in STATE_ERROR.
        System.setProperty("firestore.data.dir", Files.createTempDirectory("none").toString())
        val source = FirebaseMusicSource(MusicDatabase())
        val calls = mutableListOf<Boolean>()
        source.whenReady { calls += it }
        fetch(source)
        assertEquals(State.STATE_ERROR, source.state)
        // A listener added before the fetch is called exactly once, with false because the fetch
        // failed.
        assertEquals(listOf(false), calls)
        assertTrue(source.liveRadios.isEmpty())
    }

    @Test
    fun whenReadyQueuesUntilTheFetchEndsThenRunsAtOnce() {
        Host.radios("r1", "First", "One")
        val source = FirebaseMusicSource(MusicDatabase())
        val calls = mutableListOf<Boolean>()
        // While the fetch has not finished, whenReady returns false and queues the listener.
        // Afterward it returns true and calls the listener at once, with true only when the state
        // is not an error.
        assertFalse(source.whenReady { calls += it })
        assertEquals(emptyList<Boolean>(), calls)
        fetch(source)
        assertEquals(listOf(true), calls)
        assertTrue(source.whenReady { calls += it })
        assertEquals(listOf(true, true), calls)
        assertEquals("First", source.liveRadios[0].getString(MediaMetadataCompat.METADATA_KEY_TITLE))

        // Setting the state directly shows that an error also counts as finished: the listener
        // runs at once and gets false.
        source.state = State.STATE_ERROR
        assertTrue(source.whenReady { calls += it })
        assertEquals(listOf(true, true, false), calls)
    }

    @Test
    fun preparerHandsTheMatchingRadioOrNull() {
        Host.radios("r1", "First", "One", "r2", "Second", "Two")
        val source = FirebaseMusicSource(MusicDatabase())
        fetch(source)
        val found = mutableListOf<String?>()
        // Records the media id of whatever the preparer hands over, so a null entry means no radio
        // matched.
        val preparer = MusicPlaybackPreparer(source) { found += it?.description?.mediaId; Unit }
        preparer.onPrepareFromMediaId("r2", true, null)
        // An unknown id must still reach the callback, as null, rather than being dropped.
        preparer.onPrepareFromMediaId("unknown", true, null)
        assertEquals(listOf("r2", null), found)
    }
}
