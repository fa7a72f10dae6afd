/*
 * Logic behind the account-management page; its only behaviour is that the top bar's back control
 * closes the page.
 */
package com.belsario.business.mh.more.controller;

import android.view.View;

import com.belsario.AppBaseActivity;
import com.belsario.core.view.CommonTopBackBar;

/**
 * 账户管理页的业务逻辑
 */
public class UserInfoFun extends AppBaseActivity implements CommonTopBackBar.OnBackClickListener {

	@Override
	public void onBackClick(View v) {
		finish();
	}
}
