/*
 * Opens Settings through the right logo, then clicks each card and checks the intent it starts.
 * Four cards come from a table of view-id names and URLs, and each must start an ACTION_VIEW
 * intent for its URL. The share card must start a chooser that wraps a plain-text ACTION_SEND
 * intent.
 */
package com.meltavia.radioapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five Settings cards start their intents. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void eachCardStartsItsIntent() {
        // Set up before the activity is built, so the MusicService bind made while it starts gets
        // an answer.
        Host.bindMusicService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.logo_right).performClick();
        // Gives the queued navigation time to run, so the Settings cards exist before they are
        // looked up.
        Host.run(100);

        String[][] links = {
                {"btnAdvertise", "https://samplestation.example/"},
                {"btnFollowFacebook", "https://www.facebook.com/samplestation"},
                {"instagram", "https://www.instagram.com/samplestation/"},
                {"youtube", "https://www.youtube.com/@samplestation"},
        };
        for (String[] link : links) {
            // The table holds names, so ids are resolved at run time; getIdentifier gives 0 for a
            // name that has no id.
            int id = activity.getResources().getIdentifier(link[0], "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            // getNextStartedActivity removes the oldest recorded intent, so each click's intent is
            // checked on its own and none is left over for the next card.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getDataString());
        }

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with your friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual share intent in EXTRA_INTENT, so action, type and text
        // are checked on that intent and not on the chooser.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("Check out this radioapp: https://play.google.com/store/apps/details?id=YOUR_APP_ID",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
