/*
 * Base of every server call in the binding and settings code. A subclass passes its method name
 * and fields to the constructor, which builds the form and starts the post on a new thread. The
 * parsed answer is posted through a main-looper Handler to the subclass's onAnswer. There,
 * accepted() reduces the answer to a yes or no.
 */
package com.belsario.business.mh.more.binding;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One call to the MobileManageXMLService, started when constructed: the session and the
 * name/value pairs are posted as a form off the main thread, and the answer (lines of
 * name=url-encoded value) comes back on the main thread, or null when the server can't be
 * reached.
 */
public abstract class ServiceTask implements Runnable {

	/**
	 * Callers append this to AppPrefs.getBaseUrl to get the full service address.
	 */
	public static final String SERVICE_PATH = "/zftal-mobile/webservice/mh/MobileManageXMLService";

	private final Handler handler;
	private final String url;
	private final StringBuilder form = new StringBuilder();

	protected ServiceTask(Context context, String url, String session, String... params) {
		// Created on the constructing thread, so that run() on the worker thread can post back to
		// the main looper.
		handler = new Handler(context.getMainLooper());
		this.url = url;
		// The session always comes first in the form; a null session is sent as an empty value.
		form.append("session=").append(encode(session));
		// params must alternate name and value, so its length must be even; an odd count throws on
		// the last name. Names are appended as given and only values are encoded. For example,
		// ("method", "checkVersion") adds &method=checkVersion.
		for (int i = 0; i < params.length; i += 2) {
			form.append('&').append(params[i]).append('=').append(encode(params[i + 1]));
		}
		// The call starts as soon as the object is built, so callers just create it and keep no
		// reference.
		new Thread(this).start();
	}

	private static String encode(String value) {
		try {
			// Java always supports UTF-8, so the catch only turns a checked exception into an
			// unchecked one.
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void run() {
		Map<String, String> answer = new HashMap<String, String>();
		try {
			// An IOException from opening, writing or reading, including an error status raised by
			// getInputStream, turns the whole answer into null.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// With output enabled, HttpURLConnection sends a POST with the form as its body.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				int split = line.indexOf('=');
				// Lines with no '=' or starting with it are skipped, and a repeated name keeps its
				// last value. For example, result=true maps result to "true", and notes=a%20b
				// gives "a b".
				if (split > 0) {
					answer.put(line.substring(0, split), URLDecoder.decode(line.substring(split + 1), "UTF-8"));
				}
			}
			reader.close();
		} catch (IOException e) {
			answer = null;
		}
		// Copied into a final local so that the anonymous Runnable can capture it.
		final Map<String, String> result = answer;
		handler.post(new Runnable() {
			@Override
			public void run() {
				onAnswer(result);
			}
		});
	}

	/**
	 * On the main thread: the server's answer, or null when it could not be reached.
	 */
	protected abstract void onAnswer(Map<String, String> answer);

	/**
	 * Whether the server answered and accepted the call.
	 */
	protected static boolean accepted(Map<String, String> answer) {
		// Only the exact string "true" in the result field counts; a missing field, "TRUE" or a
		// null answer all give false.
		return answer != null && "true".equals(answer.get("result"));
	}
}
