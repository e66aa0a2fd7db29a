/*
 * Media browser service built around one ExoPlayer. onCreate pulls the data source factory, player
 * and music source from the service component and launches a coroutine on a main-dispatcher scope.
 * It then wires a media session, notification manager, playback preparer, queue navigator and
 * player listener around that player. Browsing clients get a single root, and its children are
 * sent once the music source reports ready. onDestroy reverses the setup by unregistering the
 * receiver, cancelling the scope, detaching the listener and releasing the player, so it relies on
 * onCreate having run.
 */
package com.meltavia.radioapp.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import app.di.MediaProviders;
import app.di.RadioType;
import app.radio.session.QueueNavigator;

import browse.ChildrenLoadCallback;

import callback.NotificationUpdateCallback;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.meltavia.radioapp.data.source.FirebaseMusicSource;
import com.meltavia.radioapp.data.source.MusicDatabase;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import listener.MusicPlayerNotificationListener;

import musicservice.FetchMediaDataCoroutine;

import notification.MusicNotificationManager;
import notification.ServiceReceiver;

import playback.PlayerPreparedCallback;

import player.MusicPlaybackPreparer;
import player.MusicPlayerEventListener;

public final class MusicService extends MediaBrowserServiceCompat
        implements GeneratedComponentManager {

    /**
     * Static, so one value is shared by every instance rather than held per service.
     */
    public static long currentDuration;

    /**
     * Created on the first generatedComponent call under componentManagerLock; volatile, so the
     * unlocked null check sees a fully published manager.
     */
    public volatile ServiceComponentManager componentManager;

    public DefaultDataSourceFactory dataSourceFactory;
    public SimpleExoPlayer exoPlayer;
    public FirebaseMusicSource firebaseMusicSource;

    public MusicNotificationManager musicNotificationManager;

    public MediaSessionCompat mediaSession;

    public boolean isPlayerInitialized;

    public MusicPlayerEventListener musicPlayerEventListener;

    public final Object componentManagerLock = new Object();

    /**
     * Makes injectAndCreate fetch the dependencies only once, even if it is called again.
     */
    public boolean injected = false;

    public RadioType currentPlayingType = RadioType.RADIO;

    public final ContextScope serviceScope;

    public final ServiceReceiver receiver;

    /**
     * Builds the scope at construction so that it already exists when onCreate launches into it
     * and when onDestroy cancels it.
     */
    public MusicService() {
        JobImpl serviceJob = new JobImpl(null);
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // Joins the main dispatcher with a job owned by this service, so launched coroutines run
        // on the main thread and can all be cancelled together.
        CoroutineContext context = CoroutineContext.DefaultImpls.plus(mainDispatcher, serviceJob);
        // a scope always needs a job; add one when the context has none
        serviceScope = new ContextScope(context.get(Job.Key) == null ? context.plus(new JobImpl(null)) : context);
        // Created once here so that onDestroy unregisters the same object that onCreate
        // registered.
        receiver = new ServiceReceiver(3, this);
    }

    /**
     * Every client browses the radios from the same root.
     */
    @Override
    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("root_radios", null);
    }

    /**
     * Only "root_radios" has children. If whenReady returns false, result.detach() is called and
     * ChildrenLoadCallback is left to deliver the list. Any other parent id is answered with null.
     */
    @Override
    public final void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (parentId.equals("root_radios")) {
            if (!getFirebaseMusicSource().whenReady(new ChildrenLoadCallback(result, 1, this))) {
                result.detach();
            }
        } else {
            result.sendResult(null);
        }
    }

    public final SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public final FirebaseMusicSource getFirebaseMusicSource() {
        return firebaseMusicSource;
    }

    /**
     * Fetches the three dependencies from the service component on the first call, then always
     * runs the framework onCreate. FirebaseMusicSource is constructed directly from the provided
     * MusicDatabase rather than taken from a provider of its own.
     */
    public final void injectAndCreate() {
        if (!injected) {
            injected = true;
            MediaProviders providers = (MediaProviders) generatedComponent();
            dataSourceFactory = (DefaultDataSourceFactory) providers.dataSourceFactoryProvider.get();
            exoPlayer = (SimpleExoPlayer) providers.exoPlayerProvider.get();
            firebaseMusicSource = new FirebaseMusicSource((MusicDatabase) providers.databaseProvider.get());
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Must run first, because every later step reads exoPlayer or firebaseMusicSource, and
        // both are null until it runs.
        injectAndCreate();

        FetchMediaDataCoroutine fetchMediaData = new FetchMediaDataCoroutine(this, null);
        // Launched in serviceScope, so cancelling that scope in onDestroy also cancels this
        // coroutine if it is still running.
        BuildersKt.launch(serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fetchMediaData);

        PackageManager packageManager = getPackageManager();
        Intent launchIntent;
        PendingIntent activityIntent;
        // If there is no package manager or no launch intent, the session gets a null activity
        // intent.
        if (packageManager != null
                && (launchIntent = packageManager.getLaunchIntentForPackage(getPackageName())) != null) {
            // FLAG_IMMUTABLE stops whoever fires the PendingIntent from changing the wrapped
            // launch intent; newer Android releases require one of the mutability flags.
            activityIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            activityIntent = null;
        }

        MediaSessionCompat session = new MediaSessionCompat(this, "MusicService", null, null);
        session.setSessionActivity(activityIntent);
        // An active session is one that can receive media button events and transport controls.
        session.setActive(true);
        mediaSession = session;

        // attach the session token to the browser service
        MediaSessionCompat.Token token = session.getSessionToken();
        setSessionToken(token);

        // Read back from the service and null-checked, so a missing token throws here instead of
        // reaching the notification manager.
        MediaSessionCompat.Token sessionToken = getSessionToken();
        Intrinsics.checkNotNull(sessionToken);
        MusicPlayerNotificationListener notificationListener = new MusicPlayerNotificationListener(this);
        NotificationUpdateCallback notificationCallback = new NotificationUpdateCallback(2, this);
        // The notification manager gets the session token plus a listener and an update callback
        // that both hold this service.
        musicNotificationManager = new MusicNotificationManager(this, sessionToken, notificationListener, notificationCallback);

        FirebaseMusicSource source = getFirebaseMusicSource();
        PlayerPreparedCallback preparedCallback = new PlayerPreparedCallback(2, this);
        // The preparer reads from the same music source that browsing uses and gets a callback
        // that holds this service.
        MusicPlaybackPreparer playbackPreparer = new MusicPlaybackPreparer(source, preparedCallback);

        //build mediasssion connector
        MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);

        // set the playback preparer
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer);

        // set the queue navigator
        QueueNavigator queueNavigator = new QueueNavigator(this);
        mediaSessionConnector.setQueueNavigator(queueNavigator);

        // connect the player to the session
        SimpleExoPlayer connectorPlayer = getExoPlayer();
        // Once setPlayer runs, the connector routes session commands to this player and publishes
        // the player's state to the session.
        mediaSessionConnector.setPlayer(connectorPlayer);

        musicPlayerEventListener = new MusicPlayerEventListener(this);
        SimpleExoPlayer eventPlayer = getExoPlayer();
        // Kept in a field so that onDestroy can remove this exact listener object.
        eventPlayer.addListener(musicPlayerEventListener);

        // hand the player to the notification manager on the main thread
        SimpleExoPlayer notificationPlayer = getExoPlayer();
        PlayerNotificationManager playerNotificationManager = musicNotificationManager.notificationManager;
        playerNotificationManager.setPlayer(notificationPlayer);

        // The player pauses when the audio output becomes noisy; onDestroy unregisters this.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        // The superclass runs first, then teardown proceeds in order: receiver, coroutine scope,
        // player listener, player.
        super.onDestroy();
        unregisterReceiver(receiver);
        ContextScope scope = serviceScope;
        Job job = scope.getCoroutineContext().get(Job.Key);
        // The constructor always gives serviceScope a job, so this throw is not reached for that
        // scope.
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        // Cancels the scope's job and with it every coroutine launched in serviceScope, including
        // the one started in onCreate.
        CoroutineScopeKt.cancel(scope, null);
        // Removes the listener added in onCreate before the player is released.
        getExoPlayer().removeListener(musicPlayerEventListener);
        // Frees the player's resources; the player must not be used after this call.
        getExoPlayer().release();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        // Stops playback when the user removes the app's task but does not release the player;
        // onDestroy does the release.
        getExoPlayer().stop();
    }
}
