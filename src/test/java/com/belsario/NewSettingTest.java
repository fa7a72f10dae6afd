/*
 * Tests New_Setting_Activity and the pages its rows open. When signed in, the page asks the server
 * for the account's contact status as it is created and on resume. It shows "已保护" or "未保护" from
 * the answer, so tests that check this call serve and signIn before building it. Other tests cover
 * the version check, the row intents, cache clearing, the notification toggles and logout with its
 * confirmation. next removes each started intent, so consecutive checks see only the latest start.
 */
package com.belsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.belsario.business.mh.login.view.N_MHLoginAty;
import com.belsario.business.mh.login.view.N_MHLogoutsAty;
import com.belsario.business.mh.more.view.AboutPage;
import com.belsario.business.mh.more.view.MorePage;
import com.belsario.business.mh.more.view.SuggestPage;
import com.belsario.business.mh.more.view.n_setting.N_UserAndSafeActivity;
import com.belsario.business.mh.more.view.n_setting.N_notification_Activity;
import com.belsario.business.mh.more.view.n_setting.New_Setting_Activity;
import com.belsario.core.account.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The New_Setting_Activity launcher and the pages it opens. */
public class NewSettingTest extends AppTest {

	private New_Setting_Activity settings() {
		return Robolectric.buildActivity(New_Setting_Activity.class).setup().get();
	}

	private static String text(New_Setting_Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static boolean shown(New_Setting_Activity page, int id) {
		return page.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void protectionFollowsTheServersContactStatus() throws Exception {
		serve("1.0", false);
		signIn("JS");
		New_Setting_Activity page = settings();
		// Signed in, this label reads "退出登录"; signed out it reads "登 录", as the last test checks.
		assertEquals("退出登录", text(page, R.id.textView6));
		// With no phone or email bound, the answer gives "未保护" with the icon hidden. The test
		// waits because the status comes back asynchronously.
		await(() -> text(page, R.id.n_tv_pro).equals("未保护") && !shown(page, R.id.n_iviv_pro));

		// The first page is not refreshed, so a new page must be built to fetch the status after
		// the email is bound.
		bindEmailOnServer("zhang@school.com");
		New_Setting_Activity again = settings();
		await(() -> text(again, R.id.n_tv_pro).equals("已保护") && shown(again, R.id.n_iviv_pro));
	}

	@Test
	public void statusMatchingAndUnreachableServer() throws Exception {
		serve("1.0", false);
		signIn("JS");
		bindPhoneOnServer("13800000000");
		// The controller is kept so pause and resume can ask for the status again.
		ActivityController<New_Setting_Activity> controller = Robolectric.buildActivity(New_Setting_Activity.class).setup();
		New_Setting_Activity page = controller.get();
		await(() -> text(page, R.id.n_tv_pro).equals("已保护"));
		// Once the server is stopped, the next status query fails and the label falls back to
		// "未保护".
		server.stop();
		controller.pause().resume();
		await(() -> text(page, R.id.n_tv_pro).equals("未保护"));
		// Fed directly to onContactStatus, only three-character codes other than 504 count as
		// protected: 501, 502 and 503 give "已保护", while 504 and "5010" (four characters) do not.
		for (String status : new String[] { "501", "502", "503", "504", "5010" }) {
			page.onContactStatus(status, null, null);
			assertEquals(status, status.length() == 3 && !status.equals("504"), text(page, R.id.n_tv_pro).equals("已保护"));
		}
		// The server was already stopped, so nulling it keeps stopServer from stopping it again.
		server = null;
	}

	@Test
	public void forcedReleaseShowsIconAndCancelClosesPage() throws Exception {
		// true marks the release as forced, and then the dialog's negative button closes the whole
		// page, not just the dialog.
		serve("2.0", true);
		New_Setting_Activity page = settings();
		click(page, R.id.n_rl_checkversion);
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新版本说明", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertTrue(shown(page, R.id.n_iv_newversion));
		dialog.findViewById(android.R.id.button2).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void sameVersionHidesIcon() throws Exception {
		serve("1.0", false);
		New_Setting_Activity page = settings();
		click(page, R.id.n_rl_checkversion);
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("当前已是最新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
		assertFalse(shown(page, R.id.n_iv_newversion));
	}

	@Test
	public void rowsOpenTheirPages() throws Exception {
		New_Setting_Activity page = settings();
		click(page, R.id.n_rl_userandsafe);
		// Each row's intent is read straight after its click, since next removes it.
		assertEquals(N_UserAndSafeActivity.class.getName(), next(page).getComponent().getClassName());
		click(page, R.id.n_rl_postsuggest);
		assertEquals(SuggestPage.class.getName(), next(page).getComponent().getClassName());
		click(page, R.id.n_rl_aboutus);
		assertEquals(AboutPage.class.getName(), next(page).getComponent().getClassName());

		File entry = new File(app.getCacheDir(), "news");
		assertTrue(entry.createNewFile());
		// Clearing from this page deletes cache files and shows the same toast as MorePage.
		click(page, R.id.n_rl_clearcache);
		assertFalse(entry.exists());
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

		click(page, R.id.n_topbar_back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void notificationTogglesStopAndResumePush() {
		New_Setting_Activity page = settings();
		click(page, R.id.n_rl_notification);
		N_notification_Activity notification = open(page, N_notification_Activity.class);
		// Two clicks on mTogBtn302 end with push stopped, and one click on mTogBtn resumes it. The
		// flag lives in app preferences, so it outlasts the page.
		ToggleButton toggle = (ToggleButton) notification.findViewById(R.id.mTogBtn302);
		toggle.performClick();
		toggle.performClick();
		assertTrue(JPushInterface.isPushStopped(app));
		notification.findViewById(R.id.mTogBtn).performClick();
		assertFalse(JPushInterface.isPushStopped(app));
	}

	@Test
	public void logoutAsksThenSignsOutAndRelaunches() throws Exception {
		signIn("JS");
		// A file by this name in the cache must be gone after logout is confirmed.
		File entry = new File(app.getCacheDir(), "AppCenterTopTypeConn");
		assertTrue(entry.createNewFile());
		New_Setting_Activity page = settings();
		click(page, R.id.n_rl_loginout);
		// The negative button keeps the account signed in and starts nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(UserManager.getInstance().isLogin());
		assertNull(next(page));

		click(page, R.id.n_rl_loginout);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确认要退出吗?", shadowOf(confirm).getTitle().toString());
		// Confirming clears the login and the session, deletes the cache file and restarts
		// MorePage.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(UserManager.getInstance().isLogin());
		assertEquals("", UserManager.getInstance().getSession());
		assertFalse(entry.exists());
		Intent relaunch = next(page);
		assertEquals(MorePage.class.getName(), relaunch.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TASK means the relaunched MorePage replaces the whole task rather
		// than stacking on the settings page.
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void signedOutLoginRowOpensLogoutOrLoginPage() {
		New_Setting_Activity page = settings();
		assertEquals("登 录", text(page, R.id.textView6));
		click(page, R.id.n_rl_loginout);
		Intent login = next(page);
		assertEquals(N_MHLoginAty.class.getName(), login.getComponent().getClassName());
		// Signed out, the row opens the login page with type "TAG_Login".
		assertEquals("TAG_Login", login.getStringExtra("type"));

		// The page is not rebuilt, so the row checks the account when clicked: after signIn and
		// then UserManager.logout, it opens N_MHLogoutsAty instead of login.
		signIn("JS");
		UserManager.getInstance().logout();
		click(page, R.id.n_rl_loginout);
		assertEquals(N_MHLogoutsAty.class.getName(), next(page).getComponent().getClassName());
	}
}
