/*
 * Checks that roundTwoDecimals keeps two decimals while the default locale writes a decimal comma.
 * The earlier locale is restored so other tests in the same JVM are unaffected.
 */
package com.jalnomex.CursValutar;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class CursConstantsTest {

    @Test
    public void roundTwoDecimalsKeepsAtMostTwoDecimalsWhereTheLocaleWritesADecimalComma() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ro", "RO"));
        try {
            // 4.5678 rounds to 4.57, which shows the result is a number and not comma-formatted
            // text.
            assertEquals(4.57, CursConstants.roundTwoDecimals(4.5678), 0);
            // A float input widens to double first; 49.7149 rounds to 49.71.
            assertEquals(49.71f, (float) CursConstants.roundTwoDecimals(49.7149f), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
