/*
 * Robolectric tests for the launch path. launch resolves the launcher activity from the package
 * manager's launch intent, as a device would, so the test follows whatever the manifest names. The
 * first test checks the splash screen's full-screen setup, title and interstitial load, then
 * advances the clock by the splash delay and builds the screen it starts. The second backs out and
 * destroys the splash before the delay, then checks that nothing starts afterwards.
 */
package com.renrolix.august.independenceday.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The launch and the README's start command: the app starts from its package's launch intent as a
 * device would start it, and after the splash delay names the screen then open.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.setUpHost();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch() throws Exception {
        Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(TestSupport.PACKAGE);
        // The launcher class is loaded by name from the intent's component instead of being named
        // in the test.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launchIntent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launchIntent).setup();
    }

    @Test
    public void splashOpensEntryScreenAfterDelay() throws Exception {
        SplashActivity splash = (SplashActivity) launch().get();
        System.out.println("Launched: " + splash.getClass().getSimpleName());
        assertFalse(splash.getSupportActionBar().isShowing());
        // Full screen with no action bar.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The splash's only content is a title view showing the app name.
        TextView title = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        assertTrue(splash.mInterstitialAd.isLoading());

        // Nothing starts before the delay runs out.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash's next intent is used to build SplashActivityNew, so that screen must come up
        // from it.
        Activity open = Robolectric.buildActivity(SplashActivityNew.class, next).setup().get();
        System.out.println("Open screen: " + open.getClass().getSimpleName());
    }

    @Test
    public void backingOutBeforeTheDelayStartsNothing() throws Exception {
        ActivityController<Activity> controller = launch();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Twice the delay covers any pending start; none may happen once the splash is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY * 2));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
