/*
 * Personal-centre screen. It lists rows for account, feedback, version check, about, help, cache,
 * QR code and suggestions, plus login and logout buttons, and routes all of them to one onClick
 * that branches on view id. Overridden hooks show or hide the login prompt, the user icon and the
 * new-version icon, and swap the login and logout buttons. refreshUserInfo runs on create, restart
 * and resume so the display follows the current session. A version check first builds an
 * UpdateDialog, registers this page as its button and key listener, and only then calls
 * checkNewVersion.
 */
package com.belsario.business.mh.more.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.session.SessionCleaner;
import com.belsario.R;
import com.belsario.business.mh.login.view.N_MHLoginAty;
import com.belsario.business.mh.more.controller.MorePageFun;
import com.belsario.business.qrcodepage.QRCodePage;
import com.belsario.core.view.CommonTopBackBar;
import com.belsario.core.view.UpdateDialog;
import com.belsario.core.view.UpdateDialog.OnUpdateteClickListener;
import com.belsario.core.view.UpdateDialog.UpdateDialogOnKeyDownListener;

/**
 * 个人中心页
 * 
 */
public class MorePage extends MorePageFun implements View.OnClickListener, OnUpdateteClickListener, UpdateDialogOnKeyDownListener {

	private TextView accountNameText = null; // 账户管理名称
	private TextView clickLoginText = null; // 点击登录
	private ImageView userIcon = null; // 用户图像
	private ImageView newVersionIcon = null; // 版本更新提醒图片
	private RelativeLayout settingLayout = null; // 设置
	private RelativeLayout accountManagerLayout = null; // 账户管理
	private RelativeLayout feedbackLayout = null; // 意见反馈
	private RelativeLayout versionCheckLayout = null; // 新版本检测
	private RelativeLayout aboutLayout = null; // 关于
	private RelativeLayout helpLayout = null; // 帮助
	private RelativeLayout deleteCacheLayout = null; // 清除缓存
	private RelativeLayout qrcodeLayout = null; // 二维码
	private RelativeLayout suggestLayout = null; // 意见建议
	private Button logoutButton = null; // 退出登录
	private Button loginButton = null; // 登录
	/**
	 * This stays null until the version-check row is tapped. showTip, showUpdateNotice and
	 * UpdateDialogOnKeyDownClick dereference it without a check, so they depend on setUpdateDialog
	 * having run first.
	 */
	private UpdateDialog updateDialog = null;	// 版本检测提示对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_more);

		// 头部标题栏返回事件处理(公共)
		CommonTopBackBar ctbTopBar = (CommonTopBackBar) findViewById(R.id.ctb_more_top_bar);
		ctbTopBar.setBackClickListener(this);

		settingLayout = (RelativeLayout) findViewById(R.id.rl_more_setting);
		accountManagerLayout = (RelativeLayout) findViewById(R.id.rl_accountmanager);
		feedbackLayout = (RelativeLayout) findViewById(R.id.rl_opinionfeedback);
		versionCheckLayout = (RelativeLayout) findViewById(R.id.rl_newversionscheck);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_more_about);
		helpLayout = (RelativeLayout) findViewById(R.id.rl_more_help);
		deleteCacheLayout = (RelativeLayout) findViewById(R.id.rl_more_deleteCache);
		suggestLayout = (RelativeLayout) findViewById(R.id.rl_more_suggest);
		
		accountNameText = (TextView) findViewById(R.id.tv_accountmanager);
		clickLoginText = (TextView) findViewById(R.id.tv_more_clicklogin);
		userIcon = (ImageView) findViewById(R.id.iv_more_user_ico);
		newVersionIcon = (ImageView) findViewById(R.id.iv_more_newVersion_ico);
		qrcodeLayout = (RelativeLayout) findViewById(R.id.rl_more_qrcode);	
		
		logoutButton = (Button) findViewById(R.id.bt_more_login_out);
		loginButton = (Button) findViewById(R.id.btn_more_login);
		
		// addListeners dereferences every view found above, so it must stay after the lookups.
		addListeners();
		
		// 显示用户信息
		refreshUserInfo();
	}

	/**
	 * 返回键关闭新版本更新对话框
	 */
	@Override
	public boolean UpdateDialogOnKeyDownClick(int keyCode, KeyEvent event) {
		// The back key closes the dialog and returns true to mark the key as consumed; other keys
		// return false so normal handling continues.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			updateDialog.OnClose();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		settingLayout = null;
		accountManagerLayout = null;
		feedbackLayout = null;
		versionCheckLayout = null;
		aboutLayout = null;
		helpLayout = null;
		logoutButton = null; // 退出登录
		clickLoginText = null; // 点击登录
		userIcon = null; // 图像
		accountNameText = null; // 账户管理
		
	}

	@Override
	protected void onResume() {
		// onResume also follows onCreate and onRestart, so refreshUserInfo runs twice on those
		// paths and must tolerate repeated calls.
		super.onResume();
		// 刷新账户管理中显示的用户信息
		refreshUserInfo();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 刷新账户管理中显示的用户信息
		refreshUserInfo();
	}

	/**
	 * 添加监听事件
	 */
	private void addListeners() {
		logoutButton.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		accountManagerLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		versionCheckLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		deleteCacheLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		qrcodeLayout.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
	}

	/**
	 * 设置UpdateDialog新版本更新对话框
	 * 
	 * @param updateDialog
	 */
	public void setUpdateDialog(UpdateDialog updateDialog) {
		// This replaces any earlier dialog; each new dialog gets this page as both its
		// update-button listener and its key listener.
		this.updateDialog = updateDialog;
		this.updateDialog.setOnUpdateteClickListener(this);
		this.updateDialog.setUpdateDialogOnKeyDownListener(this);
	}

	/**
	 * 用户登录成功后更新用户信息
	 */
	@Override
	public void updateUserInfo() {
		accountNameText.setText(getUserName());
	}

	/**
	 * 显示提示信息
	 */
	@Override
	public void showTip(String str) {
		// showTip and showUpdateNotice both hand their text to the same showUpdateDialog call.
		updateDialog.showUpdateDialog(str);
	}

	/**
	 * 显示更新提醒对话框
	 */
	@Override
	public void showUpdateNotice(String str) {
		updateDialog.showUpdateDialog(str);
	}

	/**
	 * 显示点击登录
	 */
	@Override
	public void showClickLogin() {
		clickLoginText.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏点击登录
	 */
	@Override
	public void hideClickLogin() {
		// GONE removes the view from layout, whereas INVISIBLE would keep its space.
		clickLoginText.setVisibility(View.GONE);
	}

	/**
	 * 显示版本更新提醒图片
	 */
	@Override
	public void showNewVersionIcon() {
		newVersionIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏版本更新提醒图片
	 */
	@Override
	public void hideNewVersionIcon() {
		newVersionIcon.setVisibility(View.GONE);
	}

	/**
	 * 显示用户图像
	 */
	@Override
	public void showUserIcon() {
		userIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏用户图像
	 */
	@Override
	public void hideUserIcon() {
		userIcon.setVisibility(View.GONE);
	}

	/**
	 * 用户登录成功后，显示退出账号按钮，隐藏登录按钮
	 */
	@Override
	public void showLogoutButton() {
		// The two button methods always leave exactly one of the login and logout buttons visible.
		logoutButton.setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.GONE);
	}

	/**
	 * 用户退出账号后，显示登录按钮，隐藏退出账号按钮
	 */
	@Override
	public void showLoginButton() {
		logoutButton.setVisibility(View.GONE);
		loginButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void gotoLogin() {
		// Starts login for a result with request code 3 and tags the caller as "MorePage" in the
		// "type" extra.
		Intent intent = new Intent(this, N_MHLoginAty.class);
		intent.putExtra("type", "MorePage");
		startActivityForResult(intent, 3);
	}

	@Override
	public void gotoUserCenter() {
		openUserCenter();
	}

	@Override
	public void onClick(View v) {

		// 账户管理
		if (v.getId() == R.id.rl_accountmanager) {
			openAccountManager();
		}
		// 意见反馈页面
		else if (v.getId() == R.id.rl_opinionfeedback) {

			openFeedback();

		}
		// 新版本检测
		else if (v.getId() == R.id.rl_newversionscheck) {
			// A fresh dialog is built on every tap and set before checkNewVersion, so showTip and
			// showUpdateNotice have a dialog to use.
			setUpdateDialog(new UpdateDialog(MorePage.this, R.style.MyDialog));
			checkNewVersion();
		}
		// 退出账户
		else if (v.getId() == R.id.bt_more_login_out) {

			// Clears the account through the base class first, then the session state held by
			// SessionCleaner.
			clearAccount();
			SessionCleaner.clearSession();

		}else if (v.getId() == R.id.btn_more_login) {
			// Unlike gotoLogin, this starts login without waiting for a result, tags it
			// "HomePage", and then leaves this page through backView.
			Intent login = new Intent(MorePage.this, N_MHLoginAty.class);
			login.putExtra("type", "HomePage");
			startActivity(login);
			backView();
		}
		// 清除缓存
		else if (v.getId() == R.id.rl_more_deleteCache) {

			clearCache();

		}
		// 关于我们
		else if (v.getId() == R.id.rl_more_about) {

			openAbout();

		}
		// 设置
		else if (v.getId() == R.id.rl_more_setting) {
			openSetting();
		} 
		// 二维码
		else if (v.getId() == R.id.rl_more_qrcode) {

			Intent intent = new Intent(MorePage.this, QRCodePage.class);
			startActivity(intent);

		}
		// 跳转意见建议页面
		else if (v.getId() == R.id.rl_more_suggest) {

			openSuggest();
		}

	}

	@Override
	public void onCancelUpdateClick() {
		// The null check covers a cancel that arrives when no dialog has been set; cancelUpdate
		// runs in either case.
		if (updateDialog != null) {
			updateDialog.OnClose();
		}
		cancelUpdate();
	}

	@Override
	public void onUpdateClick() {
		startUpdate();
	}

}
