/*
 * Posts a bindEmail call with a user name and an address through ServiceTask, then tells its
 * listener whether the server accepted it.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Binds the address a code was sent to. */
public class BindEmailTask extends ServiceTask {

	private final BindEmailListener listener;

	public BindEmailTask(String username, String email, BindEmailListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "bindEmail", "username", username, "email", email);
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// An unreachable server and a refusal both arrive here as false.
		listener.onBindEmail(accepted(answer));
	}
}
