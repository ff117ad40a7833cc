/*
 * Runs HttpPostAsyncTask under Robolectric against a local GameServer, with the test itself as the
 * listener. It checks a 2xx body, a 400 status and an unreachable server.
 */
package jp.valdefen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpPostAsyncTaskTest implements HttpRequestListener {

	private GameServer server;
	private Object answer;
	private HttpPostAsyncTask answeredTask;

	@Before
	public void startServer() throws IOException {
		server = new GameServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Override
	public void onReceiveResponse(HttpPostAsyncTask task, String response) {
		answered(task, response);
	}

	@Override
	public void onReceiveError(HttpPostAsyncTask task, Exception ex) {
		answered(task, ex);
	}

	private void answered(HttpPostAsyncTask task, Object what) {
		// Each callback must run on the main looper's thread, as onPostExecute does.
		assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
		answeredTask = task;
		answer = what;
	}

	private Object post(String path, List<NameValuePair> fields) throws InterruptedException {
		HttpPostAsyncTask task = new HttpPostAsyncTask(this, server.url() + path, fields);
		task.execute();
		// Polls up to 1000 times, 10 ms apart (about ten seconds), idling the main looper each
		// time so the posted onPostExecute runs. The same-task check then confirms that the answer
		// came from this request.
		for (int i = 0; i < 1000 && answer == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(task, answeredTask);
		return answer;
	}

	@Test
	public void postsTheFormFieldsAndHandsBackTheBody() throws Exception {
		Object body = post("payment/googleplay", Arrays.asList(new BasicNameValuePair("productId", "crystal5"),
				new BasicNameValuePair("purchaseData", "{\"a\":\"b&c=d é\"}"), new BasicNameValuePair("signature", "s")));
		assertEquals("OK", body);
		assertEquals(Collections.singletonList("{\"a\":\"b&c=d é\"}"), server.purchases);
	}

	@Test
	public void statusOtherThan2xxIsAnError() throws Exception {
		// With no fields the server answers 400, which the task turns into an
		// HttpResponseException carrying that status.
		Object error = post("payment/googleplay", Collections.<NameValuePair>emptyList());
		assertEquals(400, ((HttpResponseException) error).getStatusCode());
	}

	@Test
	public void unreachableServerIsAnError() throws Exception {
		// Stopping the server first makes the connection fail, which arrives as an IOException.
		server.stop();
		assertTrue(post("payment/googleplay", Collections.<NameValuePair>emptyList()) instanceof IOException);
	}
}
