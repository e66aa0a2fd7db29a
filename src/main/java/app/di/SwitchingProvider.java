/*
 * Provider class for MediaProviders whose providerId picks what get builds. Id 0 builds a data
 * source factory with an app-specific user agent, 1 a player set up with audio attributes, 2 music
 * audio attributes and 3 the music database. Ids 0 and 1 read the application context from the
 * singleton component, and id 1 also pulls the attributes through the holder. Any other id throws
 * AssertionError carrying the id.
 */
package app.di;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meltavia.radioapp.data.source.MusicDatabase;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchingProvider implements Provider {
    public final SingletonCImpl singletonComponent;
    public final MediaProviders componentHolder;
    public final int providerId;

    public SwitchingProvider(SingletonCImpl singletonComponent, MediaProviders componentHolder, int providerId) {
        this.singletonComponent = singletonComponent;
        this.componentHolder = componentHolder;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        SingletonCImpl singletonCImpl = this.singletonComponent;
        int id = this.providerId;
        if (id == 0) {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationModule);
            if (context != null) {
                // If the package lookup fails, the version part of the user agent stays "?".
                String versionName = "?";
                try {
                    String packageName = context.getPackageName();
                    versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // For example, version name 1.0 on Android release 13 puts "/1.0 (Linux;Android
                // 13)" between the app label and the player library tag.
                String userAgent = "Spotify App/" + versionName + " (Linux;Android "
                        + Build.VERSION.RELEASE + ") ExoPlayerLib/2.19.0";
                return new DefaultDataSourceFactory(context, userAgent);
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        if (id == 1) {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationModule);
            if (context != null) {
                // The attributes come through the holder's double-checked provider, so the player
                // uses the same attributes instance the holder gives out for id 2.
                AudioAttributes audioAttributes = (AudioAttributes) this.componentHolder.audioAttributesProvider.get();
                Intrinsics.checkNotNullParameter(audioAttributes, "audioAttributes");
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
                // The player takes audio focus for these attributes and pauses when the output
                // becomes noisy (headphones unplugged).
                player.setAudioAttributes(audioAttributes, true);
                player.setHandleAudioBecomingNoisy(true);
                return player;
            }
            // A null context fails the same way as for id 0.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        if (id == 2) {
            // Music content for media usage, with no dependencies.
            return new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build();
        }
        if (id == 3) {
            return new MusicDatabase();
        }
        // Ids outside 0 to 3 fail at once, and the error carries the id.
        throw new AssertionError(this.providerId);
    }
}
