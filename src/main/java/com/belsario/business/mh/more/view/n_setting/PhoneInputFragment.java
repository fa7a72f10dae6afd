/*
 * Phone number entry page that takes over the activity's top-bar "next" text, makes it visible and
 * gives it a PhoneNextClickListener. That listener checks the length and asks for confirmation,
 * and the confirm button passes the number to submitListener. When the activity reports a bound
 * phone, the title switches, two extra message lines appear and the top-bar "more" item is hidden.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsario.R;

public class PhoneInputFragment extends Fragment {
	
	private TextView topNextText;
	private TextView msg1Text;
	private TextView msg2Text;
	
	/**
	 * Package-visible so the next and confirm listeners can read the typed number.
	 */
	EditText  phoneEdit;
	
	/**
	 * Read at confirm time; it may stay null, and confirming then does nothing.
	 */
	OnPhoneSubmitListener submitListener;

	public void setSubmitListener(
			OnPhoneSubmitListener submitListener) {
		this.submitListener = submitListener ;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.n_fmg_relating_phone,container,false);
		
		// Found in the activity's layout, not the inflated view, so the activity must already hold
		// the top bar when this runs.
		topNextText = (TextView) getActivity().findViewById(R.id.n_topbar_next);
		topNextText.setVisibility(View.VISIBLE);
		
		msg1Text = (TextView) v.findViewById(R.id.n_tvmsg1);
		msg2Text = (TextView) v.findViewById(R.id.n_tvmsg2);
		
		TextView titleView = (TextView)getActivity().findViewById(R.id.n_topbar_title);
		
		if(((N_Relation_Activity)getActivity()).isPhoneBound()){
			titleView.setText(R.string.nstr_phonerelate_msg2);
			msg1Text.setVisibility(View.VISIBLE);
			msg2Text.setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.n_topbar_more).setVisibility(View.GONE);
		}else{
			titleView.setText(R.string.nstr_phonerelate_msg5);
		}
		
		phoneEdit = (EditText) v.findViewById(R.id.fmg_et_phone);
		
		// A new listener replaces the previous one each time this view is built.
		topNextText.setOnClickListener(new PhoneNextClickListener(PhoneInputFragment.this));
		
		return v;
	}

	
	
}
