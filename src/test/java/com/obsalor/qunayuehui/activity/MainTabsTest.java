/*
 * Covers MainActivity's bottom bar and its back key. Each tab selects its button and shows its
 * fragment. The me tab starts LoginActivity when no one is logged in and leaves the previous tab
 * selected. The second test sends key events straight to onKeyDown and checks the double press to
 * exit: a first back press only shows a toast, and a second one inside the time window finishes
 * the activity.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.fragment.CategoryFragment;
import com.obsalor.qunayuehui.fragment.DiscoverFragment;

import org.junit.Test;

/** Bottom tabs, the login gate of the me tab and the double back press to exit. */
public class MainTabsTest extends TestSupport {

    @Test
    public void tabsSwitchAndMeTabNeedsLogin() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.btn_near));
        assertTrue(main.findViewById(R.id.btn_near).isSelected());
        assertFalse(main.findViewById(R.id.btn_home).isSelected());
        assertTrue(visible(main, CategoryFragment.class));

        click(main.findViewById(R.id.btn_discover));
        assertTrue(visible(main, DiscoverFragment.class));

        click(main.findViewById(R.id.btn_me));
        // With no logged-in user, the me tab starts the login screen and leaves the discover tab
        // selected.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findViewById(R.id.btn_discover).isSelected());
    }

    @Test
    public void secondBackPressWithinTimeExits() {
        MainActivity main = launch(MainActivity.class);
        // Keys other than back return false, so they are not consumed.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", lastToast());
        assertFalse(main.isFinishing());
        // 1600 ms is long enough for the first press to count no more, so the next press only
        // warns again; the press right after that exits.
        idleFor(1600);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Uses the first fragment of the given type in the manager, and false when there is none.
     */
    private static boolean visible(MainActivity main, Class<?> type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }
}
