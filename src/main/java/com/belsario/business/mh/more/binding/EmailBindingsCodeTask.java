/*
 * Posts a sendEmailCode call for an address through ServiceTask, then tells its listener whether
 * the server accepted it.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Has the server send a code to the address to bind. */
public class EmailBindingsCodeTask extends ServiceTask {

	private final EmailCodeListener listener;

	public EmailBindingsCodeTask(String email, EmailCodeListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "sendEmailCode", "email", email);
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// An unreachable server and a refusal both arrive here as false.
		listener.onEmailCode(accepted(answer));
	}
}
