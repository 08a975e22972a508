/*
 * Plain Dialog subclass that the evolution tab fills with a rates table.
 */
package com.jalnomex.CursValutar;

import android.app.Dialog;
import android.content.Context;

public class CustomizeDialog extends Dialog {

   public CustomizeDialog(Context context) {
     super(context);
   }
}
