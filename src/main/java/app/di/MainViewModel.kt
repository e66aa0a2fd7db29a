/*
 * Turns the service's browsable children under root_radios into a Resource list of LiveRadio for
 * the UI, and passes the connection's playback state and metadata through unchanged. The
 * subscription starts in init, right after radios is set to loading, and ends in onCleared, so the
 * list stays loading until the first children arrive.
 */
package app.di

import android.support.v4.media.MediaBrowserCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.radio.session.RadioBrowser
import com.meltavia.radioapp.data.entities.LiveRadio
import com.meltavia.radioapp.other.Resource

/**
 * The activity's view model: the radios the service offers, and the playing radio's metadata and
 * playback state, all from the connection to MusicService.
 */
class MainViewModel(@JvmField val musicServiceConnection: RadioBrowser) : ViewModel() {

    @JvmField val log: LiveData<String> = MutableLiveData()
    @JvmField val leftButton: LiveData<Boolean> = MutableLiveData()
    @JvmField val rightButton: LiveData<Boolean> = MutableLiveData()
    @JvmField val backText: LiveData<String> = MutableLiveData()
    @JvmField val title: LiveData<String> = MutableLiveData()

    /**
     * Only init and the subscription callback write this; the UI sees it through radios as
     * read-only LiveData.
     */
    private val radiosMutable = MutableLiveData<Resource<List<LiveRadio>>>()
    @JvmField val radios: LiveData<Resource<List<LiveRadio>>> = radiosMutable

    @JvmField val playbackState: LiveData<Any?> = musicServiceConnection.playbackState
    @JvmField val metadata: LiveData<Any?> = musicServiceConnection.metadata

    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            // Items keep the order the service sends them in, and a null media id becomes an empty
            // string.
            val items = children.map {
                LiveRadio(
                    it.mediaId ?: "",
                    it.description.title.toString(),
                    it.description.subtitle.toString(),
                    it.description.mediaUri.toString(),
                    it.description.iconUri.toString()
                )
            }
            // postValue lets the callback publish from any thread, and each load replaces the
            // whole list with a success result.
            radiosMutable.postValue(Resource.success(items))
        }
    }

    init {
        radiosMutable.postValue(Resource.loading(null))
        musicServiceConnection.mediaBrowser.subscribe(ROOT_ID, subscriptionCallback)
    }

    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.mediaBrowser.unsubscribe(ROOT_ID, subscriptionCallback)
    }

    private companion object {
        const val ROOT_ID = "root_radios"
    }
}
