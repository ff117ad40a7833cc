/*
 * Callback pair an HttpPostAsyncTask uses to report a response string or an exception.
 */
package jp.valdefen.network;

public interface HttpRequestListener {
	public void onReceiveResponse(HttpPostAsyncTask task, String response);
	public void onReceiveError(HttpPostAsyncTask task, Exception ex);
}
