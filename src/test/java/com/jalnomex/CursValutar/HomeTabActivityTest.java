/*
 * Checks the home screen's four tabs and their labels and icons. Curs is shown first with the app
 * name as the window title. Switching tabs changes the title and hides an open soft keyboard.
 */
package com.jalnomex.CursValutar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TabWidget;

import org.junit.Test;

public class HomeTabActivityTest extends AppTest {

    @Test
    public void startsWithFourTabsCursFirstAndTitleFollowsTheTab() {
        HomeTabActivity home = startHome();

        TabWidget tabs = home.getTabHost().getTabWidget();
        String[] names = { "Curs", "Convertor", "Evolutie", "Info" };
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(tabs.getChildTabViewAt(i), android.R.id.title));
            assertNotNull(((ImageView) tabs.getChildTabViewAt(i).findViewById(android.R.id.icon)).getDrawable());
        }
        assertTrue(shown(home) instanceof CursActivity);
        // The title follows the shown tab: app_name on Curs and the despre string on Info.
        assertEquals(home.getString(R.string.app_name), home.getTitle().toString());

        InputMethodManager imm = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard first, so the switch to tab 3 can be seen to hide it.
        imm.showSoftInput(home.getTabHost(), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        showTab(home, 3);
        assertTrue(shown(home) instanceof DespreActivity);
        assertEquals(home.getString(R.string.despre), home.getTitle().toString());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
