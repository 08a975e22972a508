/*
 * Evolution tab: lists the currencies from the shared CursActivity.mylist and, when asked through
 * a static Handler, downloads a currency's rate history for the chosen period. Message what=1
 * fetches the history and opens it as a time chart through SalesGrowthChart; what=2 fetches the
 * same data and shows it as a table in a CustomizeDialog. Both background tasks refill the shared
 * CursActivity.valutaEvolutie list, which the chart and the table read afterwards. If the shared
 * currency list is empty, the user is sent back to the tab host to refresh it.
 */
package com.jalnomex.CursValutar;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalnomex.CursValutar.adapter.ConnAdapter;
import com.jalnomex.CursValutar.adapter.CursAdapterEvolutie;
import com.jalnomex.CursValutar.server.ServerUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvolutieActivity extends ListActivity {
	
    private CursAdapterEvolutie m_adapter;
    /**
     * Static, so other classes can post requests here; it is replaced each time onCreate runs.
     */
    public static Handler warningMessages;
    /**
     * Static and reassigned for every downloaded row; the list keeps the earlier maps because each
     * row gets a new instance.
     */
    static HashMap<String, String> map;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
    	
        super.onCreate( savedInstanceState );
        
        this.setContentView( R.layout.valute );
        
        // Without loaded rates there is nothing to list, so a toast asks for an update and the tab
        // host is brought back with CLEAR_TOP.
        if( CursActivity.mylist.isEmpty() ) {
        	
        	Toast.makeText(this, "Este necesara o actualizare.", Toast.LENGTH_LONG).show();
        	
        	Intent intent = new Intent(this, HomeTabActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			startActivity(intent);
        }
        
        
        this.m_adapter = new CursAdapterEvolutie( this, R.layout.valute_row, CursActivity.mylist );
        
        setListAdapter( this.m_adapter );
        
        // register context menu for the list
        registerForContextMenu(this.getListView());
        
        // Built in onCreate on the main thread, so handleMessage runs there, which is where
        // AsyncTask.execute must be called.
        EvolutieActivity.warningMessages = new Handler() {

			public void handleMessage(Message message) {

				switch (message.what) {
				case 1:
					
					new PrepareAdapterEvolution().execute();
					
					break;
					
				case 2:
					
					new PrepareAdapterTabel().execute();
					
					break;
				}
			}
		};
		
		MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
		AdView mAdView = findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
    }
    
    @Override
	public void onResume() {

    	setTitle(R.string.evolutie_valute);
    	
        super.onResume();
        
        // Repeated on resume because the list may have been emptied while this tab stayed alive,
        // for example by DespreActivity.actualizeaza.
        if( CursActivity.mylist.isEmpty() ) {
        	
        	Toast.makeText(this, "Este necesara o actualizare.", Toast.LENGTH_LONG).show();
        	
        	Intent intent = new Intent(this, HomeTabActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			startActivity(intent);
        }
        
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
		AdView mAdView = findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
    }
    
    /**
     * Downloads the history off the main thread, then opens the chart.
     */
    public class PrepareAdapterEvolution extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {

			dialog = ProgressDialog.show( EvolutieActivity.this, "", "Incarca evolutia...", true );
		}

		@Override
		protected Void doInBackground( Void... unused ) 
		{
			try {
				
				// Cleared first so rows from an earlier currency or period are not mixed in.
				CursActivity.valutaEvolutie.clear();

				// The currency code and the period come from static fields of CursActivity.
				String url = CursConstants.MAPI_URL + "method=valute_evolutie&cur="+CursActivity.val_cur+"&perioada="+CursActivity.val_cur_perioada;
				ServerUtil server = new ServerUtil(url);
				String result = server.ServerRequest();
				
				JSONArray jsonArray = new JSONArray(result);
				// The loop starts at index 1, so array element 0 is never copied into the list.
				for (int i=1; i<jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);

					map = new HashMap<String, String>();

					map.put("data", jsonObject.getString("data"));
					map.put("valoare", jsonObject.getString("valoare"));

					CursActivity.valutaEvolutie.add(map);
				}

			} catch (Exception ex) {
				
				ex.printStackTrace();
				
				// On any failure, what=3 is posted, and the list keeps whatever rows were added
				// before the exception.
				EvolutieActivity.warningMessages.sendEmptyMessage(3);

			}

			return null;
		}

		@Override
		protected void onPostExecute( Void unused ) 
		{
			dialog.dismiss();
			
			// The chart is opened only when at least one row arrived, since SalesGrowthChart reads
			// element 0.
			if(CursActivity.valutaEvolutie.size() > 0)
			{
				showChart();
			}
		}
	}
    
    public void showChart() {
    	startActivity(new SalesGrowthChart().execute(this));
    }
    
    /**
     * Same download as PrepareAdapterEvolution, but it ends in showTable instead of the chart.
     */
    public class PrepareAdapterTabel extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {

			dialog = ProgressDialog.show( EvolutieActivity.this, "", "Incarca evolutia...", true );
		}

		@Override
		protected Void doInBackground( Void... unused ) 
		{
			try {
				
				CursActivity.valutaEvolutie.clear();

				String url = CursConstants.MAPI_URL + "method=valute_evolutie&cur="+CursActivity.val_cur+"&perioada="+CursActivity.val_cur_perioada;
				ServerUtil server = new ServerUtil(url);
				String result = server.ServerRequest();
				
				JSONArray jsonArray = new JSONArray(result);
				for (int i=1; i<jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);

					map = new HashMap<String, String>();

					map.put("data", jsonObject.getString("data"));
					map.put("valoare", jsonObject.getString("valoare"));

					CursActivity.valutaEvolutie.add(map);
				}

			} catch (Exception ex) {
				
				ex.printStackTrace();
				
				EvolutieActivity.warningMessages.sendEmptyMessage(3);

			}

			return null;
		}

		@Override
		protected void onPostExecute( Void unused ) 
		{
			dialog.dismiss();
			
			if(CursActivity.valutaEvolutie.size() > 0)
			{
				showTable();
			}
		}
	}
    
    public void showTable() {
    	
    	CustomizeDialog customDialog = new CustomizeDialog(this);
		
		// The title depends on the period code, tested with == against the literals an, trim and
		// the empty one, giving 12, 3 or 1 months; when none matches, no title is set.
		if (CursActivity.val_cur_perioada == "an")
			customDialog.setTitle("Evolutie " + CursActivity.val_cur + " 12 luni");
		if (CursActivity.val_cur_perioada == "trim")
			customDialog.setTitle("Evolutie " + CursActivity.val_cur + " 3 luni");
		if (CursActivity.val_cur_perioada == "")
			customDialog.setTitle("Evolutie " + CursActivity.val_cur + " 1 luna");
		
		// The content view must be set before findViewById, or the list view would not be found.
		customDialog.setContentView(R.layout.valuta_tabel_dialog);
		ListView lv = customDialog.findViewById(R.id.lv);
		ConnAdapter adapter = new ConnAdapter(customDialog.getContext(), R.layout.valuta_tabel_row, CursActivity.valutaEvolutie);
		lv.setAdapter(adapter);
		customDialog.show();
    }
    
}
