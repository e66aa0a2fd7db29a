/*
 * Calls helper classes directly against a running MainActivity. It checks the click listener's
 * dial and share modes, the attach-insets listener, the keyboard runnable, Event's one-shot
 * content and FunctionObserver equality. Each UI test binds the real MusicService through Host
 * before the activity is built.
 */
package com.meltavia.radioapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.di.FunctionObserver;
import app.di.MainClickListener;

import com.meltavia.radioapp.other.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.jvm.functions.Function1;
import ui.insets.AttachInsetsListener;
import ui.insets.ImeShowRunnable;

/** The helpers that no screen reaches still do their work when called. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * The bind must be answered before the activity is set up, so Host registers the binder first.
     */
    private MainActivity start() {
        Host.bindMusicService();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainClickListenerDialsOrShares() {
        MainActivity activity = start();
        // Mode 0 starts a dial intent; the clicked view is passed as null.
        new MainClickListener(activity, 0).onClick(null);
        // getNextStartedActivity removes the intent it returns, so the next call sees the chooser
        // rather than the dial again.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100 ", dial.getDataString());

        new MainClickListener(activity, 1).onClick(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out this radioapp"));
    }

    @Test
    public void attachInsetsListenerRequestsInsetsOnTheFirstAttachOnly() {
        MainActivity activity = start();
        // A one-element array lets the anonymous subclass bump a count the test reads.
        int[] requests = {0};
        View view = new View(activity) {
            @Override
            public void requestApplyInsets() {
                requests[0]++;
                super.requestApplyInsets();
            }
        };
        view.addOnAttachStateChangeListener(new AttachInsetsListener());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view);
        assertEquals(1, requests[0]);
        content.removeView(view);
        // Re-adding fires a second attach, yet the count stays 1, because only the first attach
        // requests insets.
        content.addView(view);
        assertEquals(1, requests[0]);
    }

    @Test
    public void imeShowRunnableShowsTheKeyboard() {
        MainActivity activity = start();
        View view = activity.findViewById(R.id.titleWarning);
        new ImeShowRunnable(view).run();
        // The runnable's effect is checked through the shadow's soft-input visibility flag.
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void eventGivesItsContentOnce() {
        Event<String> event = new Event<>("x");
        assertEquals("x", event.getContentIfNotHandled());
        // The first read marks the event handled, so the second gives null. peekContent ignores
        // that flag.
        assertNull(event.getContentIfNotHandled());
        assertEquals("x", event.peekContent());
    }

    @Test
    public void functionObserversAreEqualByTheirFunction() {
        Function1<Object, kotlin.Unit> f = v -> kotlin.Unit.INSTANCE;
        Function1<Object, kotlin.Unit> g = v -> kotlin.Unit.INSTANCE;
        // f and g are distinct lambdas with the same body. Equality and hashCode follow the
        // function object and ignore the second argument, 0 versus 1.
        assertEquals(new FunctionObserver(f, 0), new FunctionObserver(f, 1));
        assertEquals(new FunctionObserver(f, 0).hashCode(), new FunctionObserver(f, 1).hashCode());
        assertNotEquals(new FunctionObserver(f, 0), new FunctionObserver(g, 0));
    }
}
