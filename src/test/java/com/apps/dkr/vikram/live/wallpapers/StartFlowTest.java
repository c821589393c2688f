/*
 * Drives the start screens under Robolectric. Nothing actually navigates: each step reads the
 * intent the current activity asked to start from its shadow, then builds the next activity from
 * that intent by hand. launch() finds the entry screen from the merged manifest, so no test names
 * which class starts first. The main looper is advanced by hand with idleFor, so timed steps in
 * the splash can be checked just before and just after they fire. Robolectric resets app state
 * between tests, so the first launch() in each test is a first run.
 */
package com.apps.dkr.vikram.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.apps.dkr.vikram.live.wallpapers.puzzle.PuzzleHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The way in: first-run screen, privacy policy, splash and home. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does: the activity that the manifest's MAIN/LAUNCHER names. */
    private Activity launch() throws ClassNotFoundException {
        // The manifest must declare a MAIN/LAUNCHER activity; otherwise launcher is null and the
        // next line throws.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and makes the activity visible, as a real
        // launch would.
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    private static Intent next(Activity activity) {
        // Pops the oldest recorded start, so each call consumes one intent. It gives null when
        // nothing (more) was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchStaysAndStoresTheFlagThenLaterLaunchGoesToSplash() throws Exception {
        // A first run stays on screen, starts nothing and stores the flag checked below.
        Activity first = launch();
        assertTrue(first instanceof StartActivity);
        assertFalse(first.isFinishing());
        assertNull(next(first));
        assertTrue(context.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getBoolean("activity_executed", false));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_accept_privacy).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_continue_Start).getVisibility());

        // Same test, so the stored flag is still set. This launch must forward to the splash and
        // finish at once.
        Activity later = launch();
        assertTrue(later.isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), next(later).getComponent().getClassName());
    }

    @Test
    public void privacyButtonOpensThePolicyAndOkGoesBack() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.btn_accept_privacy).performClick();
        Intent privacy = next(start);
        assertEquals(PrivacyWebActivity.class.getName(), privacy.getComponent().getClassName());

        PrivacyWebActivity web = Robolectric.buildActivity(PrivacyWebActivity.class, privacy).setup().get();
        WebView webView = web.findViewById(R.id.webView1);
        // The policy page is loaded as soon as the activity is set up, with no click needed.
        assertEquals("http://apps-privacy.example/2018/09/privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
        // A link followed in the page loads in the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://apps-privacy.example/terms.html"));
        // A true result means the client took over the navigation; the new last URL shows it
        // loaded the link itself.
        assertEquals("http://apps-privacy.example/terms.html", shadowOf(webView).getLastLoadedUrl());
        web.findViewById(R.id.btn_ok_web).performClick();
        // OK starts StartActivity again and finishes, rather than only finishing.
        assertEquals(StartActivity.class.getName(), next(web).getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void splashWaitsPlaysTheAnimationThenOpensHome() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.btn_continue_Start).performClick();
        Intent splashIntent = next(start);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, splashIntent).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());

        // 3900 ms is just short of the 4 s wait, so the bar must still show and nothing may have
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        assertNull(next(splash));

        // The 4 s wait ends: the progress bar hides, the rotate animation runs to its end and
        // opens home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Only 100 of the 200 ms were needed to pass 4 s. The rest must cover the rotate animation
        // for home to be started by now.
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(HomeActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashDuringTheWaitAndComingBackOpensHomeOnce() {
        // Built without an intent and without going through the start screen, so only the splash's
        // own timing is tested.
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Leaves and returns 2 s into the wait. The 8000 ms that follow cover any wait restarted
        // on resume.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(HomeActivity.class.getName(), next(controller.get()).getComponent().getClassName());
        // A second start here would mean that leaving and returning scheduled home twice.
        assertNull(next(controller.get()));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndShareTheStoreLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] buttons = {R.id.button_gallery, R.id.button_wallpaper_change, R.id.button_puzzle};
        Class<?>[] screens = {WallpaperActivity.class, WallpaperChangeActivity.class, PuzzleHomeActivity.class};
        // Each click's intent is popped right away, so the intent read back always belongs to
        // button i.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }

        home.findViewById(R.id.button_share).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type and text are read
        // from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.apps.dkr.vikram.live.wallpapers",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
