/*
 * Posts a cancelBindEmail call for an address through ServiceTask, then tells its listener whether
 * the server accepted it.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Unbinds the bound address. */
public class CancelBindEmailTask extends ServiceTask {

	private final CancelBindEmailListener listener;

	public CancelBindEmailTask(String email, CancelBindEmailListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "cancelBindEmail", "email", email);
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// An unreachable server and a refusal both arrive here as false.
		listener.onCancelBindEmail(accepted(answer));
	}
}
