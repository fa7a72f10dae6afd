/*
 * Activity whose whole content is one text view saying that account switching comes from the
 * portal's main program; it reads no input and changes no account state.
 */
package com.belsario.business.mh.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the portal app's own 切换账号 page, which is not part of this project: it only shows
 * that the page was asked for. Signing in is not rebuilt here (see README).
 */
public class N_MHLogoutsAty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText("切换账号（由门户主程序提供）");
		setContentView(textView);
	}
}
