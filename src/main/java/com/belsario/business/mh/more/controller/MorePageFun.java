/*
 * Logic behind the personal-centre page. It decides, from UserManager's stored login state, which
 * view hooks the subclass must run. It routes to the sub-pages and checks the server for a newer
 * version. The check's download address is kept between checkNewVersion, startUpdate and
 * cancelUpdate, so those three share that one field.
 */
package com.belsario.business.mh.more.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belsario.AppBaseActivity;
import com.belsario.business.mh.more.binding.ServiceTask;
import com.belsario.business.mh.more.view.AboutPage;
import com.belsario.business.mh.more.view.FeedBackPage;
import com.belsario.business.mh.more.view.SettingPage;
import com.belsario.business.mh.more.view.SuggestPage;
import com.belsario.business.mh.more.view.UserInfoPage;
import com.belsario.core.account.UserManager;
import com.belsario.core.util.AppPrefs;
import com.belsario.core.util.SessionInfo;
import com.belsario.core.view.CommonTopBackBar;

import java.util.Map;

/**
 * 个人中心页的业务逻辑
 */
public abstract class MorePageFun extends AppBaseActivity implements CommonTopBackBar.OnBackClickListener {

	/**
	 * Set only by a check that found a different version. startUpdate opens it, and cancelUpdate
	 * or an up-to-date check clears it.
	 */
	private String downloadUrl = null; // 新版本下载地址

	/**
	 * The hooks below are the subclass's part: this class decides which ones to call, and the
	 * subclass draws.
	 */
	public abstract void updateUserInfo();

	public abstract void showTip(String str);

	public abstract void showUpdateNotice(String str);

	public abstract void showClickLogin();

	public abstract void hideClickLogin();

	public abstract void showNewVersionIcon();

	public abstract void hideNewVersionIcon();

	public abstract void showUserIcon();

	public abstract void hideUserIcon();

	public abstract void showLogoutButton();

	public abstract void showLoginButton();

	public abstract void gotoLogin();

	public abstract void gotoUserCenter();

	/**
	 * 按登录状态刷新页面
	 */
	public void refreshUserInfo() {
		// updateUserInfo runs first in both branches, so the name is redrawn before the
		// login-state widgets change.
		updateUserInfo();
		// The login flag is read from prefs on every call, so a sign-in made elsewhere shows on
		// the next refresh.
		if (UserManager.getInstance(this).isLogin()) {
			hideClickLogin();
			showUserIcon();
			showLogoutButton();
		} else {
			showClickLogin();
			hideUserIcon();
			showLoginButton();
		}
	}

	public String getUserName() {
		// Returns the stored display name, not the login name; it is empty when signed out, since
		// logout removes it.
		return UserManager.getInstance(this).getUserName();
	}

	/**
	 * 账户管理：已登录进入用户中心，否则去登录
	 */
	public void openAccountManager() {
		// Only chooses the destination; the subclass's gotoUserCenter or gotoLogin does the
		// navigating.
		if (UserManager.getInstance(this).isLogin()) {
			gotoUserCenter();
		} else {
			gotoLogin();
		}
	}

	public void openUserCenter() {
		startActivity(new Intent(this, UserInfoPage.class));
	}

	public void openFeedback() {
		startActivity(new Intent(this, FeedBackPage.class));
	}

	public void openAbout() {
		startActivity(new Intent(this, AboutPage.class));
	}

	public void openSetting() {
		startActivity(new Intent(this, SettingPage.class));
	}

	public void openSuggest() {
		startActivity(new Intent(this, SuggestPage.class));
	}

	/**
	 * 向服务器检测新版本
	 */
	public void checkNewVersion() {
		// The answer arrives on the main thread, so the view hooks below can touch widgets
		// directly.
		new ServiceTask(this, AppPrefs.getBaseUrl(this) + ServiceTask.SERVICE_PATH,
				SessionInfo.getSession(this), "method", "checkVersion") {
			@Override
			protected void onAnswer(Map<String, String> release) {
				// A failed check leaves downloadUrl and the icon as an earlier check left them.
				if (release == null) {
					showTip("检测新版本失败");
				} else if (getVersionName().equals(release.get("version"))) {
					downloadUrl = null;
					hideNewVersionIcon();
					showTip("当前已是最新版本");
				} else {
					// With no url field, downloadUrl stays null and startUpdate does nothing,
					// although the icon is shown.
					downloadUrl = release.get("url");
					showNewVersionIcon();
					showUpdateNotice(release.get("notes"));
				}
			}
		};
	}

	/**
	 * 打开新版本下载地址
	 */
	public void startUpdate() {
		// Does nothing until a check has found another version.
		if (downloadUrl != null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
		}
	}

	public void cancelUpdate() {
		downloadUrl = null;
	}

	/**
	 * 退出账号并刷新页面
	 */
	public void clearAccount() {
		// Logout keeps the login name and the session; the page then redraws in its signed-out
		// state.
		UserManager.getInstance(this).logout();
		refreshUserInfo();
	}

	public void backView() {
		finish();
	}

	@Override
	public void onBackClick(View v) {
		// The top bar's back control closes the page the same way the page's own back call does.
		backView();
	}
}
