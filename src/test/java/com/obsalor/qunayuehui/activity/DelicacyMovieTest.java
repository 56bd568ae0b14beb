/*
 * Checks the two category screens built on a ViewPager of list fragments, reached through each
 * activity's fragments array. DelicacyActivity takes parallel name and id arrays and makes one tab
 * and one list per pair. MovieActivity takes a movie id and a cinema id for its two tabs and keeps
 * the tab highlight in step with the pager. Each list is the fragment's categoryListView, and the
 * titles it shows depend on the id given for that tab.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Set;

/** The food and the movie screens' tabs, each with its own category list. */
public class DelicacyMovieTest extends TestSupport {

    /** One list per food tab; a double tap on the top bar scrolls the shown list up. */
    @Test
    public void foodTabsShowTheirListsAndDoubleTapScrollsUp() {
        // Names and ids pair by index: 火锅 with 121 and 甜品 with 123.
        DelicacyActivity food = launch(new Intent(app, DelicacyActivity.class)
                .putExtra("delicaciesNames", new String[] {"火锅", "西餐", "甜品"}).putExtra("delicaciesIds", new int[] {121, 122, 123}));
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) food.findViewById(R.id.category_tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("甜品", ((TextView) tabs.getChildAt(2)).getText().toString());
        ListView hotpot = list(food.fragments[0]);
        waitFor("火锅", () -> hotpot.getCount() > 2);
        assertEquals(List.of("深夜暖心火锅店"), texts(hotpot, R.id.tv_title));
        click(tabs.getChildAt(2));
        ListView sweets = list(food.fragments[2]);
        waitFor("甜品", () -> sweets.getCount() > 2);
        assertEquals(List.of("手工甜品小店", "冰淇淋地图"), texts(sweets, R.id.tv_title));

        // The list is scrolled down first so that a later scroll to the top can be seen.
        sweets.scrollListBy(300);
        idleFor(100);
        View bar = food.findViewById(R.id.top_bar);
        // Taps 600 ms apart are not a double tap and leave the list scrolled. The next two quick
        // taps are a double tap and bring the first row back to the top.
        click(bar);
        idleFor(600);
        click(bar);
        idleFor(1000);
        assertFalse(firstRowOnTop(sweets));
        click(bar);
        click(bar);
        idleFor(1000);
        assertTrue(firstRowOnTop(sweets));
    }

    /** The movie and the cinema tab each show their own type's list; the highlight follows. */
    @Test
    public void movieAndCinemaTabsShowTheirOwnLists() {
        MovieActivity movie = launch(new Intent(app, MovieActivity.class).putExtra("movieId", 111).putExtra("cinemaId", 112));
        TextView movieTab = movie.findViewById(R.id.tv_movie);
        TextView cinemaTab = movie.findViewById(R.id.tv_cinema);
        ViewPager pager = movie.findViewById(R.id.movie_viewpager);
        ListView films = list(movie.fragments[0]);
        ListView cinemas = list(movie.fragments[1]);
        waitFor("lists", () -> films.getCount() > 2 && cinemas.getCount() > 2);
        assertTrue(movieTab.isSelected());
        assertEquals(List.of("周末双人观影指南", "经典老片重温夜"), texts(films, R.id.tv_title));
        click(cinemaTab);
        // Tapping the cinema tab turns the pager and moves the highlight; turning the pager back
        // moves the highlight back.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(cinemaTab.isSelected());
        assertFalse(movieTab.isSelected());
        assertEquals(List.of("江边的小众影院", "巨幕影厅体验报告"), texts(cinemas, R.id.tv_title));
        pager.setCurrentItem(0);
        idleFor(10);
        assertTrue(movieTab.isSelected());
        assertFalse(cinemaTab.isSelected());
        // A broken answer on pull-to-refresh shows the error view of the first page.
        answer(url -> "");
        pull(films);
        waitFor("error", () -> movie.fragments[0].getView().findViewById(R.id.error).getVisibility() == View.VISIBLE);
    }

    /** Names and ids that don't pair up close the screen with a notice. */
    @Test
    public void unpairedFoodTabsCloseWithNotice() {
        DelicacyActivity food = launch(new Intent(app, DelicacyActivity.class)
                .putExtra("delicaciesNames", new String[] {"火锅", "西餐"}).putExtra("delicaciesIds", new int[] {121}));
        // Two names with one id do not pair, so the screen finishes at once with a toast.
        assertTrue(food.isFinishing());
        assertEquals("暂时无法获取", lastToast());
    }

    /** When the system re-creates the screen, each tab keeps its own list. */
    @Test
    public void movieTabsKeepTheirListsWhenRecreated() {
        // setup() followed by recreate() rebuilds the activity as the system would. The pages are
        // then read from the fragment manager, since those are the restored ones.
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, new Intent(app, MovieActivity.class)
                .putExtra("movieId", 111).putExtra("cinemaId", 112)).setup().recreate().get();
        List<Fragment> pages = movie.getSupportFragmentManager().getFragments();
        waitFor("lists", () -> pages.size() == 2 && list(pages.get(0)).getCount() > 2 && list(pages.get(1)).getCount() > 2);
        // The titles are compared as a set because the fragment order is not relied on. Two
        // distinct first titles show that the two pages did not end up with the same list.
        assertEquals(Set.of("周末双人观影指南", "江边的小众影院"), Set.of(texts(list(pages.get(0)), R.id.tv_title).get(0), texts(list(pages.get(1)), R.id.tv_title).get(0)));
    }

    private static ListView list(Fragment page) {
        return page.getView().findViewById(R.id.categoryListView);
    }

    private static boolean firstRowOnTop(ListView list) {
        // Position 1 is the row checked, and i is its child index, which turns negative once the
        // row scrolls off above. The row counts as on top when its top edge is not above the
        // list's.
        int i = 1 - list.getFirstVisiblePosition();
        return i >= 0 && list.getChildAt(i).getTop() >= 0;
    }
}
