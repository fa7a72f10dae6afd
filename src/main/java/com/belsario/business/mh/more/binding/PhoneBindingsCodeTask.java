/*
 * Posts a sendPhoneCode call for a phone through ServiceTask, then tells its listener whether the
 * server accepted it.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Has the server send a code to the phone to bind. */
public class PhoneBindingsCodeTask extends ServiceTask {

	private final PhoneCodeListener listener;

	public PhoneBindingsCodeTask(String phone, PhoneCodeListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "sendPhoneCode", "phone", phone);
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// An unreachable server and a refusal both arrive here as false.
		listener.onPhoneCode(accepted(answer));
	}
}
