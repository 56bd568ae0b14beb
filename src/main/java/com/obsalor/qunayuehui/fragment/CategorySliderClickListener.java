/*
 * Click handler for one slide in the category fragment's image slider. The type code given at
 * construction decides how value is used: 1 opens article details with value as an id string, 2
 * appends it to an article page address for the in-app browser, 3 parses it as an integer category
 * id, and 4 opens it directly as a URL.
 */
package com.obsalor.qunayuehui.fragment;

import android.content.Intent;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.obsalor.qunayuehui.activity.ArticleDetailsActivity;
import com.obsalor.qunayuehui.activity.BrowserActivity;
import com.obsalor.qunayuehui.activity.OtherCategoryActivity;

class CategorySliderClickListener implements OnSliderClickListener {

	final CategoryFragment fragment;
	final int type;
	final String value;

	CategorySliderClickListener(CategoryFragment fragment, int type, String value) {
		super();
		this.fragment = fragment;
		this.type = type;
		this.value = value;
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		switch (type) {
			case 1:
				fragment.startActivity(new Intent(fragment.getActivity(), ArticleDetailsActivity.class)
									.putExtra("id", value));
				break;
			case 2:
				String articleUrl = "http://www.app.example/index.php?m=Home&c=Index&a=article&article_id=" + value;
				fragment.startActivity(new Intent(fragment.getActivity(), BrowserActivity.class)
									.putExtra("url", articleUrl));
				break;
			case 3:
				fragment.startActivity(new Intent(fragment.getActivity(), OtherCategoryActivity.class)
						.putExtra("id", Integer.parseInt(value)));
				break;
			case 4:
				fragment.startActivity(new Intent(fragment.getActivity(), BrowserActivity.class)
									.putExtra("url", value));
				break;
			// Any other type code does nothing.
			default:
		}
	}

}
