/*
 * Feeds a list view with one row per currency map, showing a flag image, symbol, name, value and a
 * signed, coloured difference. getView reuses a recycled row or inflates valute_row. It finds the
 * drawable whose name is the lowercased "simbol_valuta" and formats "diferenta" to four decimals.
 */
package com.jalnomex.CursValutar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnomex.CursValutar.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class CursAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> mylist;
    private Context mContext;
    String metric;

    public CursAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> object){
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
        // Ids are plain positions, so an id names a slot rather than a currency and changes if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView==null){
                LayoutInflater layoutInflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=layoutInflater.inflate(R.layout.valute_row,null);
            }
            ImageView imagine_valuta = convertView.findViewById(R.id.imagine_valuta);
            String drawable_name=mylist.get(position).get("simbol_valuta").toLowerCase();
            // "try" is a reserved word and cannot be a resource name
            if (drawable_name.equals("try")) {
                drawable_name="try1";
            }
            // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
            // Resources.NotFoundException, so each symbol in the list needs a matching drawable.
            imagine_valuta.setImageDrawable(mContext.getResources().getDrawable(mContext.getResources().getIdentifier(drawable_name,"drawable",mContext.getPackageName())));

            TextView valuta_simbol = convertView.findViewById(R.id.simbol_valuta);
            valuta_simbol.setText(mylist.get(position).get("simbol_valuta"));

            TextView nume_valuta = convertView.findViewById(R.id.nume_valuta);
            nume_valuta.setText(mylist.get(position).get("nume_valuta"));

            TextView valoare = convertView.findViewById(R.id.valoare);
            valoare.setText(mylist.get(position).get("valoare"));


            TextView difer = convertView.findViewById(R.id.diferenta);
            DecimalFormat df=new DecimalFormat("0.0000");
            // A "+" is added only for values above zero, since DecimalFormat already gives
            // negatives their "-". For example, "0.01234" becomes "+0.0123", "-0.5" becomes
            // "-0.5000" and "0" becomes "0.0000".
            if (Double.parseDouble(mylist.get(position).get("diferenta"))>0) {
                difer.setText("+"+df.format(Double.parseDouble(mylist.get(position).get("diferenta"))));
            }else {
                difer.setText(df.format(Double.parseDouble(mylist.get(position).get("diferenta"))));
            }


            float diferenta = Float.parseFloat(mylist.get(position).get("diferenta"));
            // Zero does not count as positive, so an unchanged value is drawn in opaque red like a
            // fall; only rises are opaque green.
            if (diferenta > 0)
                difer.setTextColor(Color.parseColor("#FF00FF00"));
            else
                difer.setTextColor(Color.parseColor("#FFFF0000"));

            // The row view's id is set to its list position, so code holding the view can tell
            // which item it shows.
            convertView.setId(position);
            return  convertView;

    }


}
