/*
 * Reuses AppTest's setup but serves a CSV read through a relative path, so it must run from the
 * project root. It asserts nothing.
 */
package com.jalnomex.CursValutar;

import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The start command (see README): starts the stand-in rates server on 127.0.0.1 with
 * stubs/server/rates.csv, points the app at it, launches HomeTabActivity as the launcher does,
 * under Robolectric, and prints what its screen shows. Not a test: surefire's default run leaves
 * it out.
 */
public class StartApp extends AppTest {

    @Override
    String ratesData() throws IOException {
        // If the file is missing, this throws IOException inside startServer, and the run fails
        // before the app starts.
        return Files.readString(Path.of("stubs/server/rates.csv"));
    }

    @Test
    public void start() {
        HomeTabActivity home = startHome();
        TabWidget tabs = home.getTabHost().getTabWidget();
        StringBuilder screen = new StringBuilder("rates server: " + CursConstants.MAPI_URL + "\n== " + home.getTitle() + " ==\ntabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            screen.append(" [").append(text(tabs.getChildTabViewAt(i), android.R.id.title)).append(']');
        }
        ListView list = ((CursActivity) shown(home)).getListView();
        // getChildCount counts only laid-out rows, so rows below the visible part of the list are
        // not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Pads the symbol, name, value and difference into columns; longer text pushes the
            // later columns right.
            screen.append(String.format("%n  %-4s %-20s %8s %8s", text(row, R.id.simbol_valuta), text(row, R.id.nume_valuta),
                    text(row, R.id.valoare), text(row, R.id.diferenta)));
        }
        System.out.println(screen);
    }
}
