/*
 * Drives the app under Robolectric from the manifest's launcher through the topic list, a topic's
 * pages and a page screen. At each step it checks rows, toolbar titles, the loaded asset,
 * transitions and analytics hits. startApp finds the launcher class, tap clicks a row and builds
 * the activity that the click started, and open runs the lifecycle and drains the main looper.
 * Static state in LiveObjects, Utils and MainScreenActivity is read directly to check what one
 * screen handed to the next. Analytics hits are found in the GAv4 log.
 */
package com.vd.englishgrammer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vd.englishgrammer.R;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // Starts the manifest's launcher activity, as the app's host does.
    @SuppressWarnings("unchecked")
    private Activity startApp() throws Exception {
        // Makes the GAv4 tag loggable at debug level, so the hit-delivery lines that assertHitSent
        // searches for reach ShadowLog.
        ShadowLog.setLoggable("GAv4", Log.DEBUG);
        // Grants the network permissions on the shadowed application before any screen starts, so
        // ad and analytics code run with them.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is resolved by name, so the test follows whatever the manifest declares.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return open(cls, launch);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views and listeners are
        // in place on return.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work posted to the main looper during start-up before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Taps a row and starts the screen it opens.
    private <T extends Activity> T tap(Activity from, int row, Class<T> cls) {
        // Calls the list's item click listener for that row. Robolectric only records the started
        // intent, so the next screen is built by hand below.
        shadowOf((ListView) from.findViewById(R.id.testsList)).performItemClick(row);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.enter, shadowOf(from).getPendingTransitionEnterAnimationResourceId());
        return open(cls, next);
    }

    // Waits for Google Analytics, which works on its own thread and the main looper, to be asked to deliver the hit.
    private static void assertHitSent(String part) throws InterruptedException {
        // Polls up to 300 rounds, 50 ms apart, about 15 seconds in all. Each round idles the main
        // looper so work posted there by the analytics thread can run.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                // Prefix and fragment must match in the same log line, so two different hits
                // cannot together pass the check.
                if (item.msg.startsWith("Hit delivery requested") && item.msg.contains(part)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no hit with " + part);
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter instead of reading a visible child, so rows off
        // screen can be checked too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void startListsTopicsAndTapOpensTopic() throws Exception {
        Activity main = startApp();
        assertTrue(main instanceof MainScreenActivity);
        // Set during startApp by MainScreenActivity.onCreate.
        assertEquals("ca-app-pub-3940256099942544/1033173712", MainScreenActivity.mInterstitialAd.getAdUnitId());
        // The ads library logs this line under the Ads tag when a request starts, showing loadAd
        // ran.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("Starting ad request.")));

        ListView list = main.findViewById(R.id.testsList);
        ListAdapter adapter = list.getAdapter();
        // The printout is only for reading the menu in the test output; only the asserts decide
        // the result.
        System.out.println("Screen: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("  " + row(list, i, R.id.lblTstItem) + " | " + row(list, i, R.id.topHeading));
        }
        assertEquals(30, adapter.getCount());
        // The expected label keeps its trailing space.
        assertEquals("Passive Voice ", row(list, 0, R.id.lblTstItem));
        assertEquals("Rules and Examples", row(list, 0, R.id.topHeading));

        TestsActivity topic = tap(main, 2, TestsActivity.class);
        // assertSame: the tapped entry itself, not a copy, must be handed over.
        assertSame(Utils.mainMenu.get(2), LiveObjects.currObj);
        assertEquals("Adverbs", ((Toolbar) topic.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void topicListsItsPagesAndTapOpensPage() throws Exception {
        TestsActivity topic = tap(startApp(), 1, TestsActivity.class);
        assertEquals("Adjectives", LiveObjects.topCategory);
        ListView list = topic.findViewById(R.id.testsList);
        // Row 1 of the menu is Adjectives, which has four pages. Each page row shows the topic as
        // its heading, set by LinkObj's topic constructor.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Comparative Adjectives", row(list, 1, R.id.lblTstItem));
        assertEquals("Adjectives", row(list, 1, R.id.topHeading));

        ParticularTestActivity page = tap(topic, 1, ParticularTestActivity.class);
        LinkObj item = LiveObjects.currObj;
        assertEquals("adjectives/comparison.html", item.getLinkUrl());
        // Tapping position 1 gives linkNo 2, which then appears in the event action as
        // Adjectives-2.
        assertEquals(2, item.getLinkNo());
        assertEquals(item.getLinkTopInfo(), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        WebView webView = page.findViewById(R.id.html);
        assertEquals("file:///android_asset/adjectives/comparison.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset shows the file exists; a missing file throws and fails the test.
        app.getAssets().open(item.getLinkUrl()).close();

        // Expects one screen view for each of the two screens and one testNo event whose action
        // joins the topic and linkNo.
        assertHitSent("cd=GrammarFree-TestActivity, cid=");
        assertHitSent("ea=Adjectives-2, ec=testNo");
        assertHitSent("cd=GrammarFree-ParticularTestActivity, cid=");
    }

    @Test
    public void everyTopicListsPagesThatExist() throws Exception {
        // Checks data only, with no screens. Each topic's url must key its pages in subMenuLst; a
        // missing key ends in a NullPointerException. Every page path must open from the assets.
        for (LinkObj topic : Utils.mainMenu) {
            ArrayList<LinkObj> items = Utils.subMenuLst.get(topic.getLinkUrl());
            assertFalse(topic.getLinkName(), items.isEmpty());
            for (LinkObj item : items) {
                app.getAssets().open(item.getLinkUrl()).close();
            }
        }
    }

    @Test
    public void upFinishesWithSlide() throws Exception {
        TestsActivity topic = tap(startApp(), 0, TestsActivity.class);
        ParticularTestActivity page = tap(topic, 0, ParticularTestActivity.class);
        // Page first, then topic: each must be finishing and have set slide_enter after Home is
        // clicked.
        for (Activity screen : new Activity[]{page, topic}) {
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
            assertEquals(R.anim.slide_enter, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void moreAppsOpensStorePage() throws Exception {
        ParticularTestActivity page = tap(tap(startApp(), 0, TestsActivity.class), 0, ParticularTestActivity.class);
        ViewGroup root = (ViewGroup) page.findViewById(R.id.html).getParent();
        // Clicks each Button that sits beside the WebView; one of them is expected to open the
        // developer store page.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button) {
                child.performClick();
            }
        }
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"), store.getData());
        // The same click must also send a houseads event whose action is the store url.
        assertHitSent("ea=https://play.google.com/store/apps/developer?id=ExampleDeveloper, ec=houseads");
    }

    @Test
    public void fileNameSplitsOnlyThreeParts() {
        // Created with new and never started, so the method is checked on its own.
        ParticularTestActivity page = new ParticularTestActivity();
        // a_b_c.ext is expected to give the first two parts joined by an underscore and the last
        // part without its extension; a_b.ext, with only two parts, gives an empty array.
        assertArrayEquals(new String[]{"a_b", "c"}, page.getFileNameFromUnderScores("a_b_c.ext"));
        assertArrayEquals(new String[]{}, page.getFileNameFromUnderScores("a_b.ext"));
    }
}
