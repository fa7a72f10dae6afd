/*
 * Validates the typed phone number before opening a confirmation dialog whose buttons are wired to
 * the confirm and cancel listeners.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;
import android.widget.Toast;

import com.belsario.core.view.AlertDialog;

class PhoneNextClickListener implements View.OnClickListener {
	final PhoneInputFragment phoneInputFragment;

	PhoneNextClickListener(PhoneInputFragment phoneInputFragment) {
		this.phoneInputFragment = phoneInputFragment;
	}

	public void onClick(View v) {
		// Only the trimmed length is checked, so any 11 characters pass, digits or not; "
		// 12345678901 " passes, while 10 or 12 characters show the format-error toast.
		if(phoneInputFragment.phoneEdit.getText().toString().trim().length() == 11){
			new AlertDialog(phoneInputFragment.getActivity()).builder()
			.setTitle("获取验证码")
			.setMsg("我们将会向您的手机发送验证码,继续?")
			.setPositiveButton("确定", new ConfirmClickListener(PhoneNextClickListener.this))
			.setNegativeButton("取消", new CancelClickListener(PhoneNextClickListener.this))
			.show();
			
		}else{
			Toast.makeText(phoneInputFragment.getActivity(), "手机号码格式错误", Toast.LENGTH_SHORT).show();
		}
	}
}
