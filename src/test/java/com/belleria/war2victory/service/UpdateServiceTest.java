/*
 * Runs UpdateService under Robolectric against a local HTTP server to check the self-update path.
 * A served package must be saved in the files directory, the installer intent started and the
 * progress notification removed. An unreachable port must leave a failure notification and a toast
 * and start no installer. A restart without an intent must simply stop the service. Each download
 * test starts the service with the URL extra and then polls until the service stops itself,
 * draining the main looper between checks, because the download finishes asynchronously.
 */
package com.belleria.war2victory.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belleria.war2victory.StringIds;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The self-update: download of the package from the "URL" extra, then the installer or the failure notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateServiceTest {
	/**
	 * Set only by the test that needs a live server and null in the others, which is why
	 * stopServer checks it.
	 */
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			// A delay of 0 stops the server at once, so its port is released before the next test.
			server.stop(0);
		}
	}

	private static UpdateService start(String url) {
		Intent intent = new Intent().putExtra("URL", url);
		// create then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
		// id 1, as a normal start would.
		return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Checks the condition up to 500 times with 10 ms sleeps, about five seconds in all, and
		// idles the main looper each time so that posted work such as stopSelf can run; the final
		// assert fails the test on a timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void downloadSavesTheFileAndOpensTheInstaller() throws Exception {
		// The distinct first and last bytes make a truncated or shifted copy fail the array
		// comparison.
		byte[] apk = new byte[10000];
		apk[0] = 'P';
		apk[9999] = 'K';
		// Port 0 lets the system pick a free port, which getAddress reads back to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/w.apk", exchange -> {
			// The length header gives the exact byte count, so the whole 10000-byte body is sent.
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();

		UpdateService service = start("http://127.0.0.1:" + server.getAddress().getPort() + "/w.apk");
		// Right after the start, notification 113685 must already show 0%, before any bytes are
		// counted.
		assertEquals("0%", shadowOf(shadowOf(notifications()).getNotification(113685)).getContentText());
		await(() -> shadowOf(service).isStoppedBySelf());

		// The service is expected to save the package under its files directory as
		// war2victory.apk, the same file the install intent must point to.
		File file = new File(service.getFilesDir(), "war2victory.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertNull("the progress notification is gone", shadowOf(notifications()).getNotification(113685));
	}

	@Test
	public void closedPortShowsTheFailureAndStops() throws Exception {
		int port;
		// Binding port 0 and then closing the socket gives a port number that has no listener once
		// the try block ends.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		UpdateService service = start("http://127.0.0.1:" + port + "/w.apk");
		await(() -> shadowOf(service).isStoppedBySelf());

		assertEquals(service.getString(StringIds.updateFailed),
				shadowOf(shadowOf(notifications()).getNotification(113685)).getContentText());
		assertEquals(service.getString(StringIds.updateFailedTip), ShadowToast.getTextOfLatestToast());
		// No installer may be started after a failed download.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void restartWithoutIntentStops() {
		// Only create runs here; onStartCommand is then called directly with a null intent and the
		// retry flag, and the service must stop itself.
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		service.onStartCommand(null, Service.START_FLAG_RETRY, 1);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
