/*
 * Checks the Curs list, which is tab 0. It covers the rows built from the server's latest rates
 * and the saved response used when the server is down. It also covers a refresh that reloads the
 * list without duplicate rows, and the context menu that opens the convertor, the year chart or a
 * history request. Rows are read from the ListView's laid-out children, so each test waits for the
 * tasks to finish first.
 */
package com.jalnomex.CursValutar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CursActivityTest extends AppTest {

    /**
     * Checks one laid-out row's texts and difference colour, and that a currency image was found
     * for its symbol.
     */
    private static void assertRow(ListView list, int position, String symbol, String name, String value, String difference, int colour) {
        assertEquals(symbol, text(list.getChildAt(position), R.id.simbol_valuta));
        assertEquals(name, text(list.getChildAt(position), R.id.nume_valuta));
        assertEquals(value, text(list.getChildAt(position), R.id.valoare));
        TextView diferenta = list.getChildAt(position).findViewById(R.id.diferenta);
        assertEquals(difference, diferenta.getText().toString());
        assertEquals(colour, diferenta.getCurrentTextColor());
        assertNotNull(((ImageView) list.getChildAt(position).findViewById(R.id.imagine_valuta)).getDrawable());
    }

    @Test
    public void listShowsTheServerRatesSignedAndColouredAndSavesTheResponse() {
        HomeTabActivity home = startHome();
        ListView list = ((CursActivity) shown(home)).getListView();

        assertEquals(3, list.getCount());
        // EUR is 4.9711 − 4.9700 = +0.0011 and shown in green; USD is 4.2989 − 4.3000 = −0.0011
        // and shown in red.
        assertRow(list, 0, "EUR", "Euro", "4.9711", "+0.0011", Color.GREEN);
        assertRow(list, 1, "USD", "Dolarul SUA", "4.2989", "-0.0011", Color.RED);
        // no change shows unsigned, and red
        assertRow(list, 2, "GBP", "Lira sterlina", "5.7000", "0.0000", Color.RED);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(home);
        // last_update holds the info date, and last_response holds the raw JSON, whose first
        // element is the info object.
        assertEquals("2026-12-01", pref.getString("last_update", null));
        assertTrue(pref.getString("last_response", "").startsWith("[{\"info\":\"2026-12-01\"},{\"valoare\":\"4.9711\""));
    }

    @Test
    public void serverDownWithASavedResponseRebuildsTheListAndTellsItsDate() {
        // The first launch saves a response. The list is cleared afterwards because it is static,
        // so the second launch must rebuild it from the saved text.
        startHome();
        server.stop();
        CursActivity.mylist.clear();

        HomeTabActivity home = startHome();

        assertEquals(3, ((CursActivity) shown(home)).getListView().getCount());
        assertEquals("Serverul nu raspunde. Se folosesc datele ultimei actualizari reusite de la data (2026-12-01)",
                ShadowToast.getTextOfLatestToast());
        // Only one toast appears, so the first, successful launch showed none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void serverDownWithNoSavedResponseAsksToCheckTheConnection() {
        // With no earlier successful load in this test, there is no saved response to fall back
        // on.
        server.stop();

        HomeTabActivity home = startHome();

        assertEquals(0, ((CursActivity) shown(home)).getListView().getCount());
        assertEquals("Serverul nu raspunde. Va rugam sa verificati conexiunea de internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsTheListWithoutDuplicatesAndShowsNewData() throws Exception {
        HomeTabActivity home = startHome();
        CursActivity curs = shown(home);
        // Appends a newer day, so EUR changes by 4.9800 − 4.9711 = +0.0089.
        Files.writeString(rates, "2026-12-02,EUR,Euro,4.9800\n2026-12-02,USD,Dolarul SUA,4.2900\n2026-12-02,GBP,Lira sterlina,5.7100\n",
                StandardOpenOption.APPEND);

        RoboMenu menu = new RoboMenu(curs);
        curs.onCreateOptionsMenu(menu);
        curs.onOptionsItemSelected(menu.findItem(R.id.actualizare));
        // the list's rows change only on the main thread, so the list view is never left behind them
        waitForBackground();
        // A count of 0 here shows the old rows were dropped when the refresh began. The three rows
        // afterwards, not six, show nothing was added twice.
        assertEquals(0, curs.getListAdapter().getCount());
        waitForTasks();

        assertEquals(3, curs.getListView().getCount());
        assertEquals("4.9800", text(curs.getListView().getChildAt(0), R.id.valoare));
        assertEquals("+0.0089", text(curs.getListView().getChildAt(0), R.id.diferenta));
    }

    /** Opens a row's context menu as a long press does and picks an entry. */
    static void pickFromContextMenu(CursActivity curs, int row, int entry) {
        // Robolectric shows the context menu as an alert dialog, so picking an entry means
        // clicking that item's index in the list.
        curs.openContextMenu(curs.getListView().getChildAt(row));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        waitForTasks();
    }

    @SuppressWarnings("unchecked")
    private static String selected(Spinner spinner) {
        // The spinners hold maps keyed by the same field names as the JSON.
        return ((HashMap<String, String>) spinner.getSelectedItem()).get("simbol_valuta");
    }

    @Test
    public void contextMenuOpensTheConvertorWithTheRowAsSourceThenAsTarget() {
        HomeTabActivity home = startHome();

        // Entry 0 on row 2, GBP, opens the convertor with GBP as the source. Entry 1 on row 1
        // later sets USD as the target in the same convertor instance.
        pickFromContextMenu(shown(home), 2, 0);
        ConvertorActivity convertor = shown(home);
        assertEquals("GBP", selected(convertor.findViewById(R.id.spinner_din)));

        showTab(home, 0);
        pickFromContextMenu(shown(home), 1, 1);
        assertEquals(convertor, shown(home));
        assertEquals("USD", selected(convertor.findViewById(R.id.spinner_in)));
    }

    @Test
    public void contextMenuOpensTheYearChartOfTheRow() {
        HomeTabActivity home = startHome();
        CursActivity curs = shown(home);

        pickFromContextMenu(curs, 0, 4);

        // Entry 4 charts EUR's five rows. The old Date constructor takes years since 1900 and a
        // zero-based month, so (125, 11, 1) is 2025-12-01 and (126, 11, 1) is 2026-12-01.
        assertChart(started(home, curs), "Evolutia EUR", 5, new Date(125, 11, 1), new Date(126, 11, 1), 4.95, 5.01);
    }

    @Test
    public void aFailedHistoryRequestAsksToTryLater() {
        HomeTabActivity home = startHome();
        CursActivity curs = shown(home);
        // The list is already loaded, so only the history request made by entry 2 meets the
        // stopped server.
        server.stop();

        pickFromContextMenu(curs, 0, 2);

        assertEquals("Serverul nu raspunde. Va rugam sa incercati mai tarziu.", ShadowToast.getTextOfLatestToast());
        assertNull(started(home, curs));
    }
}
