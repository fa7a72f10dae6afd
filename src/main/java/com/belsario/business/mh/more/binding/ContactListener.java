/*
 * Callback for CheckContactTask: either the account's bound contacts, or onFailure when no answer
 * came back.
 */
package com.belsario.business.mh.more.binding;

public interface ContactListener {
	/** The account's contact status: 501 both bound, 502 phone only, 503 e-mail only, 504 none. */
	void onContactStatus(String status, String email, String phone);

	void onFailure();
}
