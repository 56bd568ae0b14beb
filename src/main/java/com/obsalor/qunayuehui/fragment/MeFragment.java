/*
 * Shows the logged-in user's profile tab: the name and avatar from the app's login user, a
 * settings button, a liked-articles entry, and a cover area that opens an edit dialog.
 * onCreateView builds the view only once, then fills in user info and binds clicks, and both steps
 * need the views that initViews finds. A result with RESULT_OK updates the name or the avatar
 * directly, without reading the login user again.
 */
package com.obsalor.qunayuehui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.activity.LikedActivity;
import com.obsalor.qunayuehui.activity.SettingActivity;
import com.obsalor.qunayuehui.bean.User;
import com.obsalor.qunayuehui.dialog.MeEditDialog;
import com.squareup.picasso.Picasso;

public class MeFragment extends Fragment implements View.OnClickListener {

	private ImageButton settingButton;
	private ImageView avatarView;
	private TextView nameView;
	private LinearLayout likedLayout;
	private View rootView;
	private String nickname;
	private MeEditDialog editDialog;
	private View coverLayout;

	private void loadUserInfo() {
		User user = QuNaYueHuiApp.getInstance().getLoginUser();
		// A null nickname shows a placeholder text instead.
		nickname = user.getNickname();
		if (nickname == null)
			nameView.setText("暂无用户名");
		else
			nameView.setText(nickname);
		Picasso.with(getActivity()).
				load(user.getHeadimgurl()).into(avatarView);
	}

	private void bindListeners() {
		settingButton.setOnClickListener(this);
		likedLayout.setOnClickListener(this);
		coverLayout.setOnClickListener(this);
	}

	private void initViews() {
		settingButton = (ImageButton) rootView
				.findViewById(R.id.ib_me_setting);
		avatarView = (ImageView) rootView.findViewById(R.id.head_iv);
		// On KitKat or later, the top bar is padded at the top by the status bar height.
		if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
			View topBar = rootView.findViewById(R.id.layout_me_top_bar);
			topBar.setPadding(0, QuNaYueHuiApp.getInstance().getStatusBarHeight(), 0, 0);
		}
		nameView = (TextView) rootView.findViewById(R.id.userName);
		likedLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_liked);
		coverLayout = rootView.findViewById(R.id.coverLayout);
		editDialog = new MeEditDialog(getActivity(), new MeBackgroundListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			String name = data.getStringExtra("nickName");
			// The null checks cover a result carrying only one of the two extras, or one that
			// arrives before the views exist.
			if (name != null && nameView != null)
				nameView.setText(name);
			String headImgUrl = data.getStringExtra("headImgUrl");
			if (headImgUrl != null && avatarView != null) {
				Picasso.with(getContext()).load(headImgUrl).into(avatarView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_me_setting:
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
			case R.id.ll_my_liked:
				startActivity(new Intent(getActivity(), LikedActivity.class));
				break;
			case R.id.coverLayout:
				// The dialog is built once in initViews and reused on every tap.
				editDialog.show();
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Because rootView is kept, a later call returns the same view and skips reloading the
		// user info and rebinding the listeners.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_me, null);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			initViews();
			loadUserInfo();
			bindListeners();
		}
		return rootView;
	}

}
