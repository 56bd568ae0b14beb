/*
 * Discover tab with two entries: the collection entry opens CollectionListActivity, and the
 * lovers-circle entry shows a dialog saying the feature is not open yet. The root view is inflated
 * once per fragment instance and reused afterwards, padded below the status bar on KitKat and
 * later.
 */
package com.obsalor.qunayuehui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.activity.CollectionListActivity;
import com.obsalor.qunayuehui.sweetalert.LoadingDialog;

/**
 * @Description 发现页面，包括收藏列表和情侣圈
 * 
 */
public class DiscoverFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	private View loversCircleView;
	private View collectionListView;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		// Both cases switch on the ids of the two entry views that bindListeners registers.
		case R.id.collectionListLayout:			
			startActivity(new Intent(getActivity(), CollectionListActivity.class));
			break;
		case R.id.loversCircleLayout: {
			// A LoadingDialog is used here only as a notice with a title, text and a confirm
			// button.
			LoadingDialog loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.setTitleText("情侣圈暂未开放");
			loadingDialog.setContentText("更多神秘功能将陆续开通，敬请关注!");
			loadingDialog.setConfirmText("好哒");
			loadingDialog.show();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Only the first call inflates and binds; later calls return the same view with its
		// listeners.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.fragment_discover, null);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if(QuNaYueHuiApp.getInstance().isKitKatOrLater())
				rootView.setPadding(0, QuNaYueHuiApp.getInstance().getStatusBarHeight(), 0, 0);
			findViews();
			bindListeners();
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looks up the same two views again from rootView; the listeners set earlier stay on
		// them.
		findViews();
	}

	private void bindListeners() {
		collectionListView.setOnClickListener(this);
		loversCircleView.setOnClickListener(this);
	}

	private void findViews() {
		collectionListView = rootView.findViewById(R.id.collectionListLayout);
		loversCircleView = rootView.findViewById(R.id.loversCircleLayout);
	}
}
