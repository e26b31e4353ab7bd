package com.vd.englishgrammer.utils;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AppUtils {

    // Sends an analytics event with the given category and action.
    public static void track_GA_EVENT(Tracker mTracker, String eventCategory, String eventAction) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .build());
    }

    // Logs the event under its category, with the action as a parameter.
    public static void track_GA_EVENT(FirebaseAnalytics mFirebaseAnalytics, String eventCategory, String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString("action", eventAction);
        mFirebaseAnalytics.logEvent(eventCategory, bundle);
    }
}
