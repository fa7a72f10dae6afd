/*
 * Logic behind the settings page. checkVersion stores the server's latest release answer in one
 * field and signals the subclass. handleCheckUpdate, startUpdate, cancelUpdate and refresh then
 * all read that same stored answer. None of them does anything useful before a check has finished,
 * and each later check replaces the answer.
 */
package com.belsario.business.mh.more.controller;

import android.content.Intent;
import android.net.Uri;

import com.belsario.AppBaseActivity;
import com.belsario.business.mh.more.binding.ServiceTask;
import com.belsario.business.mh.more.view.AboutPage;
import com.belsario.business.mh.more.view.SuggestPage;
import com.belsario.business.mh.more.view.n_setting.N_notification_Activity;
import com.belsario.core.account.UserManager;
import com.belsario.core.util.AppPrefs;
import com.belsario.core.util.SessionInfo;

import java.util.Map;

/**
 * 设置页面的业务逻辑
 */
public abstract class New_Setting_Fun extends AppBaseActivity {

	private Map<String, String> release = null; // 最近一次版本检查的结果，失败时为null

	public abstract void showUpdateDialog(String content);

	public abstract void showForceUpdateDialog(String content);

	public abstract void showNewVersionIcon();

	public abstract void hideNewVersionIcon();

	/**
	 * Called on the main thread once a check has stored its result, whether it succeeded or
	 * failed.
	 */
	public abstract void onCheckUpdate();

	public void backView() {
		finish();
	}

	/**
	 * 向服务器检查版本，结果交给onCheckUpdate
	 */
	public void checkVersion() {
		new ServiceTask(this, AppPrefs.getBaseUrl(this) + ServiceTask.SERVICE_PATH,
				SessionInfo.getSession(this), "method", "checkVersion") {
			@Override
			protected void onAnswer(Map<String, String> answer) {
				// Each check replaces the last result, a null one included, so after a failed
				// check refresh and startUpdate act as if no release exists.
				release = answer;
				onCheckUpdate();
			}
		};
	}

	private boolean isNewRelease() {
		// True for any version field that differs from the installed one, a missing field
		// included.
		return release != null && !getVersionName().equals(release.get("version"));
	}

	/**
	 * 按版本检查的结果提示更新
	 */
	public void handleCheckUpdate() {
		// A failed check gives the plain dialog with an error text and leaves the icon as it was.
		if (release == null) {
			showUpdateDialog("检查新版本失败");
		} else if (!isNewRelease()) {
			hideNewVersionIcon();
			showUpdateDialog("当前已是最新版本");
		} else {
			showNewVersionIcon();
			// Only the exact value "true" makes a release forced; forced=false, or no such field,
			// gives the plain dialog.
			if ("true".equals(release.get("forced"))) {
				showForceUpdateDialog(release.get("notes"));
			} else {
				showUpdateDialog(release.get("notes"));
			}
		}
	}

	/**
	 * 打开新版本下载地址
	 */
	public void startUpdate() {
		// Does nothing unless the last check found another version.
		if (isNewRelease()) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(release.get("url"))));
		}
	}

	/**
	 * 不更新：强制更新的版本不能跳过，关闭页面
	 */
	public void cancelUpdate() {
		// Closing the page is the only effect; for a release that can be skipped, or no release,
		// the page stays as it is.
		if (isNewRelease() && "true".equals(release.get("forced"))) {
			finish();
		}
	}

	public void showNotificationSetting() {
		startActivity(new Intent(this, N_notification_Activity.class));
	}

	public void postSuggestion() {
		startActivity(new Intent(this, SuggestPage.class));
	}

	public void showAboutUs() {
		startActivity(new Intent(this, AboutPage.class));
	}

	public void logout() {
		// Only clears the stored account; the page stays open and nothing is redrawn.
		UserManager.getInstance(this).logout();
	}

	/**
	 * 按最近一次版本检查显示新版本图标
	 */
	public void refresh() {
		// Uses the stored result without asking the server again.
		if (isNewRelease()) {
			showNewVersionIcon();
		} else {
			hideNewVersionIcon();
		}
	}
}
