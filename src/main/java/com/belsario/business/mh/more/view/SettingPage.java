/*
 * Settings screen for three push-related check boxes and a sound or vibrate reminder choice.
 * refreshSettings loads each value from AppPrefs, and each change is saved through SettingPageFun
 * methods. Each check box's icon switches between a selected and a normal drawable to match its
 * state, both on load and on every change. The email push row is hidden when the user type equals
 * "XS".
 */
package com.belsario.business.mh.more.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsario.R;
import com.belsario.business.mh.more.controller.SettingPageFun;
import com.belsario.core.account.UserManager;
import com.belsario.core.util.AppPrefs;

/**
 * 个人中心-设置
 * 
 */
public class SettingPage extends SettingPageFun implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

	private CheckBox newsPushCheck = null; // 消息推送
	private CheckBox allowPushCheck = null; // 允许推送
	private CheckBox exitAfterMsgCheck = null; // 点击消息推送后直接退出页面
	private RadioButton soundRadio = null; // 声音
	private RadioButton shakeRadio = null; // 震动
	private RadioGroup remindGroup = null;
	private ImageView backImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.page_setting);
		// 头部返回按钮
		backImage = (ImageView) findViewById(R.id.oa_newinfo_back);
		backImage.setOnClickListener(this);
		
		newsPushCheck = (CheckBox) findViewById(R.id.cb_setting_news_push);
		newsPushCheck.setButtonDrawable(R.drawable.setting_checkbox_selector);
		allowPushCheck = (CheckBox) findViewById(R.id.cb_setting_allow_push);
		allowPushCheck.setButtonDrawable(R.drawable.setting_checkbox_selector);
		exitAfterMsgCheck = (CheckBox) findViewById(R.id.cb_exit_after_receive_msg);
		exitAfterMsgCheck.setButtonDrawable(R.drawable.setting_checkbox_selector);
		remindGroup = (RadioGroup) findViewById(R.id.rg_setting_remind_group);
		soundRadio = (RadioButton) findViewById(R.id.rb_setting_remind_sound);
		// The tags 0 and 1 match the remind-mode values that onCheckedChanged saves and that
		// refreshSettings reads.
		soundRadio.setTag(Integer.valueOf(0));
		shakeRadio = (RadioButton) findViewById(R.id.rb_setting_remind_shake);
		shakeRadio.setTag(Integer.valueOf(1));

		 // These calls replace the drawables set above, and refreshSettings replaces them again
		 // with the state icon, so the icon seen after onCreate comes from refreshSettings.
		 newsPushCheck.setButtonDrawable(R.drawable.email_checkbox_selector);
		 allowPushCheck.setButtonDrawable(R.drawable.email_checkbox_selector);
		 exitAfterMsgCheck.setButtonDrawable(R.drawable.email_checkbox_selector);
		 View v_email = findViewById(R.id.rl_email_push);
		 // getUserType must not return null, since equals is called on its result.
		 boolean isStudent = UserManager.getInstance().getUserType().equals("XS");
		    if (isStudent) {
		    	v_email.setVisibility(View.GONE);
		    }
		
		// Listeners are attached before refreshSettings runs. Any box whose stored state differs
		// from its layout state therefore fires onCheckedChanged, which saves the same value back;
		// for allow push, it also calls applyPushSwitch and syncPushSwitch.
		addListeners();
		refreshSettings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		newsPushCheck = null;
		allowPushCheck = null;
		exitAfterMsgCheck = null;
		soundRadio = null;
		shakeRadio = null;

	}

	/**
	 * 添加监听
	 */
	private void addListeners() {
		newsPushCheck.setOnCheckedChangeListener(this);
		allowPushCheck.setOnCheckedChangeListener(this);
		exitAfterMsgCheck.setOnCheckedChangeListener(this);
		remindGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 根据保存的设置刷新各选项状态
	 */
	public void refreshSettings() {
		newsPushCheck.setChecked(AppPrefs.isNewsPushOn(SettingPage.this));
		if (newsPushCheck.isChecked()) {
			newsPushCheck.setButtonDrawable(R.drawable.setting_ico01_sel);
		} else {
			newsPushCheck.setButtonDrawable(R.drawable.setting_ico01_normal);
		}
		allowPushCheck.setChecked(AppPrefs.isAllowPush(SettingPage.this));
		if (allowPushCheck.isChecked()) {
			allowPushCheck.setButtonDrawable(R.drawable.setting_ico01_sel);
		} else {
			allowPushCheck.setButtonDrawable(R.drawable.setting_ico01_normal);
		}
		exitAfterMsgCheck.setChecked(AppPrefs.isExitAfterReceiveMsg(SettingPage.this));
		if (exitAfterMsgCheck.isChecked()) {
			exitAfterMsgCheck.setButtonDrawable(R.drawable.setting_ico01_sel);
		} else {
			exitAfterMsgCheck.setButtonDrawable(R.drawable.setting_ico01_normal);
		}
		// Example: a stored mode of 1 checks shake, while 0 or any other value checks sound.
		if (AppPrefs.getRemindMode(SettingPage.this) == 1) {
			shakeRadio.setChecked(true);
		} else {
			soundRadio.setChecked(true);
		}

	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.oa_newinfo_back) {
			SettingPage.this.finish();
		}

	}

	/**
	 * All three boxes share this handler. The icon is updated first, then the id selects which
	 * preference to save; only allow push also applies and syncs the switch.
	 */
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if (isChecked) {
			v.setButtonDrawable(R.drawable.setting_ico01_sel);
		} else {
			v.setButtonDrawable(R.drawable.setting_ico01_normal);
		}
		if (v.getId() == R.id.cb_setting_news_push) {
			saveNewsPush(isChecked);
		} else if (v.getId() == R.id.cb_setting_allow_push) {
			saveAllowPush(isChecked);
			applyPushSwitch(isChecked);
			syncPushSwitch(isChecked);
		} else if (v.getId() == R.id.cb_exit_after_receive_msg) {
			saveExitAfterReceiveMsg(isChecked);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Saves 0 for sound and 1 for shake. When neither is checked, for example after a
		// clearCheck gives -1, nothing is saved.
		if (group.getCheckedRadioButtonId() == R.id.rb_setting_remind_sound) {
			saveRemindMode(0);
		} else if (group.getCheckedRadioButtonId() == R.id.rb_setting_remind_shake) {
			saveRemindMode(1);
		}
	}

}
