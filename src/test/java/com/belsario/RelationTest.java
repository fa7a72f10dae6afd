/*
 * Tests the security page N_UserAndSafeActivity and the phone and email binding flows of
 * N_Relation_Activity. Before each test the server offers 1.0 and the account is signed in as
 * "JS", so every page can reach the server. security waits until the page has shown the contact
 * status answer, and relation opens the binding page from one of its rows. Server state is set up
 * with the AppTest bind helpers, and after a flow status reads the result back from the server:
 * 502 after a phone bind, 503 after an email bind and 504 once unbound.
 */
package com.belsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsario.business.mh.more.view.n_setting.N_Relation_Activity;
import com.belsario.business.mh.more.view.n_setting.N_UserAndSafeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The security page and the phone / e-mail binding flows. */
public class RelationTest extends AppTest {

	private static final String PHONE = "13912345678";
	private static final String EMAIL = "zhang@school.com";

	@Before
	public void signedIn() throws Exception {
		serve("1.0", false);
		signIn("JS");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private N_UserAndSafeActivity security() throws Exception {
		N_UserAndSafeActivity safe = Robolectric.buildActivity(N_UserAndSafeActivity.class).setup().get();
		// The phone label stays empty until the contact status answer has been shown.
		await(() -> !text(safe, R.id.n_tv_phonenumber).isEmpty());
		return safe;
	}

	private N_Relation_Activity relation(int row) throws Exception {
		N_UserAndSafeActivity safe = security();
		click(safe, row);
		N_Relation_Activity relation = open(safe, N_Relation_Activity.class);
		// Idle so that whatever the binding page posted while starting has run before its views
		// are used.
		idle();
		return relation;
	}

	private String status() throws Exception {
		// Because of (?s), .* crosses line breaks, and the greedy lead keeps the last "status="
		// followed by digits: "...status=502..." gives "status=502". With no match, the whole
		// answer is returned.
		return post("method", "checkContact").replaceAll("(?s).*(status=\\d+).*", "$1");
	}

	@Test
	public void securityShowsAccountAndBindings() throws Exception {
		bindPhoneOnServer(PHONE);
		N_UserAndSafeActivity safe = security();
		assertEquals("2026001", text(safe, R.id.n_tv_account));
		assertEquals(PHONE, text(safe, R.id.n_tv_phonenumber));
		assertEquals("未绑定", text(safe, R.id.n_tv_emailaddress));

		click(safe, R.id.n_rl_phonenumber);
		Intent phone = next(safe);
		// Phone is type 0 and email type 1; phoneBind 1 marks a bound phone and carries it in
		// m_phone, and emailBind 0 marks an unbound email.
		assertEquals(0, phone.getIntExtra("type", -1));
		assertEquals(1, phone.getIntExtra("phoneBind", -1));
		assertEquals(PHONE, phone.getStringExtra("m_phone"));
		click(safe, R.id.n_rl_emailaddress);
		Intent email = next(safe);
		assertEquals(1, email.getIntExtra("type", -1));
		assertEquals(0, email.getIntExtra("emailBind", -1));

		// An error code shows a toast and leaves the shown bindings as they were.
		safe.onContactStatus("500", null, null);
		assertEquals("检验绑定状态错误！", ShadowToast.getTextOfLatestToast());
		assertEquals(PHONE, text(safe, R.id.n_tv_phonenumber));
	}

	@Test
	public void bindPhoneWithTheCodeSent() throws Exception {
		N_Relation_Activity relation = relation(R.id.n_rl_phonenumber);
		// btn_goto_relate shows the phone field, and a six-digit number is refused on the page
		// with a toast before any request.
		click(relation, R.id.btn_goto_relate);
		type(relation, R.id.fmg_et_phone, "139123");
		click(relation, R.id.n_topbar_next);
		assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

		type(relation, R.id.fmg_et_phone, PHONE);
		click(relation, R.id.n_topbar_next);
		// A valid number brings up a confirmation; its positive button sends the code, and
		// tv_no_yzm appears once the code step is shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> relation.findViewById(R.id.tv_no_yzm) != null);
		assertEquals(PHONE, text(relation, R.id.phone));

		// The server rejects a wrong code, so this toast comes asynchronously.
		type(relation, R.id.fmg_et_yzm, "abc");
		click(relation, R.id.btn_post_yzm);
		await(() -> "手机绑定验证码失败！".equals(ShadowToast.getTextOfLatestToast()));
		// The code the server actually sent completes the bind, and the page finishes.
		type(relation, R.id.fmg_et_yzm, server.sentCode(SESSION, PHONE));
		click(relation, R.id.btn_post_yzm);
		await(relation::isFinishing);
		assertEquals("status=502", status());
	}

	@Test
	public void unbindPhoneWithTheCodeSent() throws Exception {
		bindPhoneOnServer(PHONE);
		N_Relation_Activity relation = relation(R.id.n_rl_phonenumber);
		assertEquals(PHONE, text(relation, R.id.textView));
		// With the phone bound, the bind button is INVISIBLE rather than GONE, and unbinding also
		// goes through a sent code.
		assertEquals(View.INVISIBLE, relation.findViewById(R.id.btn_goto_relate).getVisibility());
		click(relation, R.id.btn_goto_unbunding);
		await(() -> relation.findViewById(R.id.tv_no_yzm) != null);
		type(relation, R.id.fmg_et_yzm, server.sentCode(SESSION, PHONE));
		click(relation, R.id.btn_post_yzm);
		await(relation::isFinishing);
		assertEquals("status=504", status());
	}

	@Test
	public void bindEmailChecksTheAddress() throws Exception {
		String email = "zhang@school.edu.cn";
		// "zhang" is not an address, so getting a code fails and the second step (emailText) never
		// appears.
		N_Relation_Activity relation = relation(R.id.n_rl_emailaddress);
		type(relation, R.id.fmg_et_email, "zhang");
		click(relation, R.id.btn_goto_relate);
		await(() -> "获取邮箱验证码失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(relation.findViewById(R.id.emailText));

		type(relation, R.id.fmg_et_email, email);
		click(relation, R.id.btn_goto_relate);
		await(() -> relation.findViewById(R.id.emailText) != null);
		assertEquals(email, text(relation, R.id.emailText));

		// The second step's field is checked as an email address on the page, without a server
		// call: an empty value gives "请输入邮箱" and "zhang@school" gives "请正确输入邮箱".
		click(relation, R.id.btn_post_yzm);
		assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
		type(relation, R.id.fmg_et_yzm, "zhang@school");
		click(relation, R.id.btn_post_yzm);
		assertEquals("请正确输入邮箱", ShadowToast.getTextOfLatestToast());
		// Entering the same address completes the bind, and the server then reports 503.
		type(relation, R.id.fmg_et_yzm, email);
		click(relation, R.id.btn_post_yzm);
		await(relation::isFinishing);
		assertEquals("status=503", status());
	}

	@Test
	public void pagesSurviveRecreation() throws Exception {
		// Each page is recreated right after setup and again in the middle of a flow, and it must
		// still offer its first-step controls afterwards.
		ActivityController<N_Relation_Activity> phone = Robolectric.buildActivity(N_Relation_Activity.class,
				new Intent(app, N_Relation_Activity.class).putExtra("type", 0)).setup();
		phone.recreate();
		click(phone.get(), R.id.btn_goto_relate);
		type(phone.get(), R.id.fmg_et_phone, PHONE);
		click(phone.get(), R.id.n_topbar_next);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> phone.get().findViewById(R.id.tv_no_yzm) != null);
		// After recreation during the code step, the relate button is found again and still leads
		// to the phone field.
		phone.recreate();
		click(phone.get(), R.id.btn_goto_relate);
		assertTrue(phone.get().findViewById(R.id.fmg_et_phone) != null);

		ActivityController<N_Relation_Activity> email = Robolectric.buildActivity(N_Relation_Activity.class,
				new Intent(app, N_Relation_Activity.class).putExtra("type", 1)).setup();
		email.recreate();
		type(email.get(), R.id.fmg_et_email, EMAIL);
		click(email.get(), R.id.btn_goto_relate);
		await(() -> email.get().findViewById(R.id.emailText) != null);
		email.recreate();
		// Idle so that work posted during recreation runs before the email field is checked.
		idle();
		assertTrue(email.get().findViewById(R.id.fmg_et_email) != null);
	}

	@Test
	public void unbindEmailOrBeRefused() throws Exception {
		bindEmailOnServer(EMAIL);
		N_Relation_Activity relation = relation(R.id.n_rl_emailaddress);
		assertEquals(EMAIL, text(relation, R.id.fmg_tv_email));
		// An email is unbound without a code, so the page finishes straight away and the server
		// reports 504.
		click(relation, R.id.btn_goto_unbunding);
		await(relation::isFinishing);
		assertEquals("status=504", status());

		// The intent claims a bound email, but the server no longer has one, so the server refuses
		// the unbind: a toast, and the page stays open.
		Intent intent = new Intent(app, N_Relation_Activity.class).putExtra("type", 1).putExtra("emailBind", 1).putExtra("m_email", EMAIL);
		N_Relation_Activity refused = Robolectric.buildActivity(N_Relation_Activity.class, intent).setup().get();
		idle();
		click(refused, R.id.btn_goto_unbunding);
		await(() -> "解绑邮箱失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refused.isFinishing());
	}

	@Test
	public void backWalksThePagesThenCloses() throws Exception {
		N_Relation_Activity relation = relation(R.id.n_rl_phonenumber);
		click(relation, R.id.btn_goto_relate);
		assertTrue(relation.findViewById(R.id.fmg_et_phone) != null);
		// Back returns true and steps from the phone field to the previous step instead of
		// finishing, while the top bar back closes the page.
		assertTrue(relation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		assertNull(relation.findViewById(R.id.fmg_et_phone));
		assertFalse(relation.isFinishing());
		click(relation, R.id.n_topbar_back);
		assertTrue(relation.isFinishing());
	}

	@Test
	public void moreOpensTheActionSheet() throws Exception {
		N_Relation_Activity relation = relation(R.id.n_rl_phonenumber);
		// The more button shows a dialog, which is the action sheet.
		click(relation, R.id.n_topbar_more);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
