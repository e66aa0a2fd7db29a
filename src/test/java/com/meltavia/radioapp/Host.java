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

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The host's part that Robolectric lacks: answering the bind of MusicService with the real
 * service, and moving the main looper.
 */
public final class Host {
    private Host() {
    }

    /**
     * Points the Firestore stand-in at a new folder whose live_radio collection holds the given
     * radios (mediaId, title, subtitle), each streaming a short WAV file written here, with the
     * play icon as artwork.
     */
    public static File radios(String... fields) throws IOException {
        File folder = Files.createTempDirectory("radios").toFile();
        JSONArray documents = new JSONArray();
        try {
            for (int i = 0; i + 2 < fields.length; i += 3) {
                File wav = new File(folder, fields[i] + ".wav");
                writeWav(wav, 10);
                documents.put(new JSONObject().put("mediaId", fields[i]).put("title", fields[i + 1])
                        .put("subtitle", fields[i + 2]).put("songUrl", wav.toURI().toString())
                        .put("imageUrl", new File("src/main/res/drawable/ic_play.png").toURI().toString()));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Files.write(new File(folder, "live_radio.json").toPath(), documents.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data.dir", folder.getPath());
        return folder;
    }

    /** A mono 16-bit PCM WAV of silence, 8000 samples a second. */
    public static void writeWav(File file, int seconds) throws IOException {
        int dataSize = 8000 * 2 * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataSize]);
        }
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

    /** Runs the main looper (and the player's, when one is given) for the given time, in steps. */
    public static void run(long millis) {
        run(millis, null);
    }

    public static void run(long millis, Player player) {
        for (long t = 0; t < millis; t += 10) {
            if (player != null) {
                shadowOf(((ExoPlayer) player).getPlaybackLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
