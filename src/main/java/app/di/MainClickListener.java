/*
 * Click handler for MainActivity chosen by actionType. Value 0 opens the dialer with a fixed
 * number already filled in. Any other value opens a share chooser with a fixed plain-text message
 * about the app. Both intents are started from the held activity.
 */
package app.di;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meltavia.radioapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int actionType;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.actionType) {
            case 0:
                {
                    // This throws if the activity reference is null, before any intent is built.
                    Intrinsics.checkNotNullParameter(this.activity, "this$0");
                    // ACTION_DIAL only fills in the number and the user still places the call, so
                    // no call permission is needed.
                    Intent dialIntent = new Intent("android.intent.action.DIAL");
                    dialIntent.setData(Uri.parse("tel:+15555550100 "));
                    this.activity.startActivity(dialIntent);
                    break;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(this.activity, "this$0");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.TEXT", "Check out this radioapp: https://play.google.com/store/apps/details?id=com.meltavia.radioapp");
                    shareIntent.setType("text/plain");
                    // createChooser shows the app picker on every share instead of using a
                    // remembered default.
                    this.activity.startActivity(Intent.createChooser(shareIntent, "Share with your friends"));
                    break;
                }
        }
    }
}
