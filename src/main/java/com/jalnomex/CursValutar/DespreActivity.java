/*
 * Info tab: shows the installed version name and the stored time of the last rates update, and
 * offers a button that drops the loaded rates and returns to the tab host.
 */
package com.jalnomex.CursValutar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

public class DespreActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.despre);
		
		TextView tv = findViewById(R.id.versiune_aplicatie);
		try {
			
			// The version comes from the package manager; if the package lookup fails, the label
			// keeps its layout text.
			tv.setText("v"+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
    	// The text "indisponibil" is shown when no last_update preference has been stored yet.
    	String last_update = myPrefs.getString("last_update", "indisponibil");
    	
		tv = findViewById(R.id.last_update);
		tv.setText("Ultima actualizare: " + last_update);
	    
	}
	
	@Override
	public void onResume() {
		
		// The title is set on every resume, and HomeTabActivity copies each child title onto its
		// own window.
		setTitle(R.string.despre);
		
		super.onResume();
	}
	
	public void actualizeaza( View button ) {
		
		// Emptying the shared list makes the evolution tab treat the data as missing the next time
		// it is created or resumed.
		CursActivity.mylist.clear();
		
		Intent intent = new Intent(this, HomeTabActivity.class);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		startActivity(intent);
		
	}
}
