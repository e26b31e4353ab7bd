/*
 * Shows one test as an HTML page bundled in the app assets. It reads the shared
 * LiveObjects.currObj for the toolbar title and the asset path, then loads that path into a
 * zoomable WebView. If the interstitial ad held by MainScreenActivity has already loaded, it shows
 * it, and it also loads a banner ad. Screen views and taps on the store link are reported through
 * the application's shared Tracker.
 */
package com.vd.englishgrammer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.adapter.ParticularTestAdapter;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.dto.QuestionObj;
import com.vd.englishgrammer.utils.AppUtils;

import java.util.ArrayList;

/**
 * Displays the selected test as an HTML page from the app assets.
 *
 */
public class ParticularTestActivity extends AppCompatActivity {

	private PagerAdapter mPagerAdapter;

	ArrayList<QuestionObj> quesLst = new ArrayList<QuestionObj>();

	WebView webView;

    private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_particular_test);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(LiveObjects.currObj.getLinkTopInfo());

        // Shows the interstitial only if it has finished loading; otherwise the screen opens
        // without waiting for it.
        if(MainScreenActivity.mInterstitialAd.isLoaded()){
            MainScreenActivity.mInterstitialAd.show();
        }

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // mTracker is set here and used by onResume and otherApps, both of which run after
        // onCreate.
        mTracker = application.getDefaultTracker();

        final String fileName =LiveObjects.currObj.getLinkUrl();

		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		webView = this.findViewById(R.id.html);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        webView.loadUrl("file:///android_asset/" + fileName);

		mPagerAdapter = new ParticularTestAdapter(getSupportFragmentManager(), quesLst);

	}

	// Splits "a_b_c.ext" into {"a_b", "c"}; returns an empty array unless there are exactly three parts.
	public String[] getFileNameFromUnderScores(String completeName) {
		String[] completeNameArr = completeName.split("_");
		// For example, "grammar_test_3.html" splits into three parts and gives {"grammar_test",
		// "3"}, while "a_b.html" (two parts) or "a_b_c_d.html" (four parts) gives an empty array.
		if (completeNameArr.length == 3) {
			return new String[]{completeNameArr[0] + "_" + completeNameArr[1], completeNameArr[2].split("[.]")[0]};
		} else
			return new String[]{};

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, the home/up arrow included, closes the screen; the slide animation is
		// set after finish so that it applies to the exit.
		finish();
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

        // Runs on every resume, so coming back to this screen logs another screen view.
        mTracker.setScreenName("GrammarFree-ParticularTestActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	public void otherApps(View view) {
		final String houseUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

		// The event is logged before the store page opens, with the URL as its value.
		AppUtils.track_GA_EVENT(mTracker, "houseads", houseUrl);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(houseUrl));
		startActivity(i);
	}

}
