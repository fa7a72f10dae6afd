/*
 * Posts a sendPhoneCancelCode call for the bound phone through ServiceTask. Its code is what
 * CancelBindPhoneTask later sends; the listener learns whether it was accepted.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Has the server send a code to the bound phone, to unbind it. */
public class PhoneCancelBindingsCodeTask extends ServiceTask {

	private final PhoneCancelCodeListener listener;

	public PhoneCancelBindingsCodeTask(String phone, PhoneCancelCodeListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "sendPhoneCancelCode", "phone", phone);
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// An unreachable server and a refusal both arrive here as false.
		listener.onPhoneCancelCode(accepted(answer));
	}
}
