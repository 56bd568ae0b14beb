/*
 * Opens a screen when an item in one section of the category grid is tapped. The tapped type is
 * found in fragment.childTypes at this listener's section index and the list position. Its name
 * then picks the target: the movie screen with two child ids, the food screen with every child's
 * name and id, or the generic category screen.
 */
package com.obsalor.qunayuehui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obsalor.qunayuehui.activity.DelicacyActivity;
import com.obsalor.qunayuehui.activity.MovieActivity;
import com.obsalor.qunayuehui.activity.OtherCategoryActivity;
import com.obsalor.qunayuehui.bean.ArticleTypeBO;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryFragment fragment;
	/**
	 * Index into fragment.childTypes, fixed at construction.
	 */
	final int sectionIndex;

	CategoryItemClickListener(CategoryFragment fragment, int sectionIndex) {
		this.fragment = fragment;
		this.sectionIndex = sectionIndex;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArticleTypeBO type = fragment.childTypes[this.sectionIndex].get(position);
		if ("电影".equals(type.getArticle_type_name())) {
			ArrayList<ArticleTypeBO> childs = type.getChild();
			// Both ids stay 0 when no child carries the matching name, and if several children
			// match, the last one wins.
			int movieId = 0;
			int cinemaId = 0;
			for (int i = 0; i < childs.size(); i++) {
				if ("电影".equals(childs.get(i).getArticle_type_name()))
					movieId = childs.get(i).getArticle_type_id();
				if ("电影院".equals(childs.get(i).getArticle_type_name()))
					cinemaId = childs.get(i).getArticle_type_id();
			}
			fragment.startActivity(new Intent(fragment.getActivity(), MovieActivity.class)
				.putExtra("movieId", movieId)
				.putExtra("cinemaId", cinemaId));
		} else if ("美食".equals(type.getArticle_type_name())) {
			ArrayList<ArticleTypeBO> childs = type.getChild();
			// Two parallel arrays of the same length, where index i in each describes the same
			// child; with no children, both are empty.
			String[] delicaciesNames = new String[childs.size()];
			int[] delicaciesIds = new int[childs.size()];
			for (int i = 0; i < delicaciesNames.length; i++) {
				delicaciesNames[i] = childs.get(i).getArticle_type_name();
				delicaciesIds[i] = childs.get(i).getArticle_type_id();
			}
			fragment.startActivity(new Intent(fragment.getActivity(), DelicacyActivity.class)
				.putExtra("delicaciesNames", delicaciesNames)
				.putExtra("delicaciesIds", delicaciesIds));
		} else {
			// Any other name sends the type's own id and name to the generic screen.
			fragment.startActivity(new Intent(fragment.getActivity(),
						OtherCategoryActivity.class)
					.putExtra("id", type.getArticle_type_id())
					.putExtra("activityName", type.getArticle_type_name()));
		}
	}

}
