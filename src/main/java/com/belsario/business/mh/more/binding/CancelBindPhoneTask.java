/*
 * Posts a cancelBindPhone call with the phone and the code from PhoneCancelBindingsCodeTask
 * through ServiceTask, then reports whether the server accepted it.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Unbinds the phone with the code sent to it. */
public class CancelBindPhoneTask extends ServiceTask {

	private final CancelBindPhoneListener listener;

	public CancelBindPhoneTask(String phone, String code, CancelBindPhoneListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "cancelBindPhone", "phone", phone, "code", code);
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// An unreachable server and a refusal both arrive here as false.
		listener.onCancelBindPhone(accepted(answer));
	}
}
