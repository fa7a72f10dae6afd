/*
 * Logic behind the push and reminder settings. It stores each switch in AppPrefs, starts or stops
 * the device's JPush service, and tells the server the push choice through ServiceTask. These
 * three are separate calls, so a page has to make each one it needs.
 */
package com.belsario.business.mh.more.controller;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.belsario.AppBaseActivity;
import com.belsario.business.mh.more.binding.ServiceTask;
import com.belsario.core.util.AppPrefs;
import com.belsario.core.util.SessionInfo;

import java.util.Map;

/**
 * 设置页的业务逻辑
 */
public class SettingPageFun extends AppBaseActivity {

	/**
	 * The save methods only store the choice; the device and the server follow only after
	 * applyPushSwitch and syncPushSwitch are called.
	 */
	public void saveNewsPush(boolean on) {
		AppPrefs.setNewsPushOn(this, on);
	}

	public void saveAllowPush(boolean on) {
		AppPrefs.setAllowPush(this, on);
	}

	public void saveExitAfterReceiveMsg(boolean on) {
		AppPrefs.setExitAfterReceiveMsg(this, on);
	}

	public void saveRemindMode(int mode) {
		AppPrefs.setRemindMode(this, mode);
	}

	/**
	 * 开启或停止本机的推送服务
	 */
	public void applyPushSwitch(boolean on) {
		if (on) {
			JPushInterface.resumePush(getApplicationContext());
		} else {
			JPushInterface.stopPush(getApplicationContext());
		}
	}

	/**
	 * 把推送开关告诉服务器
	 */
	public void syncPushSwitch(boolean on) {
		new ServiceTask(this, AppPrefs.getBaseUrl(this) + ServiceTask.SERVICE_PATH,
				SessionInfo.getSession(this), "method", "pushSwitch", "on", String.valueOf(on)) {
			@Override
			protected void onAnswer(Map<String, String> answer) {
				// Only failure is shown; an accepted answer is silent, and a failure does not undo
				// the stored or device setting.
				if (!accepted(answer)) {
					Toast.makeText(SettingPageFun.this, "推送设置同步失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
}
