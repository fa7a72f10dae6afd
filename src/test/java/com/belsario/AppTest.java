/*
 * Base class for the Robolectric page tests, so each page test starts from shared pieces of setup.
 * serve starts a MobileManageServer and writes its address into the "settings" preferences under
 * "base_url", which is where pages under test find their server. signIn writes the same "account"
 * preferences the pages read, with the fixed SESSION. post, bindPhoneOnServer and
 * bindEmailOnServer then change server state directly, bypassing any page. await and idle drive
 * the main looper so that answers from background calls reach the pages. serve must come before
 * post, because post uses the port serve recorded.
 */
package com.belsario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belsario.business.mh.more.binding.ServiceTask;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.MobileManageServer;

/** Helpers the page tests share: the stand-in server, a signed-in account, the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The same value goes into the signed-in account and into every post, so server records kept
	 * per session (sentCode, pushSwitch) match the app's own calls.
	 */
	protected static final String SESSION = "s1";
	protected final Application app = RuntimeEnvironment.getApplication();
	protected MobileManageServer server;
	private int port;

	/** Starts the stand-in with the given release and points the app at it. */
	protected void serve(String version, boolean forced) throws IOException {
		server = new MobileManageServer(version, forced, "新版本说明", "http://localhost/app.apk");
		// The returned port is kept for post and also forms the base_url the pages use.
		port = server.start(0);
		setUrl("http://localhost:" + port);
	}

	/** Points the app at a port nothing listens on. */
	protected void serveNothing() throws IOException {
		// Binding to port 0 gets a free port, and closing it at once leaves a port with no
		// listener, so the app's calls fail to connect.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		setUrl("http://localhost:" + socket.getLocalPort());
	}

	private void setUrl(String url) {
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("base_url", url).commit();
	}

	@After
	public void stopServer() {
		// server stays null after serveNothing or when no serve was called, and a test may null it
		// after stopping it itself, so this check prevents a second stop.
		if (server != null) {
			server.stop();
		}
	}

	/** What the larger app's sign-in writes. */
	protected void signIn(String type) {
		app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putBoolean("login", true).putString("username", "2026001")
				.putString("account", "2026001").putString("name", "张三").putString("type", type)
				.putString("session", SESSION).commit();
	}

	/** Posts one call to the stand-in as the app would, returning its answer. */
	protected String post(String... params) throws IOException {
		// Every form starts with the session, and params are read as name/value pairs:
		// post("method", "checkContact") sends "session=s1&method=checkContact". Only values are
		// URL-encoded, and an odd count throws at params[i + 1].
		StringBuilder form = new StringBuilder("session=" + SESSION);
		for (int i = 0; i < params.length; i += 2) {
			form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		}
		// If serve was never called, port is still 0 and the connection fails.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + ServiceTask.SERVICE_PATH).openConnection();
		// Enabling output makes HttpURLConnection send a POST with the form as its body.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws an IOException here when the answer has an error status, so a
		// refused call fails the test.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	protected void bindPhoneOnServer(String phone) throws IOException {
		post("method", "sendPhoneCode", "phone", phone);
		// The code is read back from the server after sendPhoneCode, so the bind succeeds without
		// any page.
		post("method", "bindPhone", "phone", phone, "code", server.sentCode(SESSION, phone));
	}

	protected void bindEmailOnServer(String email) throws IOException {
		post("method", "sendEmailCode", "email", email);
		// Unlike the phone flow, the email bind sends no code.
		post("method", "bindEmail", "email", email);
	}

	/** Runs the main looper until the condition holds, as the server's answers arrive. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep followed by idle, about five seconds in all. The
		// sleep gives background calls time to answer, and idle runs what they posted; the
		// assertion after the loop turns a timeout into a failure.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	protected static void idle() {
		// Runs every task queued on the main looper, including those the tasks themselves post.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idle after the click so that anything the click handler posted has run before the test
		// checks.
		idle();
	}

	protected static Intent next(Activity activity) {
		// Robolectric removes the intent it returns, so each call sees a later start, and gives
		// null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the page the activity started last, as Android would. */
	protected static <T extends Activity> T open(Activity from, Class<T> page) {
		Intent intent = next(from);
		// The assertion message is the class actually started. The page is then built from that
		// same intent, so its extras reach it, and setup takes it through create, start and
		// resume.
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(page.getName()));
		return Robolectric.buildActivity(page, intent).setup().get();
	}
}
