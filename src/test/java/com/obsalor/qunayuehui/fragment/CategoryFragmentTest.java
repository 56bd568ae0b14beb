package com.obsalor.qunayuehui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.activity.ArticleDetailsActivity;
import com.obsalor.qunayuehui.activity.DelicacyActivity;
import com.obsalor.qunayuehui.activity.MainActivity;
import com.obsalor.qunayuehui.activity.MovieActivity;
import com.obsalor.qunayuehui.activity.OtherCategoryActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The category tab's sections, grid routing and banner routing. */
public class CategoryFragmentTest extends TestSupport {

    @Test
    public void sectionsGridsAndBannerOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.btn_near));
        ViewGroup items = main.findViewById(R.id.categoryItemLayout);
        waitFor("categories", () -> items.getChildCount() > 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.categoryScrollView).getVisibility());
        assertEquals(List.of("约会去处", "周末玩乐"), texts(items, R.id.categoryTypeTv));
        GridView dates = items.getChildAt(1).findViewById(R.id.categoryGv);
        GridView fun = items.getChildAt(2).findViewById(R.id.categoryGv);
        assertEquals(List.of("电影", "美食", "KTV"), texts(dates, R.id.categoryTv));
        assertEquals(List.of("户外", "展览", "手作", "桌游", "温泉"), texts(fun, R.id.categoryTv));
        assertEquals("every item of the section shows", 5, fun.getChildCount());

        Intent movie = tap(main, dates, 0);
        assertEquals(MovieActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(111, movie.getIntExtra("movieId", 0));
        assertEquals(112, movie.getIntExtra("cinemaId", 0));
        Intent food = tap(main, dates, 1);
        assertEquals(DelicacyActivity.class.getName(), food.getComponent().getClassName());
        assertArrayEquals(new String[] {"火锅", "西餐", "甜品"}, food.getStringArrayExtra("delicaciesNames"));
        assertArrayEquals(new int[] {121, 122, 123}, food.getIntArrayExtra("delicaciesIds"));
        Intent craft = tap(main, fun, 2);
        assertEquals(OtherCategoryActivity.class.getName(), craft.getComponent().getClassName());
        assertEquals(23, craft.getIntExtra("id", 0));
        assertEquals("手作", craft.getStringExtra("activityName"));

        SliderLayout slider = items.findViewById(R.id.slider);
        Map<String, Intent> routes = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            slider.setCurrentPosition(i, false);
            BaseSliderView slide = slider.getCurrentSlider();
            click(slide.getView());
            routes.put(slide.getUrl().replaceAll(".*/", ""), shadowOf(main).getNextStartedActivity());
        }
        assertEquals(ArticleDetailsActivity.class.getName(), routes.get("navy-circle.png").getComponent().getClassName());
        assertEquals("2", routes.get("navy-circle.png").getStringExtra("id"));
        assertEquals("http://www.server.example/index.php?m=Home&c=Index&a=article&article_id=11",
                routes.get("pink-rect.png").getStringExtra("url"));
        Intent show = routes.get("yellow-circle.png");
        assertEquals(OtherCategoryActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(22, show.getIntExtra("id", 0));
        ListView list = launch(show).findViewById(R.id.categoryListView);
        waitFor("type 22's list", () -> list.getCount() > 2);
        assertEquals(List.of("本月的小型艺术展"), texts(list, R.id.tv_title));

        answer(url -> "");
        MainActivity again = launch(MainActivity.class);
        click(again.findViewById(R.id.btn_near));
        View error = ((View) again.findViewById(R.id.categoryScrollView).getParent()).findViewById(R.id.error);
        waitFor("error", () -> error.getVisibility() == View.VISIBLE);
    }

    private static Intent tap(MainActivity main, GridView grid, int i) {
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return shadowOf(main).getNextStartedActivity();
    }
}
