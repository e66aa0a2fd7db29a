package app.di;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meltavia.radioapp.data.source.MusicDatabase;

import k2.B_2;

import r1.A_2;
import r1.C0_2;

import U4.Intrinsics;

/**
 * One provider class backs four bindings keyed by providerId, matching MediaProviders: 0
 * dataSourceFactoryProvider, 1 exoPlayerProvider, 2 audioAttributesProvider, 3 databaseProvider.
 * Any other id throws AssertionError.
 */
public final class SwitchingProvider implements w4.c_2 {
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
            Context context = singletonCImpl.applicationModule.i;
            if (context != null) {
                int sdkInt = B_2.a;
                // Kept as the version name if the package lookup throws NameNotFoundException.
                String str = "?";
                try {
                    String packageName = context.getPackageName();
                    str = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // Inserts the version name and Build.VERSION.RELEASE into a fixed template. For
                // example, "1.2" and "13" give ".../1.2 (Linux;Android 13) ...".
                String userAgent = A4.i.k(com.google.android.material.datepicker.f_2.c("Spotify App/", str, " (Linux;Android "),
                        Build.VERSION.RELEASE, ") ExoPlayerLib/2.19.0");
                return new j2.v_2(context, userAgent);
            }
            // A null application context is reported as an exception, never returned as null.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        if (id == 1) {
            Context context2 = singletonCImpl.applicationModule.i;
            if (context2 != null) {
                // Requesting the player therefore also resolves id 2 first.
                t1.d_2 audioAttributes = (t1.d_2) this.componentHolder.audioAttributesProvider.get();
                Intrinsics.f("audioAttributes", audioAttributes);
                r1.p builder = new r1.p(context2);
                k2.a_2.i(!builder.t);
                builder.t = true;
                C0_2 player = new C0_2(builder);
                player.T();
                A_2 playerImpl = player.i;
                playerImpl.k0();
                // The attribute setup is skipped entirely while f0 is set.
                if (!playerImpl.f0) {
                    boolean sameAttributes = B_2.a(playerImpl.a0, audioAttributes);
                    k2.l_2 listeners = playerImpl.s;
                    // Attributes are stored and listeners told only when they differ from the
                    // current ones.
                    if (!sameAttributes) {
                        playerImpl.a0 = audioAttributes;
                        playerImpl.d0(1, audioAttributes, 3);
                        listeners.c(20, new B1.a_2(21, audioAttributes));
                    }
                    r1.d_2 focusManager = playerImpl.G;
                    focusManager.b(audioAttributes);
                    playerImpl.o.a(audioAttributes);
                    boolean playWhenReady = playerImpl.q();
                    int playerCommand = focusManager.d(playerImpl.s(), playWhenReady);
                    // The last argument is 1 unless playWhenReady is true and the command differs
                    // from 1. For example, true with command 0 gives 2.
                    playerImpl.h0(playerCommand, playWhenReady, !playWhenReady || playerCommand == 1 ? 1 : 2);
                    listeners.b();
                }
                player.T();
                playerImpl.k0();
                // f0 is checked again before F.K(true).
                if (!playerImpl.f0) {
                    playerImpl.F.K(true);
                }
                return player;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        if (id == 2) {
            // Five fixed int arguments and no dependencies.
            return new t1.d_2(2, 0, 1, 1, 0);
        }
        if (id == 3) {
            return new MusicDatabase();
        }
        // The unknown id becomes the error message.
        throw new AssertionError(this.providerId);
    }
}
