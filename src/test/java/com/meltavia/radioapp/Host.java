package com.meltavia.radioapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.media.MediaBrowserServiceCompat;
import org.robolectric.RuntimeEnvironment;

import com.meltavia.radioapp.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/**
 * The host's part that Robolectric lacks: answering the bind of MusicService with the real
 * service, and moving the main looper.
 */
public final class Host {
    private Host() {
    }

    /** Creates the real MusicService and answers the app's bind with its binder. */
    public static ServiceController<MusicService> bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, MusicService.class);
        Intent intent = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component);
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, intent).create();
        IBinder binder = controller.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
        return controller;
    }

    /** Runs the main looper for the given time, in small steps, giving other threads real time. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
