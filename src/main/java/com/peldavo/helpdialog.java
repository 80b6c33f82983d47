/*
 * Shows the help layout as a plain dialog, titled with the help string; it keeps no state of its
 * own.
 */
package com.peldavo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class helpdialog extends Dialog  {
	public helpdialog(Context context) {
		super(context);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.helpdialog);
	   setTitle(R.string.helpstr);
	}
}
