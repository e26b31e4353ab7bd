/*
 * Turns a list of LinkObj into ListView rows inflated from test_item, each showing the entry's top
 * info and its name. The count, item and id overrides read the adapter's own itemList field
 * instead of ArrayAdapter's storage, and setItemList replaces that field.
 */
package com.vd.englishgrammer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vd.englishgrammer.R;
import com.vd.englishgrammer.dto.LinkObj;

import java.util.List;

public class TestAdapter extends ArrayAdapter<LinkObj> {

	private List<LinkObj> itemList;
	private Context context;

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView shows nothing instead of failing.
		return itemList != null ? itemList.size() : 0;
	}

	@Override
	public LinkObj getItem(int position) {
		return itemList != null ? itemList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the entry's hashCode, so entries that are equal share an id.
		return itemList != null ? itemList.get(position).hashCode() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Inflates only when there is no recycled row; both texts are set on every call, which
		// overwrites whatever a reused row showed.
		if (v == null) {
			final LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = vi.inflate(R.layout.test_item, null);

		}

		LinkObj p = itemList.get(position);

		TextView lbl = v.findViewById(R.id.lblTstItem);

		TextView topHeading = v.findViewById(R.id.topHeading);
		topHeading.setText(p.getLinkTopInfo());

		lbl.setText(p.getLinkName());

		return v;

	}

	public TestAdapter(List<LinkObj> itemList, Context ctx) {
		// The list also goes to ArrayAdapter, but the overridden getters answer from itemList.
		super(ctx, R.layout.activity_tests, itemList);
		this.itemList = itemList;

		this.context = ctx;

	}

	public List<LinkObj> getItemList() {
		return itemList;
	}

	public void setItemList(List<LinkObj> itemList) {
		this.itemList = itemList;
	}

}
