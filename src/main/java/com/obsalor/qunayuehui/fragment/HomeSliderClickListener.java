/*
 * Click handler for one slide in the home fragment's image slider. The type code chosen at
 * construction decides the target: 1 opens article details with value as an id string, 2 builds an
 * article page address from value for the in-app browser, 3 opens a category by the integer parsed
 * from value, and 4 opens value itself in the browser.
 */
package com.obsalor.qunayuehui.fragment;

import android.content.Intent;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.obsalor.qunayuehui.activity.ArticleDetailsActivity;
import com.obsalor.qunayuehui.activity.BrowserActivity;
import com.obsalor.qunayuehui.activity.OtherCategoryActivity;

class HomeSliderClickListener implements OnSliderClickListener {

	final HomeFragment fragment;
	final int type;
	final String value;

	HomeSliderClickListener(HomeFragment fragment, int type, String value) {
		super();
		this.fragment = fragment;
		this.type = type;
		this.value = value;
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		switch (this.type) {
			case 1:
				this.fragment.startActivity(new Intent(this.fragment.getActivity(), ArticleDetailsActivity.class)
									.putExtra("id", this.value));
				break;
			case 2:
				String articleUrl = "http://www.app.example/index.php?m=Home&c=Index&a=article&article_id=" + this.value;
				this.fragment.startActivity(new Intent(this.fragment.getActivity(), BrowserActivity.class)
									.putExtra("url", articleUrl));
				break;
			case 3:
				// A value that is not a decimal integer makes parseInt throw NumberFormatException
				// before any activity starts.
				int intValue = Integer.parseInt(this.value);
				this.fragment.startActivity(new Intent(fragment.getActivity(), OtherCategoryActivity.class)
											.putExtra("id", intValue));
				break;
			case 4:
				this.fragment.startActivity(new Intent(fragment.getActivity(), BrowserActivity.class)
									.putExtra("url", this.value));
				break;
			// Unknown type codes are ignored.
			default:
		}
	}

}
