/*
 * Checks the Evolutie tab, which is tab 2. Each row's period button opens a dialog: its positive
 * button starts a chart, and its negative button shows a table of values. Both read the history
 * the server returns for that period.
 */
package com.jalnomex.CursValutar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class EvolutieActivityTest extends AppTest {

    /** Presses a row's period button, then one of the choose dialog's buttons. */
    private static EvolutieActivity choose(HomeTabActivity home, int row, int periodButton, int choice) {
        showTab(home, 2);
        EvolutieActivity evolutie = shown(home);
        evolutie.getListView().getChildAt(row).findViewById(periodButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(evolutie.getString(R.string.evolutie_text_choose), shadowOf(dialog).getMessage().toString());
        // The click only posts work, so the looper is idled to run it, and then the history
        // request is awaited.
        dialog.getButton(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForTasks();
        return evolutie;
    }

    @Test
    public void graficOpensTheThreeMonthChart() {
        HomeTabActivity home = startHome();

        EvolutieActivity evolutie = choose(home, 0, R.id.evolutie2, AlertDialog.BUTTON_POSITIVE);

        // The three months up to 2026-12-01 take EUR's rows of 2026-10-01, 2026-11-20 and
        // 2026-12-01, giving values 4.98, 4.97 and 4.9711, so the range is 4.97 to 4.98.
        assertChart(started(home, evolutie), "Evolutia EUR", 3, new Date(126, 9, 1), new Date(126, 11, 1), 4.97, 4.98);
    }

    @Test
    public void tabelShowsTheMonthTable() {
        HomeTabActivity home = startHome();

        choose(home, 0, R.id.evolutie1, AlertDialog.BUTTON_NEGATIVE);

        Dialog table = ShadowDialog.getLatestDialog();
        assertEquals("Evolutie EUR 1 luna", shadowOf(table).getTitle().toString());
        ListView rows = table.findViewById(R.id.lv);
        // One month back leaves only the 2026-11-20 and 2026-12-01 rows.
        assertEquals(2, rows.getCount());
        // Rows are built straight from the adapter, not read from the dialog's list children.
        // Dates show as dd/MM/yyyy.
        assertEquals("20/11/2026", text(rows.getAdapter().getView(0, null, rows), R.id.valuta_data));
        assertEquals("4.9711", text(rows.getAdapter().getView(1, null, rows), R.id.valuta_valoare));
    }
}
