/*
 * Shows an about dialog that puts the version text given to the constructor into its layout. It
 * also turns web addresses, email addresses, phone numbers and map addresses in the link text into
 * tappable links.
 */
package com.peldavo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class aboutdlg extends Dialog  {
	private String verstr;
	public aboutdlg(Context context, String version) {	
		super(context);
		verstr = version;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.aboutdlg);
	   setTitle(R.string.aboutstr);
	   TextView Vertxt = findViewById(R.id.VersText); 
	   Vertxt.setText(verstr);
	   TextView AboutLinkTxt = findViewById(R.id.AboutLinkTxt);
	   Linkify.addLinks(AboutLinkTxt,Linkify.ALL);
	}			
}
