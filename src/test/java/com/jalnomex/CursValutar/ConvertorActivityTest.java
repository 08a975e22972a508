/*
 * Drives the Convertor tab, which is tab 1. It checks the converted amount as the amount and the
 * target currency change. It also checks what happens when no rates could be loaded.
 */
package com.jalnomex.CursValutar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConvertorActivityTest extends AppTest {

    @Test
    public void convertsTheAmountAtSourceRateOverTargetRate() {
        HomeTabActivity home = startHome();
        showTab(home, 1);
        ConvertorActivity convertor = shown(home);
        EditText suma = convertor.findViewById(R.id.suma);

        suma.setText("10");
        // 10 × 4.9711 = 49.711, shown to two decimals as 49.71 in RON, the default target.
        assertEquals("49.71 RON", text(convertor.getWindow().getDecorView(), R.id.valoare));

        ((Spinner) convertor.findViewById(R.id.spinner_in)).setSelection(1);
        waitForTasks();
        // Selecting USD as the target gives 49.711 / 4.2989 = 11.5637…, shown as 11.56.
        assertEquals("11.56 USD", text(convertor.getWindow().getDecorView(), R.id.valoare));

        // a lone decimal point is no amount yet
        suma.setText(".");
        assertEquals("", text(convertor.getWindow().getDecorView(), R.id.valoare));

        suma.setText("");
        assertEquals("", text(convertor.getWindow().getDecorView(), R.id.valoare));
    }

    @Test
    public void withNoRatesItAsksForAnUpdateAndGoesHome() {
        // Stopping the server before the first launch leaves the app with no rates and no saved
        // response.
        server.stop();
        HomeTabActivity home = startHome();

        showTab(home, 1);

        assertEquals("Este necesara o actualizare.", ShadowToast.getTextOfLatestToast());
        Intent intent = started(home, shown(home));
        assertEquals(HomeTabActivity.class.getName(), intent.getComponent().getClassName());
        // Masking the flags checks only that CLEAR_TOP is set, whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
