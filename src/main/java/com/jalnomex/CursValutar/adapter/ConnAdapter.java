/*
 * Feeds a list view with one row per map in the given list, each row showing a date and a value.
 * getView reuses a recycled row or inflates valuta_tabel_row, rewrites the map's "data" string
 * from yyyy-MM-dd form to dd/MM/yyyy, and shows "valoare" unchanged.
 */
package com.jalnomex.CursValutar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalnomex.CursValutar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ConnAdapter extends ArrayAdapter {
    private ArrayList<HashMap<String, String>> mylist;
    private Context mContext;

    public ConnAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> object){
        super(context, textViewResourceId, object);
        mContext = context;
        mylist=object;


    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            // Only a missing row is inflated. Because the parent passed is null, the layout
            // parameters on the XML root are not applied.
            if (convertView==null){
                LayoutInflater layoutInflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=layoutInflater.inflate(R.layout.valuta_tabel_row,null);
            }

            TextView valuta_data = convertView.findViewById(R.id.valuta_data);
            SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat spf2=new SimpleDateFormat("dd/MM/yyyy");
            // If "data" does not match yyyy-MM-dd, the exception is only printed. The date text
            // then keeps what the view already showed, which for a recycled row is an earlier
            // item's date.
            try {
                valuta_data.setText(spf2.format(spf.parse(mylist.get(position).get("data"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            TextView valuta_valoare = convertView.findViewById(R.id.valuta_valoare);
            valuta_valoare.setText(mylist.get(position).get("valoare"));

            return  convertView;

    }


}
