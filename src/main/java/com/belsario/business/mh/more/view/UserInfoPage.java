/*
 * Account screen. onCreate inflates the layout, binds the shared top bar's back click to this
 * activity, and fills the name and account texts from the UserManager singleton. The icon and
 * department views are looked up here, but only the name and account texts are given values.
 */
package com.belsario.business.mh.more.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.mh.more.controller.UserInfoFun;
import com.belsario.core.account.UserManager;
import com.belsario.core.view.CommonTopBackBar;

/**
 * 账户管理页
 * 
 */
public class UserInfoPage extends UserInfoFun implements View.OnClickListener {

	private ImageView userIcon = null; // 用户图像
	private TextView userNameText = null; // 用户名称
	private TextView userNumberText = null; // 账户名称（学号或工号等）
	private TextView deptNameText = null; // 部门名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		setContentView(R.layout.page_user_info);

		// 头部标题栏返回事件处理(公共)
		CommonTopBackBar ctbTopBar = (CommonTopBackBar) findViewById(R.id.ctb_userinfo_page_top_bar);
		ctbTopBar.setBackClickListener(this);

		userIcon = (ImageView) findViewById(R.id.iv_userinfo_user_ico);
		userNameText = (TextView) findViewById(R.id.tv_userinfo_user_name);
		userNumberText = (TextView) findViewById(R.id.tv_userinfo_user_number);
		deptNameText = (TextView) findViewById(R.id.tv_userinfo_dept_name);

		String name = "";
		// getUserName must not return null, because equals is called on its result. An empty name
		// leaves name as "", so the text ends up the same either way.
		if (!UserManager.getInstance().getUserName().equals("")) {
			name = UserManager.getInstance().getUserName(); // 用户名称
		}
		userNameText.setText(name);
		userNumberText.setText(UserManager.getInstance().getAccount()); // 账号
	}

	/**
	 * OnClick监听事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * 监听返回键
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls finish and still passes the event on to super, which also handles
		// back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
