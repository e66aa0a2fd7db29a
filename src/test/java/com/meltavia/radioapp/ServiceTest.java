/*
 * Exercises MusicService through its outside surfaces: browser subscriptions, the session's queue
 * and transport controls, and the notification and foreground state. It also covers a failed load,
 * a dropped connection, task removal and destroy. Setup writes two radios, binds the real service,
 * builds MainActivity and runs the loopers for a second before each test.
 */
package com.meltavia.radioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.meltavia.radioapp.data.source.State;
import com.meltavia.radioapp.other.Constants;
import com.meltavia.radioapp.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import musicservice.FetchMediaDataCoroutine;

/** The bound MusicService, its queue, notification, errors and stop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionService.Manager.class, MediaSessionService.Controller.class, ClockedAudioTrack.class},
        instrumentedPackages = "com.google.android.exoplayer2.audio")
public class ServiceTest {
    // The controller is kept so the last test can destroy the service.
    private ServiceController<MusicService> controller;
    private MusicService service;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        Host.radios("r1", "First", "One", "r2", "Second", "Two");
        controller = Host.bindMusicService();
        service = controller.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(1000, service.getExoPlayer());
    }

    // Clicking play and running one second leaves the first radio playing.
    private void play() {
        activity.findViewById(R.id.playButton).performClick();
        Host.run(1000, service.getExoPlayer());
    }

    /** Subscribes a new browser to the parent; returns the parents whose answer was empty. */
    private List<String> subscribe(String parent) {
        List<String> errors = new ArrayList<>();
        MediaBrowserCompat browser = new MediaBrowserCompat(RuntimeEnvironment.getApplication(),
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        // The connection must finish before subscribe is called, so the loop runs first.
        Host.run(100);
        browser.subscribe(parent, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onError(String parentId) {
                errors.add(parentId);
            }
        });
        Host.run(200);
        return errors;
    }

    @Test
    public void rootChildrenAndQueue() {
        // The root id does not depend on the caller's package or uid.
        assertEquals("root_radios", service.onGetRoot("any", 0, null).getRootId());
        // Any parent other than the root is answered with an error.
        assertEquals(List.of("other"), subscribe("other"));

        MediaControllerCompat session = new MediaControllerCompat(activity, service.getSessionToken());
        // The queue lists the two radios in order, so index 1 is the second radio.
        assertEquals(2, session.getQueue().size());
        assertEquals("Second", session.getQueue().get(1).getDescription().getTitle().toString());
        // skipToNext goes through the controller proxy to the session callback, moving the player
        // to item 1.
        session.getTransportControls().skipToNext();
        Host.run(300, service.getExoPlayer());
        assertEquals(1, service.getExoPlayer().getCurrentMediaItemIndex());
    }

    @Test
    public void notificationKeepsTheServiceInTheForegroundWhilePlaying() throws Exception {
        play();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(Constants.NOTIFICATION_ID);
        assertEquals("music", notification.getChannelId());
        // Title and text come from the first radio.
        assertEquals("First", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("One", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Constants.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertFalse(shadowOf(service).isForegroundStopped());
        // currentDuration is static and holds the ten-second track as 10000 ms.
        assertEquals(10000, MusicService.currentDuration);
        assertNotNull(notification.getLargeIcon());

        activity.findViewById(R.id.playButton).performClick();
        Host.run(300, service.getExoPlayer());
        // Pausing takes the service out of the foreground while the notification stays posted.
        assertTrue(shadowOf(service).isForegroundStopped());

        notification = shadowOf(manager).getNotification(Constants.NOTIFICATION_ID);
        // Sending the notification's delete intent, as dismissing it does, makes the service stop
        // itself.
        notification.deleteIntent.send();
        Host.run(100);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // Walks the decor view's tree breadth-first for the snackbar's text view, giving null when
    // none is shown.
    private String snackbarText() {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        // The list grows while it is walked and serves as the queue.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                return ((TextView) view).getText().toString();
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    @Test
    public void failedLoadAnswersEmptyAndShowsNetworkError() throws Exception {
        assertNull(snackbarText());
        // Removing the data file and relaunching the fetch on the service's scope makes the load
        // fail.
        Files.delete(Paths.get(System.getProperty("firestore.data.dir"), "live_radio.json"));
        BuildersKt.launch(service.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchMediaDataCoroutine(service, null));
        Host.run(200);
        // getState$radioapp is how the Kotlin internal getter's name appears from Java.
        assertEquals(State.STATE_ERROR, service.getFirebaseMusicSource().getState$radioapp());
        // After a failed load, even the root is answered with an error.
        assertEquals(List.of("root_radios"), subscribe("root_radios"));
        assertEquals("Couldn't connect to the server. Please check your internet connection", snackbarText());
    }

    @Test
    public void suspendedConnectionShowsSnackbar() {
        ComponentName component = new ComponentName(activity, MusicService.class);
        // Calling onServiceDisconnected on every bound connection acts as a lost service, which
        // the activity reports.
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            connection.onServiceDisconnected(component);
        }
        Host.run(200);
        assertEquals("The connection was suspended", snackbarText());
    }

    @Test
    public void taskRemovalStopsThePlayerAndDestroyReleasesIt() {
        play();
        SimpleExoPlayer player = service.getExoPlayer();
        service.onTaskRemoved(null);
        Host.run(100, player);
        // onTaskRemoved leaves the player idle.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        controller.destroy();
        // The service scope's Job is looked up by its key and must be cancelled once the service
        // is destroyed.
        assertTrue(((Job) service.serviceScope.getCoroutineContext().get(Job.Key)).isCancelled());
    }
}
