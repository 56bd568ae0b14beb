/*
 * Moves the city list to the first row of a letter picked in the side index and briefly shows that
 * letter in an overlay; a letter with no recorded position is ignored.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

import com.obsalor.qunayuehui.dialog.ResultCallback;

/**
 * 作用:定位位置
 * 
 * @see #onResult(String)
 */
class CityLetterListener implements ResultCallback {

	final CityActivity activity;

	CityLetterListener(CityActivity cityActivity) {
		this.activity = cityActivity;
	}

	/**
	 * 右侧快速定位选项-选中监听
	 */
	@Override
	public void onResult(String letter) {

		activity.scrolling = false;
		// 该字母首次出现的位置
		if (activity.letterPositions.get(letter) != null) {
			int position = activity.letterPositions.get(letter);
			activity.cityListView.setSelection(position);
			activity.overlayText.setText(letter);
			activity.overlayText.setVisibility(View.VISIBLE);
			// Cancelling the pending hide first restarts the 1000 ms timer, so quick repeated
			// picks keep the overlay showing.
			activity.handler.removeCallbacks(activity.dismissOverlayTask);
			activity.handler.postDelayed(activity.dismissOverlayTask, 1000);
		}
	}
}
