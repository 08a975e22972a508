package com.jalnomex.CursValutar;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

/**
 * Hosts four tabs, each running its own activity; the Curs tab opens first.
 */
public class HomeTabActivity extends TabActivity {
	
	static TabHost tabHost;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        Resources res = getResources(); // Resource object to get Drawables
        tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Reusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab

        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, CursActivity.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("curs").setIndicator("Curs",
        		res.getDrawable(R.drawable.ic_tab_curs))
                      .setContent(intent);
        // The order of addTab calls sets the tab indexes 0 to 3; setCurrentTab(0) relies on Curs
        // being added first.
        tabHost.addTab(spec);

        // Do the same for the other tabs
        intent = new Intent().setClass(this, ConvertorActivity.class);
        spec = tabHost.newTabSpec("convertor").setIndicator("Convertor",
                          res.getDrawable(R.drawable.ic_tab_convertor))
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, EvolutieActivity.class);
        spec = tabHost.newTabSpec("evolutie").setIndicator("Evolutie",
                          res.getDrawable(R.drawable.ic_tab_evolutie))
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, DespreActivity.class);
        spec = tabHost.newTabSpec("despre").setIndicator("Info",
                          res.getDrawable(R.drawable.ic_tab_despre))
                      .setContent(intent);
        tabHost.addTab(spec);

        // Start the tab host with the Curs Activity
        tabHost.setCurrentTab(0);
        
        // Hides the soft keyboard on every tab switch, so a keyboard left open in one tab does not
        // stay over the next.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
			}
		});
        
    }
    
    /**
     * Copies a child activity's title into the host's title bar; the tabs call setTitle in
     * onResume for this.
     */
    @Override
	protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
		super.onChildTitleChanged(childActivity, title);
		
		setTitle(title);
	}
    
}
