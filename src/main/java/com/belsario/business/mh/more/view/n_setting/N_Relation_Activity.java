/*
 * Hosts the bind and unbind flows for a phone number or an email address in one container, picking
 * the flow from the "type" extra (0 phone, 1 email). Child fragments report user actions through
 * the listener interfaces this class implements; each action starts a request task built with the
 * base URL and session, and the task reports back through a matching callback. A successful code
 * request pushes the current page on backStack and swaps in the next one; the back key and
 * backView pop that stack. A successful bind or unbind clears the stack and finishes. The email
 * and phone fields carry values from the request that sends a code to the later bind or unbind
 * request.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.R;
import com.belsario.core.account.UserManager;
import com.belsario.core.util.AppPrefs;
import com.belsario.core.util.SessionInfo;
import com.belsario.core.view.ActionSheetDialog;
import com.belsario.core.view.ActionSheetDialog.SheetItemColor;
import com.belsario.business.mh.more.binding.BindEmailListener;
import com.belsario.business.mh.more.binding.BindEmailTask;
import com.belsario.business.mh.more.binding.BindPhoneListener;
import com.belsario.business.mh.more.binding.BindPhoneTask;
import com.belsario.business.mh.more.binding.CancelBindEmailListener;
import com.belsario.business.mh.more.binding.CancelBindEmailTask;
import com.belsario.business.mh.more.binding.CancelBindPhoneListener;
import com.belsario.business.mh.more.binding.CancelBindPhoneTask;
import com.belsario.business.mh.more.binding.EmailBindingsCodeTask;
import com.belsario.business.mh.more.binding.EmailCodeListener;
import com.belsario.business.mh.more.binding.PhoneBindingsCodeTask;
import com.belsario.business.mh.more.binding.PhoneCancelBindingsCodeTask;
import com.belsario.business.mh.more.binding.PhoneCancelCodeListener;
import com.belsario.business.mh.more.binding.PhoneCodeListener;
import com.belsario.business.mh.more.view.EmailRelateFragment;
import com.belsario.business.mh.more.view.OnEmailRelateClickListener;
import com.belsario.business.mh.more.view.OnUnbindClickListener;

import java.util.Stack;

public class N_Relation_Activity extends Activity implements BindEmailListener,
BindPhoneListener,
CancelBindEmailListener,
CancelBindPhoneListener,
EmailCodeListener,
PhoneCodeListener,
PhoneCancelCodeListener,
OnEmailRelateClickListener, OnUnbindClickListener,OnValueChangedListener, OnRelateClickListener, OnUnbindingClickListener, OnPhoneBindListener, OnPhoneChangeListener, OnPhoneSubmitListener{

	

	private int screenWidth;						//手机屏幕宽度
	private TextView sendButton ;					//发送按钮
	private TextView titleView ;					//标题
	
	/**
	 * Pages to return to, top last; a page is pushed before each forward replace and popped by
	 * backView and onKeyDown.
	 */
	private Stack<Fragment> backStack;				//后退栈类
	/**
	 * Set from the "type" extra in onCreate; a value other than 0 or 1 places no page in the
	 * container.
	 */
	private int relateType = -1; 					//判断是邮箱验证还是手机验证
	
	/**
	 * Exposed through isPhoneBound; starts from the phoneBind extra and is cleared in
	 * onPhoneCancelCode.
	 */
	private boolean phoneBound = false;				//是否绑定手机标志位
	private boolean emailBound = false;				//是否绑定邮箱标志位
	
	private String email = null;					//邮箱地址
	
	
	/**
	 * Set only in onPhoneCancelCode, once the unbinding code has been sent; exposed through
	 * isPhoneUnbinding.
	 */
	private boolean phoneUnbinding = false;			//是否处于解绑手机状态
	/**
	 * Starts from the m_phone extra; onSubmit overwrites it with the entered number, and
	 * BindPhoneTask, PhoneCancelBindingsCodeTask and CancelBindPhoneTask all read it.
	 */
	private String phone = null;		//绑定的手机号码
	
	private FragmentManager fragmentManager ;		//Fragment管理器
	private FragmentTransaction transaction;		//Fragment事务
	
	private EmailRelateFragment emailFragmentView;			//邮箱绑定界面
	private EmailVerifyFragment emailFragment ;				//发送邮箱验证码输入界面
	private PhoneRelateFragment phoneFragment;				//手机号码绑定界面
	private PhoneInputFragment phoneFragmentB;				//手机号码填写界面
	private VerifyCodeFragment phoneBindFragment;			//手机验证码填写界面

	public N_Relation_Activity(){
		fragmentManager = getFragmentManager();
		backStack = new Stack<Fragment>();
	}

	
	/**
	 * 初始化绑定邮箱视图
	 */
	private void initEmailView() {
		
		titleView = (TextView) this.findViewById(R.id.n_topbar_title);
		titleView.setText("修改邮箱地址");
		sendButton = (TextView) this.findViewById(R.id.n_topbar_next);

		sendButton.setText("发送");
		sendButton.setVisibility(View.VISIBLE);
		emailFragmentView = new EmailRelateFragment(this,this);
		transaction = fragmentManager.beginTransaction();
		// Each page change in this class is a replace without addToBackStack, so returning to
		// earlier pages relies on backStack.
		transaction.replace(R.id.n_userandsafe_contain, emailFragmentView);
		transaction.commit();

	}
	
	
	/**
	 * 发送解绑手机验证码
	 * 
	 */
	@Override
	public void OnUnbundingClick(View v) {
		// 取消绑定手机
		new PhoneCancelBindingsCodeTask(phone, this, this, AppPrefs
				.getBaseUrl(this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService",
				SessionInfo.getSession(getApplicationContext()));

	}

	/**
	 * 发送绑定手机验证码
	 * 
	 */

	@Override
	public void onSubmit(View v, String Phone) {

		// Starts the request that sends a binding code to the entered number; the outcome comes
		// back in onPhoneCode.
		new PhoneBindingsCodeTask(Phone, this, this, AppPrefs.getBaseUrl(this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService",
				SessionInfo.getSession(getApplicationContext()));
		// Kept so onPhoneBind can send the same number together with the code the user enters
		// next.
		phone = Phone;

	}

	/**
	 * 提交输入值，绑定邮箱
	 * 
	 */
	@Override
	public void onValueChanged(String value) {

		// Called from EmailVerifyFragment's submit button with the validated text, which goes to
		// BindEmailTask as the value next to the logged-in username; the result arrives in
		// onBindEmail.
		String username = UserManager.getInstance(this).getUsername();
		new BindEmailTask(username, value, this, this, AppPrefs
				.getBaseUrl(this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService",
				SessionInfo.getSession(getApplicationContext()));
	}

	/**
	 * 发送绑定邮箱验证码
	 */
	@Override
	public void onEmailRelateClick(String email, View v) {
		// The outcome arrives in onEmailCode, which on success opens EmailVerifyFragment.
		new EmailBindingsCodeTask(email, this, this, AppPrefs
				.getBaseUrl(this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService",
				SessionInfo.getSession(getApplicationContext()));
		
		// EmailVerifyFragment displays this address through getEmail.
		this.email = email;
	}

	/**
	 * 绑定邮箱的回调方法
	 * 
	 */
	@Override
	public void onBindEmail(boolean result) {
		// On success the flow is complete: the page stack is emptied and the activity closes. On
		// failure the current page stays, so the user can retry.
		if (result) {
			// 继续处理结果。

			backStack.removeAllElements();
			fragmentManager.popBackStack();
			finish();

		} else {
			Toast.makeText(this, "邮箱验证码验证失败！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取解绑手机的状态
	 * 
	 * @return
	 */
	public boolean isPhoneUnbinding() {
		return phoneUnbinding;
	}

	/**
	 * 获取邮箱地址
	 * 
	 * @return
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 绑定手机
	 */
	@Override
	public void onPhoneBind(String validationCode) {
		// 绑定手机
		new BindPhoneTask(phone, validationCode, this, this, AppPrefs
				.getBaseUrl(this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService",
				SessionInfo.getSession(getApplicationContext()));
	}

	/**
	 * 解绑邮箱
	 */
	@Override
	public void onUnbindClick(String value, View v) {

		// Sends the unbind request for the given address; the outcome arrives in
		// onCancelBindEmail.
		new CancelBindEmailTask(value, this, this, AppPrefs.getBaseUrl(this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService",
				SessionInfo.getSession(getApplicationContext()));

	}

	/**
	 * 绑定手机号码的回调方法
	 */
	@Override
	public void onBindPhone(boolean result) {

		if (result) {
			// 继续处理结果。
			backStack.removeAllElements();
			fragmentManager.popBackStack();
			finish();

		} else {
			Toast.makeText(this, "手机绑定验证码失败！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Steps back the same way as the back key in onKeyDown: shows the top saved page and removes
	 * it, or finishes when no page is saved.
	 */
	public void backView(View v) {
		if (backStack.size() > 0) {

			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.n_userandsafe_contain,
					backStack.get(backStack.size() - 1));
			// Stack.remove(Object) drops the first equal entry counted from the bottom, which is
			// the page just shown as long as no page was pushed twice.
			backStack.remove(backStack.get(backStack.size() - 1));
			transaction.commit();

		} else {
			finish();
		}
	}

	/**
	 * 获取绑定手机的手机号码
	 * 
	 * @return
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 提交手机验证码，解绑手机
	 */
	@Override
	public void onPhoneChange(String code) {

		// 变更手机号码
		new CancelBindPhoneTask(phone, code, this, this, AppPrefs
				.getBaseUrl(this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService",
				SessionInfo.getSession(getApplicationContext()));

	}

	/**
	 * 解绑邮箱的回调方法
	 */
	@Override
	public void onCancelBindEmail(boolean result) {
		if (result) {
			// 继续处理结果。

			backStack.removeAllElements();
			fragmentManager.popBackStack();
			finish();

		} else {
			Toast.makeText(this, "解绑邮箱失败！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 解绑手机的回调方法
	 */
	@Override
	public void onCancelBindPhone(boolean result) {

		if (result) {
			// 继续处理结果。

			backStack.removeAllElements();
			fragmentManager.popBackStack();
			finish();

		} else {
			Toast.makeText(this, "解绑手机验证码验证失败！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 发送手机解绑验证码的回调方法
	 */
	@Override
	public void onPhoneCancelCode(boolean result) {

		// Marks the phone as unbound and the flow as unbinding, so fragments that read
		// isPhoneBound and isPhoneUnbinding see the unbinding state.
		if (result) {
			// 进入验证码填写界面

			phoneBound = false;
			// 设置为处于解绑状态
			phoneUnbinding = true;
			// A fresh code page replaces the one built in initPhoneViews for this unbinding step.
			phoneBindFragment = new VerifyCodeFragment(screenWidth, this,
					this);
			// Back from the code page shows the number input page phoneFragmentB.
			backStack.push(phoneFragmentB);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.n_userandsafe_contain, phoneBindFragment);
			transaction.commit();
		} else {
			// On failure phoneBound and phoneUnbinding keep their current values.
			Toast.makeText(this, "获取解绑手机验证码失败！", Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * 判断手机是否绑定
	 * 
	 * @return
	 */
	public boolean isPhoneBound() {
		return phoneBound;
	}

	/**
	 * 初始化手机Views
	 */
	public void initPhoneViews() {

		// All three phone pages are built up front so later callbacks can swap them in; only
		// PhoneRelateFragment is shown now.
		phoneBindFragment = new VerifyCodeFragment(screenWidth, this, this);
		phoneFragmentB = new PhoneInputFragment();
		phoneFragmentB.setSubmitListener(this);

		phoneFragment = new PhoneRelateFragment(screenWidth, this, this);
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.n_userandsafe_contain, phoneFragment);
		transaction.commit();
	}

	/**
	 * 发送绑定邮箱验证码的回调方法
	 */
	@Override
	public void onEmailCode(boolean result) {

		if (result) {
			// Each successful code request builds a new verify page, so the page reads the current
			// getEmail value when its view is created.
			emailFragment = new EmailVerifyFragment(this);
			backStack.push(emailFragmentView);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.n_userandsafe_contain, emailFragment);
			transaction.commit();
		} else {
			Toast.makeText(this, "获取邮箱验证码失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 发送绑定手机验证码的回调方法
	 */
	@Override
	public void onPhoneCode(boolean result) {
		if (result) {
			// 开始绑定手机
			backStack.push(phoneFragmentB);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.n_userandsafe_contain, phoneBindFragment);
			transaction.commit();
		} else {
			Toast.makeText(this, "获取手机验证码失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 获取判断是否绑定邮箱
	 * 
	 * @return
	 */
	public boolean isEmailBound() {
		return emailBound;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar is removed before any content is set, which the platform requires for
		// requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.n_aty_relation);

		// 获得邮箱或手机类型
		relateType = this.getIntent().getExtras().getInt("type");
		// 通过intent传递手机是否绑定，邮箱是否绑定，绑定的邮箱地址，绑定的电话号码
		phoneBound = this.getIntent().getExtras().getInt("phoneBind") != 0;
		// Bound flags arrive as ints, where any non-zero value means bound; Bundle.getInt gives 0
		// for a missing key, so a missing flag reads as not bound.
		emailBound = this.getIntent().getExtras().getInt("emailBind") != 0;
		email = this.getIntent().getExtras().getString("m_email");
		phone = this.getIntent().getExtras().getString("m_phone");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Pixel width handed to VerifyCodeFragment and PhoneRelateFragment.
		screenWidth = dm.widthPixels;

		//根据邮箱验证还是手机验证，初始化布局
		if (relateType == 0)
			initPhoneViews();
		else if (relateType == 1)
			initEmailView();

	}

	/**
	 * Handles back here; every other key goes on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backStack.size() > 0) {
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.n_userandsafe_contain,
						backStack.get(backStack.size() - 1));
				backStack.remove(backStack.get(backStack.size() - 1));
				transaction.commit();
			} else {
				finish();
			}
			// Consuming the event keeps the default back handling from also closing the activity
			// after a page was restored.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRelateClick(View v) {
		// 开始绑定手机
			backStack.push(phoneFragment);
			// Saves the intro page for back, then shows the number input page built in
			// initPhoneViews.
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.n_userandsafe_contain, phoneFragmentB);
			transaction.commit();
		
	}

	
	
	/**
	 * 更多按钮单击事件
	 * @param v
	 */
	public void showMore(View v) {
		// The sheet's single item is handled by SheetItemClickListener with this activity;
		// cancelling and closing on an outside touch are both turned off.
		new ActionSheetDialog(N_Relation_Activity.this)
		.builder()
		.setTitle("解除绑定后,您将不能通过这个号码找回密码,确定要解除绑定？")
		.setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.addSheetItem("解除绑定", SheetItemColor.Red,
				new SheetItemClickListener(this)).show();
	}
}
