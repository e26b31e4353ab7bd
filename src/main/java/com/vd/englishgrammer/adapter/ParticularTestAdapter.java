/*
 * Reports one page per question in the given list to a ViewPager. A page is matched to its key by
 * identity, so each view must also serve as its own key object.
 */
package com.vd.englishgrammer.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.vd.englishgrammer.dto.QuestionObj;

import java.util.ArrayList;

/**
 * Pages through the questions of a test, one page each.
 */
public class ParticularTestAdapter extends PagerAdapter {

	private ArrayList<QuestionObj> quesLst;

	public ParticularTestAdapter(FragmentManager fm, ArrayList<QuestionObj> quesLst) {
		// Only the reference is stored, so later changes to the caller's list change what getCount
		// returns.
		this.quesLst = quesLst;
	}

	@Override
	public int getCount() {
		return quesLst.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
