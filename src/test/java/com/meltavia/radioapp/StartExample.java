/*
 * Runs the app end to end without assertions, and everything it reports goes to standard output.
 * The local HTTP server, the bound service and the activity live only inside start(), and the
 * server is stopped in finally. Each step clicks a view, waits through Host.run with the service's
 * ExoPlayer, then calls print. NATIVE_GRAPHICS is read both by Runner, before the sandbox exists,
 * and by print, so the graphics mode and the PNG writing follow the same OS check.
 */
package com.meltavia.radioapp;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavia.radioapp.service.MusicService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Starts the app in Robolectric, its host here: serves the sample radios' streams on this
 * machine, answers the bind of MusicService with the real service, starts MainActivity from the
 * manifest, then prints what Home shows, plays the first radio, and prints Settings. Where
 * Robolectric's native graphics run (Linux x86_64) it also writes target/screen-*.png.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(StartExample.Runner.class)
@Config(shadows = {MediaSessionService.Manager.class, MediaSessionService.Controller.class, ClockedAudioTrack.class},
        instrumentedPackages = "com.google.android.exoplayer2.audio")
public class StartExample {
    // True only on Linux with an amd64 or x86_64 architecture; any other OS or architecture falls
    // back to Robolectric's default graphics and prints no pictures.
    static final boolean NATIVE_GRAPHICS = System.getProperty("os.name").equals("Linux")
            && System.getProperty("os.arch").matches("amd64|x86_64");

    /** Picks native graphics where Robolectric has them, before the sandbox is made. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(init(testClass));
        }

        /**
         * Returns testClass unchanged and exists only for its side effect. Because it runs while
         * super's argument is evaluated, the property is set before RobolectricTestRunner's
         * constructor runs.
         */
        private static Class<?> init(Class<?> testClass) {
            if (NATIVE_GRAPHICS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return testClass;
        }
    }

    @Test
    public void start() throws Exception {
        // The loopback port is fixed, so create throws if another process holds 8089. A backlog of
        // 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        File wav = File.createTempFile("radio", ".wav");
        // The WAV is generated once and held in memory, so the handler sends every request the
        // same bytes with a known length. The context "/" matches any path.
        Host.writeWav(wav, 60);
        byte[] stream = Files.readAllBytes(wav.toPath());
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            // Sending the exact length gives a fixed Content-Length instead of a chunked response.
            exchange.sendResponseHeaders(200, stream.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(stream);
            }
        });
        server.start();
        try {
            MusicService service = Host.bindMusicService().get();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Host.run(1000, service.getExoPlayer());
            print(activity, "home");

            activity.findViewById(R.id.playButton).performClick();
            // The position printed next shows how far playback got during this wait.
            Host.run(3000, service.getExoPlayer());
            System.out.println("player: playing=" + service.getExoPlayer().isPlaying()
                    + " position=" + service.getExoPlayer().getCurrentPosition() + " ms");
            print(activity, "playing");

            activity.findViewById(R.id.logo_right).performClick();
            Host.run(300, service.getExoPlayer());
            print(activity, "settings");
            // Playback is paused and given a short run before finally stops the server it streams
            // from.
            service.getExoPlayer().pause();
            Host.run(100, service.getExoPlayer());
        } finally {
            server.stop(0);
        }
    }

    // The tree is always printed. Only with native graphics is the decor view drawn at its
    // laid-out size into an ARGB bitmap and saved as a PNG named after the screen.
    // FileOutputStream needs the target folder to exist, which a Maven build creates.
    private static void print(Activity activity, String screen) throws Exception {
        System.out.println("== screen: " + screen);
        printViews(activity.getWindow().getDecorView(), activity.getResources());
        if (NATIVE_GRAPHICS) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen-" + screen + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png);
        }
    }

    // Depth-first walk. A view that is not VISIBLE is skipped together with its whole subtree.
    // Views without an id are not printed, but their children still are.
    private static void printViews(View view, Resources resources) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            String name;
            try {
                name = resources.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // An id with no resource entry, such as one generated at run time, prints as #
                // plus hex.
                name = "#" + Integer.toHexString(view.getId());
            }
            // Any TextView subclass, buttons included, also prints its text in quotes.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("   " + name + " (" + view.getClass().getSimpleName() + ")" + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), resources);
            }
        }
    }
}
