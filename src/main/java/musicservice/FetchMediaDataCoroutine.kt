package musicservice

import com.meltavia.radioapp.service.MusicService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The work MusicService launches in its scope on create: fetching the radios.
 */
class FetchMediaDataCoroutine(
    private val service: MusicService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.firebaseMusicSource.fetchMediaData()
    }
}
