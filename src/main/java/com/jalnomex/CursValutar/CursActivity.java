/*
 * Shows the list of exchange rates fetched from the server and owns the static rate list that
 * ConvertorActivity reads. PrepareAdapter downloads the list in the background and saves the raw
 * response and its update date to shared preferences. If the request or parsing fails, it rebuilds
 * the list from the saved response. Each row's context menu either hands a conversion request to
 * the converter tab through the parent's intent extras, or loads the rate history for a month,
 * quarter or year with PrepareAdapterEvolution and opens a chart of it. Background tasks report
 * failures through a Handler that shows toasts on the main thread.
 */
package com.jalnomex.CursValutar;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnomex.CursValutar.adapter.CursAdapter;
import com.jalnomex.CursValutar.server.ServerUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CursActivity extends ListActivity {
    private CursAdapter m_adapter;
    /**
     * Static, so it is shared with ConvertorActivity and outlives this activity; each row holds
     * nume_valuta, simbol_valuta, valoare and diferenta.
     */
    static ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
    /**
     * Scratch map reused by both background tasks while parsing rows.
     */
    static HashMap<String, String> map;
    /**
     * History rows with data and valoare keys, filled by PrepareAdapterEvolution; the chart opens
     * only when this list is not empty.
     */
    static ArrayList<HashMap<String, String>> valutaEvolutie = new ArrayList<>();
    Handler warningMessages;
    /**
     * lastResponse is the raw JSON of the last successful download, or "none" when nothing has
     * been saved. lastUpdate is its date text, shown in the fallback toast.
     */
    private String lastResponse, lastUpdate;
    /**
     * val_cur and val_cur_perioada are the currency symbol and period sent in the history request.
     */
    public static String val_cur, val_cur_nume, val_cur_perioada;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valute);
        //google analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(this);

        // The defaults "none" and "indisponibil" stand for no saved download yet.
        lastResponse = pref.getString("last_response", "none");
        lastUpdate = pref.getString("last_update", "indisponibil");
        ListView lv = getListView();
        m_adapter = new CursAdapter(this, R.layout.valute_row, mylist);
        setListAdapter(m_adapter);
        registerForContextMenu(lv);
        // We need to create a Handler in the main thread.
        warningMessages = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Toast.makeText(CursActivity.this, "Serverul nu raspunde. Va rugam sa verificati conexiunea de internet.", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        Toast.makeText(CursActivity.this, "Serverul nu raspunde. Se folosesc datele ultimei actualizari reusite de la data (" + lastUpdate + ")", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        Toast.makeText(CursActivity.this, "Serverul nu raspunde. Va rugam sa incercati mai tarziu.", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };

        //google analytics
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        //ads init
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        setTitle(R.string.app_name);
        super.onResume();

        //google analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(this);
        lastResponse = pref.getString("last_response", "none");
        // The list is downloaded only when the static list is empty, so returning to this tab
        // keeps the rates already loaded.
        if (mylist.isEmpty()) {
            new PrepareAdapter().execute();
        }
        //ads init
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.curs_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.actualizare:
                // The list is cleared and the adapter notified before the download, so the screen
                // empties while PrepareAdapter fetches fresh rows.
                mylist.clear();
                m_adapter.notifyDataSetChanged();
                if (mylist.isEmpty()) {
                    new PrepareAdapter().execute();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info;
        try {
            info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException e) {
            return;
        }
        // The adapter's item id is used as the index into mylist and becomes the id of all five
        // items. Their order, 0 to 4, is what onContextItemSelected uses to tell them apart.
        int id = (int) getListAdapter().getItemId(info.position);
        menu.add(0, id, 0, "Conversie din valuta " + mylist.get(id).get("simbol_valuta"));
        menu.add(0, id, 1, "Conversie in valuta " + mylist.get(id).get("simbol_valuta"));
        menu.add(0, id, 2, "Vezi evolutia lunara " + mylist.get(id).get("simbol_valuta"));
        menu.add(0, id, 3, "Vezi evolutia trimestriala " + mylist.get(id).get("simbol_valuta"));
        menu.add(0, id, 4, "Vezi evolutia anuala " + mylist.get(id).get("simbol_valuta"));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Orders 2, 3 and 4 request the history with perioada empty, "trim" or "an" (monthly,
        // quarterly, yearly) and then run PrepareAdapterEvolution.
        if (item.getOrder() == 2) {
            val_cur = mylist.get(item.getItemId()).get("simbol_valuta");
            val_cur_perioada = "";
            new PrepareAdapterEvolution().execute();
        } else if (item.getOrder() == 3) {
            val_cur = mylist.get(item.getItemId()).get("simbol_valuta");
            val_cur_perioada = "trim";
            new PrepareAdapterEvolution().execute();
        } else if (item.getOrder() == 4) {
            val_cur = mylist.get(item.getItemId()).get("simbol_valuta");
            val_cur_perioada = "an";
            new PrepareAdapterEvolution().execute();
        } else {
            // Orders 0 and 1 become context_type 1 (convert from) and 2 (convert into);
            // ConvertorActivity reads these from the same parent intent when tab 1 resumes.
            Intent intent = getParent().getIntent();
            intent.putExtra("context_position", item.getItemId());
            intent.putExtra("context_type", item.getOrder() + 1);
            HomeTabActivity.tabHost.setCurrentTab(1);
        }
        return true;
    }

    public void showChart() {
        SalesGrowthChart salesGrowthChart = new SalesGrowthChart();
        Intent intent = salesGrowthChart.execute(CursActivity.this);
        startActivity(intent);
    }

    public class PrepareAdapter extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        // The rows are read here in the background and added to mylist on the main thread.
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(CursActivity.this, "",
                    "Actualizare curs valutar...", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String url = CursConstants.MAPI_URL + "method=valute_list";
                ServerUtil server = new ServerUtil(url);
                String response = server.ServerRequest();

                JSONArray json = new JSONArray(response);

                // Element 0 of the array holds only the update date under info; rate rows start at
                // index 1, so every loop here starts at 1.
                lastUpdate = json.getJSONObject(0).getString("info");
                SharedPreferences pref =
                        PreferenceManager.getDefaultSharedPreferences(CursActivity.this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("last_update", lastUpdate);
                // The raw response is saved so that a later failed update can rebuild the list
                // from it.
                editor.putString("last_response", response);
                // commit writes synchronously, which is acceptable on this background thread.
                editor.commit();
                lastResponse = response;
                for (int i = 1; i < json.length(); i++) {
                    JSONObject jsonObj = json.getJSONObject(i);
                    map = new HashMap<>();
                    map.put("nume_valuta", jsonObj
                            .getString("nume_valuta"));
                    map.put("simbol_valuta", jsonObj
                            .getString("simbol_valuta"));
                    map.put("valoare", jsonObj
                            .getString("valoare"));
                    map.put("diferenta", jsonObj
                            .getString("diferenta"));
                    rows.add(map);
                }
            } catch (Exception e) {
                // Any failure, whether network or parsing, ends here, and the rows read before it
                // are dropped. Without a saved response the list is left empty. Otherwise it is
                // rebuilt from the saved response and the user is shown the date of the last
                // successful update.
                e.printStackTrace();
                rows.clear();
                if (lastResponse.equals("none")) {
                    warningMessages.sendEmptyMessage(1);
                } else {
                    try {
                        JSONArray json = new JSONArray(lastResponse);
                        for (int i = 1; i < json.length(); i++) {
                            JSONObject jsonObj = json.getJSONObject(i);
                            map = new HashMap<>();
                            map.put("nume_valuta", jsonObj
                                    .getString("nume_valuta"));
                            map.put("simbol_valuta", jsonObj
                                    .getString("simbol_valuta"));
                            map.put("valoare", jsonObj
                                    .getString("valoare"));
                            map.put("diferenta", jsonObj
                                    .getString("diferenta"));
                            rows.add(map);
                        }
                        warningMessages.sendEmptyMessage(2);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the main thread, so the rows read in the background are added to the
            // list here and the adapter is refreshed.
            mylist.addAll(rows);
            m_adapter.notifyDataSetChanged();
            // The dialog is dismissed on both the success and the fallback paths, since
            // onPostExecute runs after either.
            dialog.dismiss();
        }

    }

    /**
     * Loads one currency's rate history for the period set in onContextItemSelected, then opens it
     * as a chart through showChart.
     */
    public class PrepareAdapterEvolution extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(CursActivity.this, "",
                    "Incarca evolutia...", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The list is cleared before the request, so a failure leaves it empty and no
                // chart is opened.
                valutaEvolutie.clear();
                String url = CursConstants.MAPI_URL + "method=valute_evolutie&cur=" +
                        val_cur + "&perioada=" + val_cur_perioada;
                ServerUtil server = new ServerUtil(url);
                String response = server.ServerRequest();

                JSONArray json = new JSONArray(response);
                // As with the rate list, element 0 is skipped and history rows start at index 1.
                for (int i = 1; i < json.length(); i++) {
                    JSONObject jsonObj = json.getJSONObject(i);
                    map = new HashMap<>();
                    map.put("data", jsonObj
                            .getString("data"));
                    map.put("valoare", jsonObj
                            .getString("valoare"));
                    valutaEvolutie.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
                warningMessages.sendEmptyMessage(3);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            if (valutaEvolutie.size() > 0)
                showChart();
        }

    }
}
