package jp.valdefen.network;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.List;

/**
 * POSTs form fields to a URL off the UI thread, then hands the response body, or the exception
 * that ended the request, to the listener on the UI thread. A status other than 2xx is an error.
 */
public class HttpPostAsyncTask extends AsyncTask<Void, Void, String> {

	private final HttpRequestListener mListener;
	private final String mUrl;
	private final List<NameValuePair> mFields;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the write visible to
	 * the UI thread.
	 */
	private Exception mError;

	public HttpPostAsyncTask(HttpRequestListener listener, String url, List<NameValuePair> fields) {
		mListener = listener;
		mUrl = url;
		mFields = fields;
	}

	@Override
	protected String doInBackground(Void... unused) {
		try {
			HttpPost request = new HttpPost(mUrl);
			// Fields are form-encoded as UTF-8, so characters such as "&", "=" and "é" survive the
			// trip.
			request.setEntity(new UrlEncodedFormEntity(mFields, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(request);
			int status = response.getStatusLine().getStatusCode();
			// The body is read before the status check, so an error carries it as its message.
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			// Integer division keeps the hundreds: 204 gives 2 and passes, while 301 or 404 fail.
			if (status / 100 != 2) {
				throw new HttpResponseException(status, body);
			}
			return body;
		} catch (Exception e) {
			// Any failure, including a bad URL or an unreachable host, goes to onReceiveError
			// instead of a body.
			mError = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(String body) {
		if (mError != null) {
			mListener.onReceiveError(this, mError);
		} else {
			mListener.onReceiveResponse(this, body);
		}
	}
}
