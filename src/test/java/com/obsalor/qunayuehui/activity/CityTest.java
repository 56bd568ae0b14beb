/*
 * Exercises CityActivity's city picker. Its list starts with section rows, with the recent grid at
 * 1 and the hot grid at 2, followed by cities sorted by pinyin initial. A letter bar jumps to a
 * group, and a search box swaps the list for a result list. Each choice shows a toast with the
 * city name, which choose() returns, and is stored with its time, so the recent grid on the next
 * launch lists the latest choices first.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.bean.City;

import org.junit.Test;

/** Choosing a city. */
public class CityTest extends TestSupport {

    private static String name(Adapter a, int i) {
        return ((City) a.getItem(i)).getName();
    }

    /**
     * The item click needs no view. As the assertions show, the toast it leaves is the chosen
     * city's name.
     */
    private static String choose(AdapterView<?> list, int i) throws InterruptedException {
        list.performItemClick(null, i, i);
        Thread.sleep(2); // each choice is stored with its own time
        return lastToast();
    }

    /** The grid of the list's recent (1) or hot (2) section. */
    private static GridView grid(CityActivity c, int section) {
        ListView list = c.findViewById(R.id.list_view);
        // Each call builds a new section view from the adapter, so it reflects the current data
        // rather than a row on screen.
        return list.getAdapter().getView(section, null, list).findViewById(R.id.grid);
    }

    /**
     * Joins the recent grid's items with single spaces and returns "" when there are none.
     */
    private static String recent(CityActivity c) {
        Adapter grid = grid(c, 1).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            names.append(grid.getItem(i)).append(' ');
        }
        return names.toString().trim();
    }

    /** Cities chosen from the list by letter, hot, search and recent lead 最近访问城市 the next time. */
    @Test
    public void chosenCitiesLeadRecentSectionNextTime() throws Exception {
        // There are 4 section rows plus 182 city rows, and a fresh start has no recent cities.
        CityActivity c = launch(CityActivity.class);
        ListView list = c.findViewById(R.id.list_view);
        Adapter a = list.getAdapter();
        assertEquals(4 + 182, a.getCount());
        assertEquals("", recent(c));

        View bar = c.findViewById(R.id.MyLetterListView01);
        // This touch point is half way through the 11th of 30 equal slots of the letter bar, which
        // the test expects to select the G group starting with 赣州.
        float y = bar.getHeight() * 10.5f / 30;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        idleFor(10);
        int first = list.getFirstVisiblePosition();
        assertEquals("赣州", name(a, first));
        // The overlay shows the letter at once and is hidden again within 1000 ms.
        assertEquals("G", c.overlayText.getText().toString());
        assertTrue(c.overlayText.isShown());
        idleFor(1000);
        assertFalse(c.overlayText.isShown());
        assertEquals("赣州", choose(list, first));

        GridView hot = grid(c, 2);
        assertEquals(11, hot.getAdapter().getCount());
        assertEquals("上海", choose(hot, 0));
        ((EditText) c.findViewById(R.id.sh)).setText("guangzhou");
        // Typing pinyin hides the list and the letter bar and shows a list with a single result.
        ListView found = c.findViewById(R.id.search_result);
        assertTrue(found.isShown() && !list.isShown() && !bar.isShown());
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("广州", choose(found, 0));
        // 上海 is chosen twice. Its newer time puts it first and it appears only once, giving 上海 广州
        // 赣州. Choosing 赣州 at recent index 2 then moves it to the front.
        assertEquals("上海", choose(hot, 0));

        c = launch(CityActivity.class);
        assertEquals("上海 广州 赣州", recent(c));
        assertEquals("赣州", choose(grid(c, 1), 2));
        assertEquals("赣州 上海 广州", recent(launch(CityActivity.class)));
    }

    /** Rules: cities sort by pinyin initial with the letter on each group's first row; search by name or pinyin. */
    @Test
    public void lettersMarkGroupsAndSearchMatchesNameOrPinyin() {
        CityActivity c = launch(CityActivity.class);
        ListView list = c.findViewById(R.id.list_view);
        Adapter a = list.getAdapter();
        String prev = "";
        // Index 4 is the first city row. A row's letter shows only when its initial differs from
        // the previous row's, so the first G city shows "G" and the next G city shows nothing.
        for (int i = 4; i < a.getCount(); i++) {
            String initial = ((City) a.getItem(i)).getPinyin().substring(0, 1).toUpperCase();
            assertTrue(initial.compareTo(prev) >= 0);
            TextView letter = a.getView(i, null, list).findViewById(R.id.letter);
            assertEquals(initial.equals(prev) ? "" : initial, letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : "");
            prev = initial;
        }

        EditText search = c.findViewById(R.id.sh);
        ListView found = c.findViewById(R.id.search_result);
        // A character search matches names, and every hit ends with 州. The pinyin search "zhou"
        // finds 35, more than the 32 found for 州.
        search.setText("州");
        assertEquals(32, found.getAdapter().getCount());
        for (int i = 0; i < 32; i++) {
            assertTrue(((TextView) found.getAdapter().getView(i, null, found).findViewById(R.id.name)).getText().toString().endsWith("州"));
        }
        search.setText("zhou");
        assertEquals(35, found.getAdapter().getCount());
        // With no match, the no-result text replaces the list. Clearing the box restores the list
        // and the letter bar.
        search.setText("qqq");
        assertTrue(c.noResultText.isShown() && !found.isShown());
        search.setText("");
        assertTrue(list.isShown() && c.letterListView.isShown() && !c.noResultText.isShown());
    }
}
