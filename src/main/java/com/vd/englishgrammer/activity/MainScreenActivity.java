/*
 * Shows the topics held in Utils.mainMenu as a list, starts loading an interstitial ad into a
 * static field that other screens share, and on a tap stores the chosen entry in
 * LiveObjects.currObj before opening TestsActivity.
 */
package com.vd.englishgrammer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.adapter.TestAdapter;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.utils.Utils;

/**
 * The start: lists the grammar topics.
 *
 */
public class MainScreenActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	// Loaded here, shown by ParticularTestActivity once it has loaded.
	public static InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tests);
		setSupportActionBar(findViewById(R.id.toolbar));

		// The static field is replaced each time onCreate runs, so a recreated screen starts a
		// fresh ad load.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		ListView mainLstView = findViewById(R.id.testsList);
		// The same list backs both the adapter and onItemClick, so a tapped position indexes
		// Utils.mainMenu directly.
		mainLstView.setAdapter(new TestAdapter(Utils.mainMenu, this));
		mainLstView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// TestsActivity reads its topic from currObj.
		LiveObjects.currObj = Utils.mainMenu.get(position);
		startActivity(new Intent(this, TestsActivity.class));
		// Called right after startActivity so the custom enter and exit animations replace the
		// default transition.
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}
