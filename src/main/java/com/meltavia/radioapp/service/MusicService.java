package com.meltavia.radioapp.service;

import D.f_2;

import H2.g_2;

import L4.i;

import U4.h_2;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.t_2;
import android.support.v4.media.session.y_2;

import app.di.MediaProviders;
import app.di.RadioType;

import browse.ChildrenLoadCallback;

import c5.B_2;
import c5.P_2;
import c5.Q_2;
import c5.T_2;
import c5.Y_2;
import c5.Z_2;
import c5.s_2;

import callback.NotificationUpdateCallback;

import com.meltavia.radioapp.data.source.FirebaseMusicSource;
import com.meltavia.radioapp.data.source.MusicDatabase;

import g5.d_2;
import g5.n_2;

import i0.k_2;
import i0.p;

import j2.v_2;

import java.util.ArrayList;

import listener.MusicPlayerNotificationListener;

import musicservice.FetchMediaDataCoroutine;
import musicservice.MusicQueueNavigator;
import musicservice.MusicService_GeneratedInjector;

import notification.MusicNotificationManager;
import notification.ServiceReceiver;

import playback.PlayerPreparedCallback;

import player.MusicPlaybackPreparer;
import player.MusicPlayerEventListener;

import r1.A_2;
import r1.C0_2;

import t4.j_2;

import v4.b_2;

/**
 * Playback service. onCreate wires the player, media session, connector and notification manager;
 * onDestroy cancels the scope and detaches the player listener.
 */
public final class MusicService extends p
        implements b_2 {

    /**
     * Static, so every instance of the service shares one value.
     */
    public static long currentDuration;

    public volatile j_2 componentManager;

    public v_2 downloadRequest;
    public C0_2 exoPlayer;
    public FirebaseMusicSource firebaseMusicSource;

    public MusicNotificationManager musicNotificationManager;

    public y_2 mediaSession;

    public boolean isPlayerInitialized;

    public MusicPlayerEventListener musicPlayerEventListener;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public RadioType currentPlayingType = RadioType.RADIO;

    public final d_2 serviceScope;

    public final ServiceReceiver receiver;

    public MusicService() {
        // The job is part of the scope context, so cancelling it in onDestroy stops
        // FetchMediaDataCoroutine and anything else launched in serviceScope.
        T_2 serviceJob = new T_2(null);
        i5.d_2 defaultDispatcher = B_2.a;
        Z_2 mainDispatcher = n_2.a;
        i context = g_2.t(mainDispatcher, serviceJob);
        // a scope always needs a job; add one when the context has none
        serviceScope = new d_2(context.i(s_2.i) == null ? context.d(new T_2(null)) : context);
        receiver = new ServiceReceiver(3, this);
    }

    /**
     * Only "root_radios" has children. If whenReady returns false, result.a() is called and
     * ChildrenLoadCallback is left to deliver the list. Any other parent id is answered with null.
     */
    @Override
    public final void b(String parentId, k_2 result) {
        if (parentId.equals("root_radios")) {
            if (!getFirebaseMusicSource().whenReady(new ChildrenLoadCallback(result, 1, this))) {
                result.a();
            }
        } else {
            result.d(null);
        }
    }

    public final C0_2 getExoPlayer() {
        return exoPlayer;
    }

    public final FirebaseMusicSource getFirebaseMusicSource() {
        return firebaseMusicSource;
    }

    /**
     * Injects at most once, but always calls super.onCreate, so onCreate must call this first and
     * never call super itself. firebaseMusicSource is built here from the provided database, not
     * taken from a provider.
     */
    public final void injectAndCreate() {
        if (!injected) {
            injected = true;
            MediaProviders providers = (MediaProviders) (MusicService_GeneratedInjector) generatedComponent();
            downloadRequest = (v_2) providers.dataSourceFactoryProvider.get();
            exoPlayer = (C0_2) providers.exoPlayerProvider.get();
            firebaseMusicSource = new FirebaseMusicSource((MusicDatabase) providers.musicDatabaseProvider.get());
        }
        super.onCreate();
    }

    /**
     * Double-checked locking. The field is volatile, so a thread that skips the lock still sees a
     * fully built manager.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new j_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Must come first: until injection runs, getExoPlayer and getFirebaseMusicSource return
        // null.
        injectAndCreate();

        FetchMediaDataCoroutine fetchMediaData = new FetchMediaDataCoroutine(this, null);
        // Fetching starts before the session exists and runs in serviceScope.
        c5.v_2.g(serviceScope, fetchMediaData);

        PackageManager packageManager = getPackageManager();
        Intent launchIntent;
        PendingIntent activityIntent;
        // With no launch intent, the session activity is null. Android 12 and later require a
        // mutability flag, hence FLAG_IMMUTABLE.
        if (packageManager != null
                && (launchIntent = packageManager.getLaunchIntentForPackage(getPackageName())) != null) {
            activityIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            activityIntent = null;
        }

        y_2 session = new y_2(this, "MusicService", null, null);
        t_2 sessionImpl = (t_2) session.i;
        sessionImpl.a.setSessionActivity(activityIntent);
        session.s0(true);
        mediaSession = session;

        // attach the session token to the browser service
        MediaSessionCompat$Token token = sessionImpl.b;
        // The token can be set only once. A second onCreate on the same instance throws here.
        if (token == null) {
            throw new IllegalArgumentException("Session token may not be null");
        }
        if (this.m != null) {
            throw new IllegalStateException("The session token has already been set");
        }
        this.m = token;
        i0.d_2 serviceImpl = h;
        ((p) serviceImpl.d).l.b(new f_2(15, serviceImpl, token, false));

        MediaSessionCompat$Token sessionToken = this.m;
        h_2.c(sessionToken);
        MusicPlayerNotificationListener notificationListener = new MusicPlayerNotificationListener(this);
        NotificationUpdateCallback notificationCallback = new NotificationUpdateCallback(2, this);
        musicNotificationManager = new MusicNotificationManager(this, sessionToken, notificationListener, notificationCallback);

        FirebaseMusicSource source = getFirebaseMusicSource();
        PlayerPreparedCallback preparedCallback = new PlayerPreparedCallback(2, this);
        MusicPlaybackPreparer playbackPreparer = new MusicPlaybackPreparer(source, preparedCallback);

        //build mediasssion connector
        Object connectorInit = x1.d_2.n;
        x1.d_2 mediaSessionConnector = new x1.d_2(mediaSession);

        // set the playback preparer
        MusicPlaybackPreparer currentPreparer = mediaSessionConnector.j;
        ArrayList commandReceivers = mediaSessionConnector.d;
        // When a preparer is replaced, the old one leaves the command receivers and the new one is
        // added once, so the list never holds duplicates.
        if (currentPreparer != playbackPreparer) {
            if (currentPreparer != null) {
                commandReceivers.remove(currentPreparer);
            }
            mediaSessionConnector.j = playbackPreparer;
            if (!commandReceivers.contains(playbackPreparer)) {
                commandReceivers.add(playbackPreparer);
            }
            mediaSessionConnector.e();
        }

        // set the queue navigator
        MusicQueueNavigator queueNavigator = new MusicQueueNavigator(this);
        MusicQueueNavigator currentNavigator = mediaSessionConnector.k;
        // Same replacement rule as the preparer: at most one navigator among the command
        // receivers.
        if (currentNavigator != queueNavigator) {
            if (currentNavigator != null) {
                commandReceivers.remove(currentNavigator);
            }
            mediaSessionConnector.k = queueNavigator;
            if (!commandReceivers.contains(queueNavigator)) {
                commandReceivers.add(queueNavigator);
            }
        }

        // connect the player to the session
        C0_2 connectorPlayer = getExoPlayer();
        connectorPlayer.T();
        A_2 connectorPlayerInternal = connectorPlayer.i;
        k2.a_2.e(connectorPlayerInternal.y == mediaSessionConnector.b);
        C1.e_2 previousPlayer = mediaSessionConnector.i_2;
        x1.b_2 componentListener = mediaSessionConnector.c;
        // The listener leaves any previous player before it is attached to the new one, so only
        // one player reports to the connector.
        if (previousPlayer != null) {
            previousPlayer.I(componentListener);
        }
        mediaSessionConnector.i_2 = connectorPlayer;
        connectorPlayer.T();
        connectorPlayerInternal.U(componentListener);
        mediaSessionConnector.e();
        mediaSessionConnector.d();

        musicPlayerEventListener = new MusicPlayerEventListener(this);
        C0_2 eventPlayer = getExoPlayer();
        eventPlayer.T();
        eventPlayer.i.U(musicPlayerEventListener);

        // hand the player to the notification manager on the main thread
        C0_2 notificationPlayer = getExoPlayer();
        i2.e_2 playerNotificationManager = (i2.e_2) musicNotificationManager.notificationManager;
        // Both looper checks require onCreate to run on the main thread.
        k2.a_2.i(Looper.myLooper() == Looper.getMainLooper());
        notificationPlayer.T();
        A_2 notificationPlayerInternal = notificationPlayer.i;
        k2.a_2.e(notificationPlayerInternal.y == Looper.getMainLooper());
        C1.e_2 currentPlayer = playerNotificationManager.q;
        // Setting the same player again does nothing. Message 0 is sent only when none is pending,
        // so repeated updates merge into one.
        if (currentPlayer != notificationPlayer) {
            i2.d_2 playerListener = playerNotificationManager.i;
            if (currentPlayer != null) {
                currentPlayer.I(playerListener);
            }
            playerNotificationManager.q = notificationPlayer;
            notificationPlayer.T();
            notificationPlayerInternal.U(playerListener);
            Handler mainHandler = playerNotificationManager.f;
            if (!mainHandler.hasMessages(0)) {
                mainHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        d_2 scope = serviceScope;
        P_2 job = (P_2) scope.h.i(s_2.i);
        // The constructor always gives the scope a job, so this is not expected to throw.
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        Y_2 jobSupport = (Y_2) job;
        jobSupport.g(new Q_2(jobSupport.j(), null, jobSupport));
        // Removes the listener added in onCreate before U() is called on the player.
        getExoPlayer().I(musicPlayerEventListener);
        getExoPlayer().U();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        getExoPlayer().R();
    }
}
