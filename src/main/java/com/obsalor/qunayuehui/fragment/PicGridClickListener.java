/*
 * Maps a tap on a home-grid picture to the link type and content found at the same position in two
 * parallel arrays.
 */
package com.obsalor.qunayuehui.fragment;

import android.view.View;

import com.obsalor.qunayuehui.adapter.OnItemClickListener;

/**
 * Routes the picked picture of the home grid by its link type, as a slide is routed.
 */
class PicGridClickListener implements OnItemClickListener {

	final HomeFragment fragment;
	final int[] linkTypes;
	final String[] linkContents;

	PicGridClickListener(HomeFragment fragment, int[] linkTypes, String[] linkContents) {
		this.fragment = fragment;
		this.linkTypes = linkTypes;
		this.linkContents = linkContents;
	}

	@Override
	public void onItemClick(View v, int position) {
		// A new slider listener is made per tap and given a null view; position must index both
		// arrays.
		new HomeSliderClickListener(fragment, linkTypes[position], linkContents[position]).onSliderClick(null);
	}

}
