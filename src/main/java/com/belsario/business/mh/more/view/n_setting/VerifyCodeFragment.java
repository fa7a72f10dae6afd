/*
 * Verification code page that shows the activity's phone number and sizes the code field from the
 * screen width. Its post button gets one of two listeners: during unbinding the code goes to
 * changeListener.onPhoneChange, otherwise to bindListener.onPhoneBind. Both listeners first store
 * the trimmed code in the code field. Tapping the field moves the cursor to the end.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belsario.R;

public class VerifyCodeFragment extends Fragment {

	/**
	 * Supplied by the constructor and read only at click time; a null one makes posting store the
	 * code without any callback.
	 */
	OnPhoneBindListener bindListener;
	OnPhoneChangeListener changeListener;
	
	private int screenWidth;	//屏幕宽度
	
	private TextView phoneText;
	private Button postButton;
	private TextView noCodeText;
	
	EditText codeEdit;
	
	/**
	 * Holds the last posted code, trimmed; null until the post button is first pressed.
	 */
	String code;
	
	// For the framework when it restores the activity; N_Relation_Activity.onCreate then puts a
	// new page in its place.
	public VerifyCodeFragment(){
	}

	public VerifyCodeFragment(int screenWidth,OnPhoneBindListener bindListener,OnPhoneChangeListener changeListener){
		this.bindListener = bindListener;
		this.changeListener = changeListener;
		this.screenWidth = screenWidth;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.n_fmg_phone_yzm,container,false);
		// Hides the top-bar "next" text that the phone input page made visible, leaving the page's
		// own post button for sending the code.
		getActivity().findViewById(R.id.n_topbar_next).setVisibility(View.GONE);
		
		phoneText = (TextView) v.findViewById(R.id.phone);
		phoneText.setText(((N_Relation_Activity)getActivity()).getPhone());
		
		postButton = (Button) v.findViewById(R.id.btn_post_yzm);
		
		noCodeText = (TextView) v.findViewById(R.id.tv_no_yzm);
		
		codeEdit = (EditText) v.findViewById(R.id.fmg_et_yzm);
		ViewGroup.LayoutParams params = codeEdit.getLayoutParams();
		// For a 1080-pixel screen the field is 486 pixels wide; with the no-argument constructor
		// the width is 0.
		params.width = (int)(screenWidth * 0.45);
		codeEdit.setLayoutParams(params);
		
		codeEdit.requestFocus();
		codeEdit.setOnClickListener(new MoveCursorToEndListener(VerifyCodeFragment.this));
		
		// The unbinding state is read once, when the view is built. It decides which listener
		// receives the code.
		if(((N_Relation_Activity)getActivity()).isPhoneUnbinding()){
			postButton.setOnClickListener(new PostCodeBoundClickListener(VerifyCodeFragment.this));
		}else{
			postButton.setOnClickListener(new PostCodeUnboundClickListener(VerifyCodeFragment.this));
		}
		
		((TextView)getActivity().findViewById(R.id.n_topbar_title)).setText("填写验证码");
		return v;
	}
	
	

}
