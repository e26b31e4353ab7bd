/*
 * Tests the static helpers in Utils under Robolectric. It covers parsing a house-ad config into
 * the ad lists, random ad picks with a fallback, and share text and styled text built from JSON
 * entries. It also covers the share chooser, the network check and toasts.
 */
package com.vd.englishgrammer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vd.englishgrammer.dto.LinkObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Utils falls back to this developer page when an ad url is blank or a random pick has an
     * empty list.
     */
    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=VD";

    private static JsonArray entries(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    private static final String ONE = "[{\"stype\":\"Noun\",\"sdsc\":\"a name\",\"swds\":\"cat\",\"anwds\":\"dog\"}]";
    /**
     * The second entry's meaning is only spaces, which the builders must leave out.
     */
    private static final String TWO = "[{\"stype\":\"Noun\",\"sdsc\":\"a name\",\"swds\":\"cat\",\"anwds\":\"dog\"},"
            + "{\"stype\":\"Verb\",\"sdsc\":\"an act\",\"swds\":\"run\",\"anwds\":\"  \"}]";

    @Test
    public void adsConfigReplacesLists() {
        // big holds a normal entry, a null, and one naming this app's package in other letter
        // case. small is empty, and multi keys 1 to 3 feed house1Ads to house3Ads.
        Utils.initializeAdsObjects("{\"big\":[{\"h\":\"A\",\"u\":\"com.vd.a\",\"m\":2},null,"
                + "{\"h\":\"Own\",\"u\":\"COM.VD.EnglishGrammar\",\"m\":3}],\"small\":[],"
                + "\"multi\":{\"1\":[{\"h\":\"Dev\",\"u\":\"\",\"m\":1}],"
                + "\"2\":[{\"h\":\"Full\",\"u\":\"https://play.google.com/store/apps/details?id=x\",\"m\":1}],\"3\":[]}}");
        // Two entries are expected, both A with its package turned into a details url; neither the
        // null nor the app's own entry shows up.
        assertEquals(2, Utils.bigAds.size());
        for (LinkObj ad : Utils.bigAds) {
            assertEquals("A", ad.getLinkName());
            assertEquals("https://play.google.com/store/apps/details?id=com.vd.a", ad.getLinkUrl());
        }
        // A blank url falls back to the developer page, while a full url is kept as given.
        assertEquals(DEVELOPER, Utils.house1Ads.get(0).getLinkUrl());
        assertEquals("https://play.google.com/store/apps/details?id=x", Utils.house2Ads.get(0).getLinkUrl());
        assertTrue(Utils.house3Ads.isEmpty());
    }

    @Test
    public void adsConfigMissingKeyThrowsAndKeepsLists() {
        ArrayList<LinkObj> before = Utils.bigAds;
        // Without multi key 3 parsing throws, and bigAds must still be the old list, so it is not
        // replaced before the failing lookup.
        assertThrows(NullPointerException.class, () ->
                Utils.initializeAdsObjects("{\"big\":[],\"small\":[],\"multi\":{\"1\":[],\"2\":[]}}"));
        assertSame(before, Utils.bigAds);
    }

    @Test
    public void randomAdPicksFromGivenListOrFallback() {
        LinkObj a = new LinkObj("a", "u1"), b = new LinkObj("b", "u2"), c = new LinkObj("c", "u3");
        ArrayList<LinkObj> given = new ArrayList<>(Arrays.asList(a, b, c));
        Set<LinkObj> picked = new HashSet<>(), pickedMain = new HashSet<>();
        // Over 300 draws, each of the three ads is expected at least once from both pickers.
        for (int i = 0; i < 300; i++) {
            picked.add(Utils.getRandomHouseAd(given));
            pickedMain.add(Utils.getRandomHouseAdMainScreen(given));
        }
        assertEquals(new HashSet<>(given), picked);
        assertEquals(new HashSet<>(given), pickedMain);
        // An empty list yields the developer ad instead of throwing.
        assertEquals(DEVELOPER, Utils.getRandomHouseAd(new ArrayList<LinkObj>()).getLinkUrl());
        assertEquals(DEVELOPER, Utils.getRandomHouseAdMainScreen(new ArrayList<LinkObj>()).getLinkUrl());
    }

    @Test
    public void shareStrNumbersSeveralAndLeavesOutBlankMeaning() {
        String one = Utils.getShareStr("Head", entries(ONE), "Meaning", "Use");
        // One entry gives: heading, type and description, the use label and words, the meaning
        // label and words, then the ====== separator.
        assertTrue(one.startsWith("Head\n\nNoun\na name\n\nUse\n\ncat\n\n\nMeaning\n\ndog\n\n======\n"));

        String two = Utils.getShareStr("Head", entries(TWO), "Meaning", "Use");
        assertTrue(two.contains("1. Noun") && two.contains("2. Verb"));
        // Two entries are numbered 1. and 2. and have one ----- between them. Meaning appears once
        // because entry two's meaning is blank, and no ----- sits just before the end marker.
        assertEquals(1, two.split("-----\n", -1).length - 1);
        assertEquals(1, two.split("Meaning", -1).length - 1);
        assertFalse(two.contains("-----\n\n======"));

        // An empty array gives only the Pro notice, without the heading.
        assertEquals("* Available in Pro Version *", Utils.getShareStr("Head", new JsonArray(), "Meaning", "Use"));
    }

    @Test
    public void textStrNumbersSeveralAndLeavesOutBlankMeaning() {
        // getTextStr takes the use label before the meaning label, the reverse of getShareStr;
        // without spans and outer spaces, the fields run together.
        assertEquals("Nouna nameUsecatMeaningdog", Utils.getTextStr(entries(ONE), "Use", "Meaning").toString().trim());

        Spanned two = Utils.getTextStr(entries(TWO), "Use", "Meaning");
        String text = two.toString();
        assertTrue(text.startsWith("1. Noun") && text.contains("2. Verb"));
        // Two entries are expected to carry exactly one UnderlineSpan.
        assertEquals(1, two.getSpans(0, two.length(), UnderlineSpan.class).length);
        assertEquals(1, text.split("Meaning", -1).length - 1);

        assertEquals("* Available in Pro Version *", Utils.getTextStr(new JsonArray(), "Use", "Meaning").toString().trim());
    }

    @Test
    public void shareItLogsThenOpensChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // FirebaseAnalytics here writes each event to the log under its own tag, so a line
        // starting with the event name shows the event was logged.
        Utils.shareIt(activity, FirebaseAnalytics.getInstance(activity), "share", "cat", "Subject", "Body", "Share via");
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("share"));

        // Expects a chooser titled with the last argument, wrapping a plain-text ACTION_SEND with
        // the given subject and body.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void networkAvailableOnlyWithActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network; clearing it must turn the check false.
        assertTrue(Utils.isNetworkAvailable(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Utils.isNetworkAvailable(app));
    }

    @Test
    public void toastsShowMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // Each helper's toast is checked for its text and its duration, short or long.
        Utils.showShortToast(app, "short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        Utils.showLongToast(app, "long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
