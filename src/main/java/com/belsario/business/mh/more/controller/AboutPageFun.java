/*
 * Logic behind the About page: it builds the version label from the manifest's version name and
 * opens the configured site address in a browser.
 */
package com.belsario.business.mh.more.controller;

import android.content.Intent;
import android.net.Uri;

import com.belsario.AppBaseActivity;
import com.belsario.core.util.AppPrefs;

/**
 * 关于我们的业务逻辑
 */
public class AboutPageFun extends AppBaseActivity {

	public String getVersionText() {
		// For example, a version name of 2.1 shows as 版本号：V2.1, and an unknown one as just 版本号：V.
		return "版本号：V" + getVersionName();
	}

	/**
	 * 在浏览器中打开站点
	 */
	public void openWebsite() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.getWebsite(this))));
	}
}
