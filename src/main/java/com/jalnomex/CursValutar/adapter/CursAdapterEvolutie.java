/*
 * Feeds a list view with one row per currency, showing its flag and symbol plus three buttons.
 * Each button writes the row's symbol, a period tag and the currency name into static fields of
 * CursActivity, then shows a dialog. The dialog's two choices post message 1 or 2 to
 * EvolutieActivity's static warningMessages handler. The period tag is empty, "trim" or "an",
 * depending on the button. All three fields are assigned before the dialog opens, so they already
 * hold this row's values when either message is posted.
 */
package com.jalnomex.CursValutar.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnomex.CursValutar.CursActivity;
import com.jalnomex.CursValutar.EvolutieActivity;
import com.jalnomex.CursValutar.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CursAdapterEvolutie extends ArrayAdapter  {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> mylist;
    private Context mContext;
    String metric;

    public CursAdapterEvolutie(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> object){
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
        // Ids are plain positions and are not tied to a currency.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView==null){
            LayoutInflater layoutInflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.valute_row_evolutie,null);
        }
        ImageView imagine_valuta = convertView.findViewById(R.id.imagine_valuta);
        String drawable_name=mylist.get(position).get("simbol_valuta").toLowerCase();
        // "try" is a reserved word and cannot be a resource name
        if (drawable_name.equals("try")) {
            drawable_name="try1";
        }
        // Throws Resources.NotFoundException when no drawable is named after the lowercased
        // symbol.
        imagine_valuta.setImageDrawable(mContext.getResources().getDrawable(mContext.getResources().getIdentifier(drawable_name,"drawable",mContext.getPackageName())));

        TextView valuta_simbol = convertView.findViewById(R.id.simbol_valuta);
        valuta_simbol.setText(mylist.get(position).get("simbol_valuta"));


        // Listeners are set again on every getView call, so the buttons of a recycled row drop the
        // previous row's listeners and act on the current position.
        Button ultima_zi = convertView.findViewById(R.id.evolutie1);
        Button ultimul_trimestru = convertView.findViewById(R.id.evolutie2);
        Button ultimul_an = convertView.findViewById(R.id.evolutie3);

        // position is final because these listeners capture it. Each listener reads the list only
        // when tapped, so it uses whatever map sits at that index at click time.
        ultima_zi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CursActivity.val_cur = mylist.get(position).get("simbol_valuta");
                // The empty period tag is what sets this button apart from the "trim" and "an"
                // buttons below; all three otherwise run the same steps.
                CursActivity.val_cur_perioada = "";
                CursActivity.val_cur_nume = mylist.get(position).get("nume_valuta");
                AlertDialog.Builder builder = new AlertDialog.Builder(CursAdapterEvolutie.this.getContext());
                // The dialog is not cancelable, so back or an outside tap cannot dismiss it. The
                // user must pick the evolutie_grafic button, which sends message 1, or the
                // evolutie_tabel button, which sends message 2.
                builder.setMessage(R.string.evolutie_text_choose)
                        .setCancelable(false)
                        .setPositiveButton(R.string.evolutie_grafic, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The dialog closes before the message is posted. sendEmptyMessage
                                // only queues the message, so the handler runs it later on the
                                // looper it belongs to.
                                dialog.cancel();
                                EvolutieActivity.warningMessages.sendEmptyMessage(1);
                            }
                        })
                        .setNegativeButton(R.string.evolutie_tabel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                EvolutieActivity.warningMessages.sendEmptyMessage(2);
                            }
                        });
                // Each tap builds a new dialog, and nothing keeps a reference to it.
                builder.create().show();
            }
        });

        ultimul_trimestru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CursActivity.val_cur = mylist.get(position).get("simbol_valuta");
                // The "trim" tag is the only difference from the first button.
                CursActivity.val_cur_perioada = "trim";
                CursActivity.val_cur_nume = mylist.get(position).get("nume_valuta");
                AlertDialog.Builder builder = new AlertDialog.Builder(CursAdapterEvolutie.this.getContext());
                builder.setMessage(R.string.evolutie_text_choose)
                        .setCancelable(false)
                        .setPositiveButton(R.string.evolutie_grafic, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                EvolutieActivity.warningMessages.sendEmptyMessage(1);
                            }
                        })
                        .setNegativeButton(R.string.evolutie_tabel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                EvolutieActivity.warningMessages.sendEmptyMessage(2);
                            }
                        });
                builder.create().show();
            }
        });
        ultimul_an.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CursActivity.val_cur = mylist.get(position).get("simbol_valuta");
                // The "an" tag is the only difference from the other two buttons.
                CursActivity.val_cur_perioada = "an";
                CursActivity.val_cur_nume = mylist.get(position).get("nume_valuta");
                AlertDialog.Builder builder = new AlertDialog.Builder(CursAdapterEvolutie.this.getContext());
                builder.setMessage(R.string.evolutie_text_choose)
                        .setCancelable(false)
                        .setPositiveButton(R.string.evolutie_grafic, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                   EvolutieActivity.warningMessages.sendEmptyMessage(1);
                            }
                        })
                        .setNegativeButton(R.string.evolutie_tabel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                EvolutieActivity.warningMessages.sendEmptyMessage(2);
                            }
                        });
                builder.create().show();
            }
         });



        // Returns the same row view, now bound to this position's symbol and listeners.
        return  convertView;

    }


}
