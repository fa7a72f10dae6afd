/*
 * Suggestion screen. The submit button shows a progress dialog and hands the trimmed text to
 * submitSuggest, and onSubmitComplete dismisses the dialog and finishes the page. Tapping the
 * blank layout moves focus onto it, which makes SuggestFocusChangeListener restore the field's
 * hint.
 */
package com.belsario.business.mh.more.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.R;
import com.belsario.business.mh.more.controller.SuggestPageFun;
import com.belsario.core.view.CommonTopBackBar.OnBackClickListener;

/**
 * 意见建议
 * 
 */
public class SuggestPage extends SuggestPageFun implements
		View.OnClickListener, OnBackClickListener {

	/**
	 * Package-private so that SuggestFocusChangeListener can set its hint.
	 */
	EditText contentEdit = null;
	private LinearLayout suggestLayout; // 意见建议中的 LinearLayout
	private Button submitButton = null; // 提交反馈意见

	private ProgressDialog progressDialog;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_suggest);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		suggestLayout = (LinearLayout) findViewById(R.id.ll_suggest);
		// Focus starts on the layout rather than the text field, so the field begins unfocused and
		// shows its hint.
		suggestLayout.requestFocus();
		suggestLayout.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.n_topbar_title);
		titleText.setText(R.string.str_tv_opinionfeedback);
		contentEdit = (EditText) findViewById(R.id.rl_suggest);
		submitButton = (Button) findViewById(R.id.btn_more_login);
		contentEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(new SuggestFocusChangeListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中");
	}

	
	@Override
	public void onSubmitComplete() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString().trim();
		if (v.getId() == R.id.btn_more_login) {// 提交按钮
			// After trim the content is never null, so the empty-string check decides. A blank or
			// spaces-only entry shows a toast instead of submitting.
			if(content !=null && !"".equals(content)){
				progressDialog.show();
				submitSuggest(content);
			}else {
				Toast.makeText(SuggestPage.this, "请填写意见!",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (v.getId()==R.id.ll_suggest) {// 点击页面空白处
			suggestLayout.requestFocus();
		}

	}

	@Override
	public void onBackClick(View v) {
		finish();
	}

	public void backView(View v) {
		finish();
	}

}
