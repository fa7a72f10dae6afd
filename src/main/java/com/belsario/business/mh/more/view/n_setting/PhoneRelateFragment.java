/*
 * Shows the phone binding status page with bind and unbind buttons whose clicks are forwarded to
 * the callbacks given in the constructor. It hides the top-bar "next" text that the phone input
 * page shows. The phone image width is worked out in onCreate from the screen width and applied
 * when the view is built. In the bound state it shows the stored phone, swaps the image and leaves
 * only the unbind button visible; otherwise the layout's own defaults stay.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.R;

public class PhoneRelateFragment extends Fragment {
	
	private int screenWidth;	//屏幕宽度
	
	private ImageView phoneImage;
	private TextView phoneText;
	private int phoneImageWidth;
	private Button relateButton;
	private Button unbindButton;
	private TextView tipText;
	
	/**
	 * Package-visible so RelateClickListener and UnbindClickListener can read them; either may be
	 * null, and its button then does nothing.
	 */
	OnRelateClickListener relateListener;
	OnUnbindingClickListener unbindListener;
	
	// For the framework when it restores the activity; N_Relation_Activity.onCreate then puts a
	// new page in its place.
	public PhoneRelateFragment(){
	}

	public PhoneRelateFragment(int screenWidth,OnRelateClickListener relateListener,OnUnbindingClickListener unbindListener){
		this.screenWidth = screenWidth;
		this.relateListener = relateListener;
		this.unbindListener = unbindListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before onCreateView, which reads the result: a 1080-pixel screen gives 172.8,
		// truncated to 172; with the no-argument constructor the width is 0.
		phoneImageWidth = (int)(screenWidth * 0.16);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.n_fmg_nophonerelate,container,false);
		getActivity().findViewById(R.id.n_topbar_next).setVisibility(View.GONE);
		
		unbindButton = (Button) v.findViewById(R.id.btn_goto_unbunding);
		unbindButton.setOnClickListener(new UnbindClickListener(PhoneRelateFragment.this));
		
		relateButton = (Button) v.findViewById(R.id.btn_goto_relate);
		relateButton.setOnClickListener(new RelateClickListener(PhoneRelateFragment.this));
		
		phoneText = (TextView) v.findViewById(R.id.textView);
		tipText = (TextView) v.findViewById(R.id.textView2);
		
		phoneImage = (ImageView) v.findViewById(R.id.fmg_phone_iv);
		// The existing layout params are edited and set back, so only the width changes.
		ViewGroup.LayoutParams params = phoneImage.getLayoutParams();
		params.width = phoneImageWidth;
		phoneImage.setLayoutParams(params);
		
		((TextView)getActivity().findViewById(R.id.n_topbar_title)).setText("绑定手机号");
		
		if(((N_Relation_Activity)getActivity()).isPhoneBound()){
			phoneImage.setBackgroundResource(R.drawable.n_binded);
			phoneText.setText(((N_Relation_Activity)getActivity()).getPhone());
			tipText.setText(R.string.nstr_phonerelate_msg1);
			relateButton.setText(R.string.nstr_phonerelate_msg2);
			
			// INVISIBLE, not GONE, hides the bind button but keeps its space in the layout.
			relateButton.setVisibility(View.INVISIBLE);
			unbindButton.setVisibility(View.VISIBLE);
		}
		
		return v;
	}
	
	
}
