/*
 * Lists the tests under the category held in LiveObjects.currObj. The category's link URL is the
 * key into Utils.subMenuLst, and the LinkObj list it returns is rendered by TestAdapter. Tapping a
 * row replaces LiveObjects.currObj with the chosen entry, gives it a 1-based number, logs an
 * analytics event and opens ParticularTestActivity. That activity reads the shared object, so it
 * has to be set before the activity starts.
 */
package com.vd.englishgrammer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.adapter.TestAdapter;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

import java.util.ArrayList;

/**
 * Displays the Test UI.
 *
 */
public class TestsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView testLstView;
    private ProgressDialog progress;
    private TestAdapter testAdapter;
    private ArrayList<LinkObj> subMenuLinkObjs;
    private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tests);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(LiveObjects.currObj.getLinkName());

		// The category name is kept here because a tap overwrites currObj, and event labels still
		// need the category.
		LiveObjects.topCategory = LiveObjects.currObj.getLinkName();
		setSupportActionBar(toolbar);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();


		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// If the URL has no entry in the map, the list is null and TestAdapter reports zero rows.
		subMenuLinkObjs = Utils.subMenuLst.get(LiveObjects.currObj.getLinkUrl());
		testAdapter = new TestAdapter(subMenuLinkObjs, this);
		testLstView = findViewById(R.id.testsList);

		testLstView.setAdapter(testAdapter);
		testLstView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		final Intent intent = new Intent(this, ParticularTestActivity.class);
		// Must happen before startActivity, because ParticularTestActivity reads currObj in its
		// onCreate.
		LiveObjects.currObj = subMenuLinkObjs.get(position);
		// Row position 0 becomes number 1, so the third row in category "Tenses" is logged as
		// "Tenses-3".
		LiveObjects.currObj.setLinkNo(position+1);

		AppUtils.track_GA_EVENT(mTracker, "testNo", LiveObjects.topCategory +"-"+ LiveObjects.currObj.getLinkNo());

		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item finishes this screen and goes back with the slide animation.
		finish();
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName("GrammarFree-TestActivity");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	}
}
