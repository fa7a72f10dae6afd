/*
 * Feedback screen. onCreate inflates the layout, keeps the submit button and the content and
 * contact fields, and routes both the shared top bar's back click and the submit click to this
 * activity's onClick.
 */
package com.belsario.business.mh.more.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belsario.R;
import com.belsario.business.mh.more.controller.FeedBackFun;
import com.belsario.core.view.CommonTopBackBar;

/**
 * 意见反馈
 *
 */
public class FeedBackPage extends FeedBackFun implements View.OnClickListener {

	private Button submitButton = null; // 提交反馈信息按钮
	private EditText contentEdit = null; // 意见反馈内容
	private EditText contactEdit = null; // 手机号或邮箱
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.page_feedback);
		
		// 头部标题栏返回事件处理(公共)
		CommonTopBackBar ctbTopBar = (CommonTopBackBar)findViewById(R.id.ctb_feedback_top_bar);
		ctbTopBar.setBackClickListener(this);
		
		submitButton = (Button)findViewById(R.id.btn_feedback_submit);
		contentEdit = (EditText)findViewById(R.id.ed_feedback_content);
		contactEdit = (EditText)findViewById(R.id.ed_feedback_phone_email);

		// addListeners dereferences submitButton, so it must come after the lookups above.
		addListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view references are cleared after super.onDestroy so the finished activity no longer
		// holds them.
		submitButton = null;
		contentEdit = null;
		contactEdit = null;
		
	}

	/**
	 * 添加监听
	 */
	private void addListeners() {
		submitButton.setOnClickListener(this);
	}

	/**
	 * 完成意见反馈后处理
	 */
	@Override
	public void onFeedbackComplete() {
		
	}

	
	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {

	}

}
