/*
 * Converts an amount between two currencies using the rate list CursActivity loaded, with the
 * Romanian leu added at index 2 as a row of value 1. The source spinner, the target spinner and
 * the amount field each call calculValoare. That method divides the source rate by the target rate
 * and multiplies the amount by the quotient. A conversion request from the rate list arrives as
 * context_position and context_type extras on the parent activity's intent, and onCreate and
 * onResume both apply it to the spinners. When no rates are loaded, the user is sent back to
 * HomeTabActivity and the views are never set up.
 */
package com.jalnomex.CursValutar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

public class ConvertorActivity extends Activity {

    /**
     * suma is the amount input and valoare shows the result; both stay null when no rates were
     * loaded, and calculValoare checks suma for that case.
     */
    private TextView suma, valoare;
    private Spinner mySpinnerFrom, mySpinnerTo;
    /**
     * Extras from the rate list's context menu: 100 is the default meaning no request, type 1 sets
     * the source spinner and type 2 the target spinner.
     */
    private int contextPosition, contextType;
    /**
     * Working copy of the rate list with the RON row added; the division in calculValoare treats
     * each row's valoare as a value in RON, which is why RON itself is 1.
     */
    private ArrayList<HashMap<String, String>> convertorList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CursActivity writes these extras into its parent's intent before switching tabs, so they
        // are read from the parent here rather than from this activity's own intent.
        Intent intent = getParent().getIntent();
        //context menu data
        contextPosition = intent.getIntExtra("context_position", 100);
        contextType = intent.getIntExtra("context_type", 100);
        setContentView(R.layout.convertor);

        if (CursActivity.mylist.isEmpty()) {
            Toast.makeText(this, "Este necesara o actualizare.", Toast.LENGTH_LONG).show();
            Intent i = new Intent(this, HomeTabActivity.class);
            // With CLEAR_TOP, an existing HomeTabActivity in the task is brought back and the
            // activities above it are closed, instead of a new one being stacked.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            if (convertorList.isEmpty()) {
                // ArrayList.clone is a shallow copy: inserting RON below leaves CursActivity's
                // list unchanged, while the row maps themselves are shared.
                convertorList = (ArrayList<HashMap<String, String>>) CursActivity.mylist.clone();
                // add RON value
                HashMap<String, String> map = new HashMap<>();
                map.put("nume_valuta", "Leul Romanesc");
                map.put("simbol_valuta", "RON");
                map.put("valoare", "1");
                map.put("diferenta", "0");
                map.put("per", "0");
                // Inserting at index 2 puts RON after the first two rates, so every later rate
                // moves down one place in the spinners.
                convertorList.add(2, map);
            }
            // from spinner list
            mySpinnerFrom = findViewById(R.id.spinner_din);
            mySpinnerFrom.setAdapter(new MyAdapter(this, R.layout.spinner_row, convertorList));
            // Example: row 3 of the rate list is spinner index 4, because RON at index 2 pushes
            // later rows down by one, while rows 0 and 1 keep their index. Without a request the
            // source starts at index 0.
            if (contextPosition != 100 && contextType == 1) {
                if (contextPosition <= 1) {
                    mySpinnerFrom.setSelection(contextPosition);
                } else {
                    mySpinnerFrom.setSelection(contextPosition + 1);
                }
            } else {
                mySpinnerFrom.setSelection(0);
            }
            mySpinnerFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    calculValoare();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // to spinner list
            mySpinnerTo = findViewById(R.id.spinner_in);
            mySpinnerTo.setAdapter(new MyAdapter(this, R.layout.spinner_row, convertorList));
            if (contextPosition != 100 && contextType == 2) {
                if (contextPosition <= 1) {
                    mySpinnerTo.setSelection(contextPosition);
                } else {
                    mySpinnerTo.setSelection(contextPosition + 1);
                }
            } else {
                // Without a request the target starts at index 2, which is RON.
                mySpinnerTo.setSelection(2);
            }
            mySpinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    calculValoare();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // value
            suma = findViewById(R.id.suma);
            valoare = findViewById(R.id.valoare);
            // Only afterTextChanged acts, so the result is recomputed after every edit of the
            // amount.
            suma.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    calculValoare();
                }
            });
        }
        // This also runs when no rates were loaded; calculValoare then returns at once because
        // suma is still null.
        calculValoare();

        //ads init
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        setTitle(R.string.convertor_valutar);
        super.onResume();
        Intent intent = getParent().getIntent();
        contextPosition = intent.getIntExtra("context_position", 100);
        contextType = intent.getIntExtra("context_type", 100);
        // When CursActivity writes new extras and switches to this tab, onResume runs again, so
        // the request is applied here too. Without a request the current selections are kept.
        if (contextPosition != 100 && contextType == 1) {
            if (contextPosition <= 1) {
                mySpinnerFrom.setSelection(contextPosition);
            } else {
                mySpinnerFrom.setSelection(contextPosition + 1);
            }
        }
        if (contextPosition != 100 && contextType == 2) {
            if (contextPosition <= 1) {
                mySpinnerTo.setSelection(contextPosition);
            } else {
                mySpinnerTo.setSelection(contextPosition + 1);
            }
        }
        calculValoare();
        //ads init
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The result is amount × source valoare ÷ target valoare. Example: from a row with valoare 4.9
     * into RON (1) with amount 10, x is 4.9 and the product 49 goes through
     * CursConstants.roundTwoDecimals. It is then shown followed by the target symbol, RON.
     */
    private void calculValoare() {
        // the views are not set up when no rates were loaded
        if (suma == null) {
            return;
        }
        // An empty field, or one that is no number yet such as ".", clears the result.
        if (suma.getText().length() > 0) {
            try {
                // A NumberFormatException from any of the three parses, whether the amount or
                // either rate, lands in the catch below and clears the result.
                Float x = Float.parseFloat(convertorList.get(mySpinnerFrom.getSelectedItemPosition()).get("valoare")) /
                        Float.parseFloat(convertorList.get(mySpinnerTo.getSelectedItemPosition()).get("valoare"));
                Float result = (float) (CursConstants.roundTwoDecimals(Float.parseFloat(suma.getText().toString()) * x));
                valoare.setText(result + " " + convertorList.get(mySpinnerTo.getSelectedItemPosition()).get("simbol_valuta"));
            } catch (NumberFormatException e) {
                valoare.setText("");
            }
        } else {
            valoare.setText("");
        }
    }

    /**
     * Builds both the closed spinner view and the dropdown rows from the same layout: each shows
     * the symbol, the full name and a flag drawable looked up by the lowercase symbol.
     */
    public class MyAdapter extends ArrayAdapter {
        private Context mContext;
        private ArrayList<HashMap<String, String>> mylist;

        public MyAdapter(Context context, int textViewResourceId,
                         ArrayList<HashMap<String, String>> objects) {
            super(context, textViewResourceId, objects);
            mContext = context;
            mylist = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            // convertView is not reused; a new row is inflated for every position.
            @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.spinner_row, parent, false);
            TextView valuta = row.findViewById(R.id.valuta);
            valuta.setText(mylist.get(position).get("simbol_valuta"));

            TextView nume = row.findViewById(R.id.valuta_nume);
            nume.setText(mylist.get(position).get("nume_valuta"));

            ImageView imageView = row.findViewById(R.id.image);
            String simbol = mylist.get(position).get("simbol_valuta").toLowerCase();
            // try is a Java keyword and cannot be a resource name, so that flag is looked up as
            // try1.
            if (simbol.equals("try"))
                simbol = "try1";
            Resources resources = mContext.getResources();
            // getIdentifier returns 0 when no drawable has that name.
            final int resourceId = resources.getIdentifier(simbol, "drawable",
                    mContext.getPackageName());
            imageView.setImageDrawable(mContext.getResources().getDrawable(resourceId));

            return row;
        }
    }

}
