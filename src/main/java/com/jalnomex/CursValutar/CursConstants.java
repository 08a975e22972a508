package com.jalnomex.CursValutar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CursConstants {

	public static final short DEVELOPMENT_VERSION = 0;
	// The rates server's API; the system property mapi.url points the app at another server.
	public static final String MAPI_URL = System.getProperty("mapi.url", "https://api.rates.example/mapi-curs/index.php?");
	
	/**
	 * Rounds to at most two decimals, e.g. 4.5678 becomes 4.57, whatever the locale; if the
	 * formatted text fails to parse, the input returns unchanged.
	 */
	public static double roundTwoDecimals(double d) {

    	try {
    		d = Double.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
    	}
    	catch (Exception e) { }

    	return d;
    }
	
	public static double roundTwoDecimals(float f) {

    	try {
    		f = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(f));
    	}
    	catch (Exception e) { 
    		return f;
    	}

    	return f;
    }
	
}
