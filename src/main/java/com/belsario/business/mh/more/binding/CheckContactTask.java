/*
 * Posts a checkContact call carrying only the session, and hands the status, e-mail and phone
 * fields to its listener, or reports failure.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;

import java.util.Map;

/** Asks which of phone and e-mail the session's account has bound. */
public class CheckContactTask extends ServiceTask {

	private final ContactListener listener;

	public CheckContactTask(ContactListener listener, Context context, String url, String session) {
		super(context, url, session, "method", "checkContact");
		this.listener = listener;
	}

	@Override
	protected void onAnswer(Map<String, String> answer) {
		// A null answer means the server could not be reached, not that nothing is bound.
		if (answer == null) {
			listener.onFailure();
		} else {
			// Missing fields come through as null. For example, an answer holding only status=504
			// passes null for both email and phone.
			listener.onContactStatus(answer.get("status"), answer.get("email"), answer.get("phone"));
		}
	}
}
