/*
 * Logs out from the settings screen, clears the session and one cached entry, then relaunches the
 * app's start activity.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.content.Intent;
import android.view.View;

import com.common.session.SessionCleaner;
import com.belsario.core.cache.CacheManager;

class LogoutClickListener implements
	View.OnClickListener {
	final New_Setting_Activity new_Setting_Activity;

	LogoutClickListener(New_Setting_Activity new_Setting_Activity) {
		this.new_Setting_Activity = new_Setting_Activity;
	}

	
	public void onClick(View v) {
		new_Setting_Activity.logout();
		SessionCleaner.clearSession();
		
		// Failures while looking up or removing the cached entry are swallowed so the relaunch
		// below still runs.
		try{
			CacheManager.getInstance(new_Setting_Activity.getApplicationContext()).remove("AppCenterTopTypeConn");
		}catch(Exception e){
		}
		
		// 强制重启
		Intent i = new_Setting_Activity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(new_Setting_Activity.getBaseContext().getPackageName());
		// According to the platform, CLEAR_TASK used together with NEW_TASK clears the existing
		// task before the start activity opens.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		new_Setting_Activity.startActivity(i);
	}
}
