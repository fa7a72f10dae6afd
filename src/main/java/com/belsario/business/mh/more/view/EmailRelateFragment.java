/*
 * Shows one of two email-binding states, chosen by asking the hosting N_Relation_Activity whether
 * an email is bound. One state is an editable field with a bind button; the other is the bound
 * address with an unbind button. Taps reach RelateClickListener and UnbindClickListener, which
 * read this fragment's package-private fields and call the listeners passed to the two-argument
 * constructor.
 */
package com.belsario.business.mh.more.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.mh.more.view.n_setting.N_Relation_Activity;

/**
 * 邮箱绑定
 *
 */
public class EmailRelateFragment extends Fragment {
	private Button relateButton;// 绑定
	private Button unbindButton;// 解绑
	/**
	 * Package-private so that CursorToEndClickListener and RelateClickListener can read it
	 * directly.
	 */
	EditText emailEdit;
	TextView emailText;
	private TextView tipText;
	private TextView topNextText;
	/**
	 * These are null when the no-argument constructor is used; the click helpers check for null
	 * before calling.
	 */
	OnEmailRelateClickListener relateListener;
	OnUnbindClickListener unbindListener;

	// For the framework when it restores the activity; N_Relation_Activity.onCreate then puts a
	// new page in its place.
	public EmailRelateFragment() {
	}

	public EmailRelateFragment(OnEmailRelateClickListener r, OnUnbindClickListener u) {
		this.relateListener = r;
		this.unbindListener = u;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.n_fmg_noemailrelate, container, false);
		emailEdit = (EditText) view.findViewById(R.id.fmg_et_email);
		emailEdit.requestFocus();
		emailText = (TextView) view.findViewById(R.id.fmg_tv_email);
		tipText = (TextView) view.findViewById(R.id.textView_tip);
		relateButton = (Button) view.findViewById(R.id.btn_goto_relate);
		unbindButton = (Button) view.findViewById(R.id.btn_goto_unbunding);
		// The top bar's next button lives in the activity's layout, not in this fragment's view,
		// so it is found through getActivity and hidden while this page shows.
		topNextText = (TextView) getActivity().findViewById(R.id.n_topbar_next);
		topNextText.setVisibility(View.INVISIBLE);
		//控制两个视图之间的显示
		if(((N_Relation_Activity) getActivity()).isEmailBound()){
			emailEdit.setVisibility(View.INVISIBLE);
			emailText.setText(((N_Relation_Activity) getActivity()).getEmail());
			tipText.setText(R.string.email_isundbunded);
			relateButton.setVisibility(View.INVISIBLE);
			unbindButton.setVisibility(View.VISIBLE);
		}else {
			emailEdit.setVisibility(View.VISIBLE);
			emailText.setVisibility(View.INVISIBLE);
			tipText.setText(R.string.email_notundbunded);
			relateButton.setVisibility(View.VISIBLE);
			unbindButton.setVisibility(View.INVISIBLE);
			//点击邮箱输入框时将光标移到末尾
			emailEdit.setOnClickListener(new CursorToEndClickListener(this));
		}

		relateButton.setOnClickListener(new RelateClickListener(this));
		unbindButton.setOnClickListener(new UnbindClickListener(this));

		return view;
	}

}
