/*
 * Tests MorePage and the pages its rows open. Each test sets up preferences, the server or a
 * signed-in account before building the page, because the page reads them as it is created. It
 * then clicks rows and checks visibility, started intents, dialogs, toasts and saved preferences.
 * Pages reached from a row are built with open, from the intent the row started, so they get the
 * same extras. Checks that depend on a server answer use await, and the others assert right after
 * the click.
 */
package com.belsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.belsario.business.mh.login.view.N_MHLoginAty;
import com.belsario.business.mh.more.view.AboutPage;
import com.belsario.business.mh.more.view.FeedBackPage;
import com.belsario.business.mh.more.view.MorePage;
import com.belsario.business.mh.more.view.SettingPage;
import com.belsario.business.mh.more.view.SuggestPage;
import com.belsario.business.mh.more.view.UserInfoPage;
import com.belsario.business.qrcodepage.QRCodePage;
import com.belsario.core.account.UserManager;
import com.belsario.core.util.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** MorePage and the pages it opens. */
public class MorePageTest extends AppTest {

	private MorePage morePage() {
		return Robolectric.buildActivity(MorePage.class).setup().get();
	}

	/**
	 * Only VISIBLE counts, so GONE and INVISIBLE views both read as hidden.
	 */
	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * The back control is taken to be the first child of the top bar, and pressing it must finish
	 * the page.
	 */
	private static void back(Activity activity, int topBarId) {
		((ViewGroup) activity.findViewById(topBarId)).getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signedOutShowsLoginAndLoginButtonLeaves() {
		MorePage page = morePage();
		assertTrue(shown(page, R.id.tv_more_clicklogin) && shown(page, R.id.btn_more_login));
		assertFalse(shown(page, R.id.bt_more_login_out) || shown(page, R.id.iv_more_user_ico));

		// Signed out, the login button starts N_MHLoginAty with type "HomePage" and finishes
		// MorePage itself.
		click(page, R.id.btn_more_login);
		Intent login = next(page);
		assertEquals(N_MHLoginAty.class.getName(), login.getComponent().getClassName());
		assertEquals("HomePage", login.getStringExtra("type"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void signedInShowsAccountAndLogoutClearsIt() {
		// signIn must come before morePage, because the page shows the account it finds at
		// creation.
		signIn("JS");
		MorePage page = morePage();
		assertEquals("张三", ((TextView) page.findViewById(R.id.tv_accountmanager)).getText().toString());
		assertTrue(shown(page, R.id.bt_more_login_out) && shown(page, R.id.iv_more_user_ico));
		assertFalse(shown(page, R.id.btn_more_login) || shown(page, R.id.tv_more_clicklogin));

		// Logging out sets the login flag false and the session to an empty string, and the same
		// page switches back to the signed-out views without being rebuilt.
		click(page, R.id.bt_more_login_out);
		assertFalse(UserManager.getInstance().isLogin());
		assertEquals("", UserManager.getInstance().getSession());
		assertEquals("", ((TextView) page.findViewById(R.id.tv_accountmanager)).getText().toString());
		assertTrue(shown(page, R.id.btn_more_login) && shown(page, R.id.tv_more_clicklogin));
	}

	@Test
	public void accountRowOpensUserInfoOrLogin() {
		// The controller is kept so the page can be paused and resumed once the account changes.
		ActivityController<MorePage> controller = Robolectric.buildActivity(MorePage.class).setup();
		MorePage page = controller.get();
		click(page, R.id.rl_accountmanager);
		// Signed out, the account row starts login for a result with type "MorePage", so the
		// intent is found among results rather than through next.
		Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(N_MHLoginAty.class.getName(), login.getComponent().getClassName());
		assertEquals("MorePage", login.getStringExtra("type"));

		signIn("JS");
		// The page must pick up the sign-in on resume, since it is not rebuilt before the row is
		// clicked again.
		controller.pause().resume();
		click(page, R.id.rl_accountmanager);
		UserInfoPage info = open(page, UserInfoPage.class);
		assertEquals("张三", ((TextView) info.findViewById(R.id.tv_userinfo_user_name)).getText().toString());
		assertEquals("2026001", ((TextView) info.findViewById(R.id.tv_userinfo_user_number)).getText().toString());
		// UserInfoPage closes through the first child of its own top bar.
		back(info, R.id.ctb_userinfo_page_top_bar);
	}

	@Test
	public void feedbackOpensAndTopBarCloses() {
		MorePage page = morePage();
		click(page, R.id.rl_opinionfeedback);
		back(open(page, FeedBackPage.class), R.id.ctb_feedback_top_bar);
		back(page, R.id.ctb_more_top_bar);
	}

	@Test
	public void newerVersionOffersUpdate() throws Exception {
		// The server offers 2.0 against the app's V1.0 (checked on the about page), so an update
		// is offered; false means it is not forced.
		serve("2.0", false);
		MorePage page = morePage();
		click(page, R.id.rl_newversionscheck);
		// The check answers asynchronously, so the test waits until the dialog exists and is
		// showing.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新版本说明", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertTrue(shown(page, R.id.iv_more_newVersion_ico));

		// android.R.id.button1 is the dialog's positive button, and pressing it opens the release
		// URL with ACTION_VIEW.
		dialog.findViewById(android.R.id.button1).performClick();
		Intent download = next(page);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost/app.apk", download.getDataString());
	}

	@Test
	public void sameVersionSaysLatestAndClosesOnCancelOrBack() throws Exception {
		// 1.0 matches the app version, so the answer is "already latest" and the new-version icon
		// stays hidden.
		serve("1.0", false);
		MorePage page = morePage();
		// The loop closes the dialog two ways: 0 clicks the negative button (button2), and
		// KEYCODE_BACK sends the back key. Each pass resets the dialog record, so it reads the
		// dialog that click opened and not the previous one.
		for (int key : new int[] { 0, KeyEvent.KEYCODE_BACK }) {
			ShadowDialog.reset();
			click(page, R.id.rl_newversionscheck);
			await(() -> ShadowDialog.getLatestDialog() != null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("当前已是最新版本", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
			assertFalse(shown(page, R.id.iv_more_newVersion_ico));
			if (key == 0) {
				dialog.findViewById(android.R.id.button2).performClick();
			} else {
				// onKeyDown returning true shows the dialog handled the back key itself.
				assertTrue(dialog.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
			}
			assertFalse(dialog.isShowing());
		}
		// Neither way of closing started any activity.
		assertEquals(null, next(page));
	}

	@Test
	public void clearCacheEmptiesIt() throws Exception {
		// Any file in the app's cache directory works as a marker that clearing the cache must
		// delete.
		File entry = new File(app.getCacheDir(), "news");
		assertTrue(entry.createNewFile());
		click(morePage(), R.id.rl_more_deleteCache);
		assertFalse(entry.exists());
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsVersionCopyrightAndSite() {
		MorePage page = morePage();
		click(page, R.id.rl_more_about);
		AboutPage about = open(page, AboutPage.class);
		// The app version is 1.0, which is why serve("1.0", ...) counts as no update in the other
		// tests.
		assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.tv_about_software_version_text)).getText().toString());
		assertEquals(AppPrefs.getCopyright(app), ((TextView) about.findViewById(R.id.tv_copyRightInfo)).getText().toString());
		assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.school_show_title)).getText().toString());

		click(about, R.id.rl_about_belsario_web);
		// The website row starts an intent whose data is the AppPrefs website.
		assertEquals(AppPrefs.getWebsite(app), next(about).getDataString());
		// AboutPage closes through n_topbar_back rather than a top bar's first child.
		click(about, R.id.n_topbar_back);
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutWithSchoolNameShowsTheSchool() {
		// Setting school_name and website_text changes the title and the site text, and the logo
		// switches to icooajw.
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("school_name", "北方大学").putString("website_text", "www.north.edu").commit();
		AboutPage about = Robolectric.buildActivity(AboutPage.class).setup().get();
		assertEquals("北方大学", ((TextView) about.findViewById(R.id.school_show_title)).getText().toString());
		assertEquals("www.north.edu", ((TextView) about.findViewById(R.id.tv_about_belsario_web_text)).getText().toString());
		assertEquals(R.drawable.icooajw, shadowOf(((ImageView) about.findViewById(R.id.iv_about_logo)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void settingsReflectAndSaveOptions() throws Exception {
		// A server is needed because turning allow-push off reports the switch to it, which the
		// test awaits further down.
		serve("1.0", false);
		signIn("JS");
		// news_push false shows as unchecked and remind_mode 1 as the shake option checked;
		// choosing sound below stores 0.
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("news_push", false).putInt("remind_mode", 1).commit();
		MorePage page = morePage();
		click(page, R.id.rl_more_setting);
		SettingPage setting = open(page, SettingPage.class);
		// Type "JS" shows the email push row, and studentsHaveNoEmailPushRow checks that "XS"
		// hides it.
		assertTrue(shown(setting, R.id.rl_email_push));
		assertFalse(((CheckBox) setting.findViewById(R.id.cb_setting_news_push)).isChecked());
		assertTrue(((RadioButton) setting.findViewById(R.id.rb_setting_remind_shake)).isChecked());

		// Each click saves its preference at once, since the assertions just below run without
		// waiting.
		click(setting, R.id.cb_setting_news_push);
		click(setting, R.id.cb_exit_after_receive_msg);
		click(setting, R.id.rb_setting_remind_sound);
		click(setting, R.id.cb_setting_allow_push);
		assertTrue(AppPrefs.isNewsPushOn(app) && AppPrefs.isExitAfterReceiveMsg(app));
		assertEquals(0, AppPrefs.getRemindMode(app));
		assertFalse(AppPrefs.isAllowPush(app));
		// The JPushInterface class used here only records the flag in preferences.
		assertTrue(JPushInterface.isPushStopped(app));
		// The server keeps the last switch per session as a string, and "false" arrives only after
		// the background call.
		await(() -> "false".equals(server.pushSwitch(SESSION)));

		// A second click turns push on again and resumes it.
		click(setting, R.id.cb_setting_allow_push);
		assertFalse(JPushInterface.isPushStopped(app));
		click(setting, R.id.oa_newinfo_back);
		assertTrue(setting.isFinishing());
	}

	@Test
	public void studentsHaveNoEmailPushRow() {
		signIn("XS");
		SettingPage setting = Robolectric.buildActivity(SettingPage.class).setup().get();
		assertFalse(shown(setting, R.id.rl_email_push));
	}

	@Test
	public void qrRowShowsTheCode() {
		MorePage page = morePage();
		click(page, R.id.rl_more_qrcode);
		// QRCodePage has no layout id to look up, so the image is found as the first child of the
		// content view.
		ViewGroup content = (ViewGroup) open(page, QRCodePage.class).findViewById(android.R.id.content);
		assertEquals(R.drawable.qrcode, shadowOf(((ImageView) content.getChildAt(0)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void suggestionIsSentAndPageCloses() throws Exception {
		serve("1.0", false);
		MorePage page = morePage();
		click(page, R.id.rl_more_suggest);
		SuggestPage suggest = open(page, SuggestPage.class);
		EditText content = (EditText) suggest.findViewById(R.id.rl_suggest);
		// Whitespace alone counts as empty: the page shows a toast and stays open. The send button
		// reuses the id btn_more_login.
		content.setText("   ");
		click(suggest, R.id.btn_more_login);
		assertEquals("请填写意见!", ShadowToast.getTextOfLatestToast());
		assertFalse(suggest.isFinishing());

		content.setText("食堂营业时间延长");
		click(suggest, R.id.btn_more_login);
		// The page finishes only after the server accepts, and the server keeps the text in its
		// suggestions list.
		await(suggest::isFinishing);
		assertEquals("食堂营业时间延长", server.suggestions.get(0));
	}
}
