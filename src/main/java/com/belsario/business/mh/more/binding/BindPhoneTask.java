/*
 * Posts a bindPhone call with a phone number and its code through ServiceTask, then tells its
 * listener whether the server accepted it.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Binds the phone with the code sent to it. */
public class BindPhoneTask extends ServiceTask {

	private final BindPhoneListener listener;

	public BindPhoneTask(String phone, String code, BindPhoneListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "bindPhone", "phone", phone, "code", code);
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// An unreachable server and a refusal both arrive here as false.
		listener.onBindPhone(accepted(answer));
	}
}
