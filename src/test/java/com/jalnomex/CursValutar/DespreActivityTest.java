/*
 * Checks the Info tab, which is tab 3. It shows the version and the last update date, and its
 * update button clears the rates and relaunches the home screen.
 */
package com.jalnomex.CursValutar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DespreActivityTest extends AppTest {

    @Test
    public void showsVersionAndLastUpdateAndItsButtonLoadsTheRatesAgain() {
        HomeTabActivity home = startHome();
        showTab(home, 3);
        DespreActivity despre = shown(home);

        assertEquals("v1.0", text(despre.getWindow().getDecorView(), R.id.versiune_aplicatie));
        assertEquals("Ultima actualizare: 2026-12-01", text(despre.getWindow().getDecorView(), R.id.last_update));

        despre.findViewById(R.id.actualizeaza).performClick();
        // The button empties the static list, so the relaunched home screen must fetch the rates
        // again.
        assertTrue(CursActivity.mylist.isEmpty());
        Intent intent = started(home, despre);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Building a new HomeTabActivity from the captured intent plays the relaunch; three rows
        // after the wait show the rates were reloaded.
        HomeTabActivity restarted = Robolectric.buildActivity(HomeTabActivity.class, intent).setup().get();
        waitForTasks();
        assertEquals(3, ((CursActivity) shown(restarted)).getListView().getCount());
    }
}
