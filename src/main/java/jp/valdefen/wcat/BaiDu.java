/*
 * Bridges the Baidu game SDK to Unity: init registers SDK listeners and queues a handler message
 * that finishes setup on the UI thread and tells Unity the SDK is ready. Login, pay and
 * account-change responses become calls on the callback names Unity supplied. A successful login
 * is not reported at once: checkBaiDuUID asks the server at mHost to resolve the access token, and
 * only a matching uid reaches the login callback. The ad page and analytics objects exist only
 * after that init message is handled, so the lifecycle methods need init to have completed.
 */
package jp.valdefen.wcat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.garlenia.wcat.R;
import com.unity3d.player.UnityPlayer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiDu extends BaseSdkOperator {

	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	private static final int MSG_INIT_BDSDK = 2;
	private static final String TAG = "BaiDu";
	/**
	 * Static, so the uid taken at login is shared across instances; it is set in loginResponse and
	 * compared with the server's answer in CallBackHandler.
	 */
	private static String UID = "";
	private String mLoginCb = "";
	private String mLogoutCb = "";
	private String mPayCb = "";
	/**
	 * Set only when CallBackHandler handles MSG_INIT_BDSDK; BaiDuLogin does nothing until then.
	 */
	private Boolean isInitFinish = false;
	
	/**
	 * Call first: it stores the callback names, then on the UI thread creates the handler,
	 * registers the listeners and queues MSG_INIT_BDSDK, so the rest of setup runs as a later
	 * UI-thread message.
	 */
	public void init(String gameObject, String loginCb, String logoutCb, String payCb, String userHost){
		sdkInit(gameObject, userHost, "");
		mLoginCb = loginCb;
		mLogoutCb = logoutCb;
		mPayCb = payCb;
		mOperator = this;
		SelfQuit = true;
		mCurActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				// Created inside the UI-thread runnable so the Handler binds to the main looper;
				// its toasts and dialog dismissal then run on the UI thread even when the worker
				// thread in checkBaiDuUID sends the message.
				mHandler = new CallBackHandler();
				BDGameSDK.setSuspendWindowChangeAccountListener(changeAccountResponser); 
				BDGameSDK.setSessionInvalidListener(sessionFailBack);
				mHandler.sendEmptyMessage(MSG_INIT_BDSDK);
			}
			
		});
	}
	
	
	/**
	 * Reached only from the MSG_INIT_BDSDK case; until it runs, mActivityAdPage and
	 * mActivityAnalytics are null.
	 */
	private void init() {
		mActivityAnalytics = new ActivityAnalytics(mCurActivity);

		mActivityAdPage = new ActivityAdPage(mCurActivity,
				new ActivityAdPage.Listener() {

					@Override
					public void onClose() {
						Toast.makeText(
								mCurActivity,
								R.string.game_continue,
								Toast.LENGTH_LONG).show();
					}
				});
	}
	
	/**
	 * Only result code 0 acts: it shows the re-login dialog and fires the logout callback.
	 */
	IResponse<Void> sessionFailBack =  new IResponse<Void>() {  
		  
		@Override  
		public void onResponse(int resultCode, String resultDesc, Void extraData) {  
			Log.d(TAG, "Baidu Session Failed");
		    if (resultCode == 0) {  
		    	 reLoginAlert(mCurActivity.getString(R.string.session_failed_hint));
		    	 ExternallCall(mLogoutCb);
		    }  
		}  
		  
	};
	
	/**
	 * The uid is stored before the token check starts because CallBackHandler compares the
	 * server's uid with it; any code other than 0 is ignored, so Unity hears nothing about a
	 * failed login.
	 */
	IResponse<Void> loginResponse = new IResponse<Void>() {  
		  
		@Override  
		public void onResponse(int resultCode, String resultDesc, Void extraData) {  
			Log.d(TAG, "BaiduLogin Response: " + resultCode);
		    switch (resultCode) {  
		        case 0: 
		        	UID = BDGameSDK.getLoginUid();
					checkBaiDuUID(BDGameSDK.getLoginAccessToken());
					BDGameSDK.showFloatView(mCurActivity);
		            break;  
		        default:
		            break;
		    }  
		}  
		  
	};
	
	/**
	 * While isInitFinish is false, the call is dropped rather than queued.
	 */
	public void BaiDuLogin(){
		Log.d(TAG, "BaiduLogin");
		if(isInitFinish){
			mCurActivity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					BDGameSDK.login(loginResponse);
						
				}
				
			});
		
		}
			
	}

	/**
	 * Logs the user out: logout, then the logout callback, then the floating view is closed.
	 */
	public void BaiDuAccountCenter(){
		mCurActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				BDGameSDK.logout();  
				ExternallCall(mLogoutCb);
				BDGameSDK.closeFloatView(mCurActivity);
			}
			
		});
		
	}
	
	/**
	 * Maps SDK result codes to a payresult for the pay callback: -31 and -30 send 0, 0 sends 1,
	 * any other code sends nothing.
	 */
	IResponse<PayOrderInfo> payBackIResponse = new IResponse<PayOrderInfo>() {
		@Override
		public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
			switch (resultCode) {
		    case -31:
		    	ExternallCall(mPayCb, "{\"payresult\":0}");
		    	break;
		    case -30:   
		    	ExternallCall(mPayCb, "{\"payresult\":0}");
		        break;
		    case 0:
			    ExternallCall(mPayCb, "{\"payresult\":1}");
		        break;
		}
	  }
	};
	
	/**
	 * A missing key in the JSON raises JSONException, which is printed, and the payment is not
	 * started.
	 */
	public void BaiDuPay(final String param_str){
		mCurActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				try {
					JSONObject payJS_Order = new JSONObject(param_str);


					PayOrderInfo payOrderInfo = new PayOrderInfo();
					payOrderInfo.setCooperatorOrderSerial(payJS_Order.getString("app_order_id"));
					payOrderInfo.setProductName(payJS_Order.getString("product_name"));
                    // amount is read as whole units and converted to cents, e.g. "6" becomes 600.
                    payOrderInfo.setTotalPriceCent(Integer.valueOf(payJS_Order.getString("amount")) * 100);
                    // For example, product_id "p1", app_ext_1 "3" and app_user_id "u9" give
                    // {"productId":"p1","gamezoneSeq":"3","userId":"u9"}.
                    payOrderInfo.setExtInfo("{\"productId\":\"" + payJS_Order.getString("product_id")
                                            + "\",\"gamezoneSeq\":\"" + payJS_Order.getString("app_ext_1")
                                            + "\",\"userId\":\"" + payJS_Order.getString("app_user_id") + "\"}");

					BDGameSDK.pay(payOrderInfo, payJS_Order.getString("notify_uri"), payBackIResponse);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			
		});
		
		
	}
	
	
	/**
	 * Code 0 passes OnChageAccount to ExternallCall, -21 shows the login-failure toast, and -20 or
	 * any other code does nothing.
	 */
	IResponse<Void> changeAccountResponser = new IResponse<Void>() {
		  
		@Override  
		public void onResponse(int resultCode, String resultDesc, Void extraData) {  
			Log.d(TAG, "Baidu SDK change Account.");
			switch (resultCode) {  
			  case 0:  
			      ExternallCall("OnChageAccount");
			      break;
			  case -21:
				  Toast.makeText(mCurActivity, R.string.loginFail, Toast.LENGTH_LONG).show();
				  break;
			  case -20:
			  default:  
			      break;  
			}
		}  
	  
	};
	
	@Override  
	public void onDestroy() { 
	    mActivityAdPage.onDestroy();
	    
	}  
	  
	/**
	 * Like onPause, onStop and onDestroy, this uses objects created in init(), so it assumes
	 * MSG_INIT_BDSDK has been handled.
	 */
	@Override  
	public void onResume() { 
		Log.d(TAG, "Baidu SDK resume => need to show AdPage");
		mActivityAdPage.onResume();  
	    mActivityAnalytics.onResume();
	}  
	  
	@Override  
	public void onPause() { 
		Log.d(TAG, "Baidu SDK pause => need to show AdPage");
		mActivityAdPage.onPause();  
	    mActivityAnalytics.onPause();
	}  
	  
	@Override  
	public void onStop() { 
		mActivityAdPage.onStop();  
	    
	}  
	
	ProgressDialog mProgress=null;
	private CallBackHandler mHandler=null;
	
	/**
	 * The progress dialog is posted to the UI thread while a worker thread sends the GET. The
	 * outcome returns only as a handler message: what 1 carries the body on HTTP 200, or an empty
	 * string if the body can't be read; what 0 is sent on any other status or on an exception.
	 */
	public void checkBaiDuUID(final String token){
		mCurActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				mProgress = ProgressUtil.show(mCurActivity, R.string.get_user_title,
						R.string.get_user_message, new DialogInterface.OnCancelListener(){

							@Override
							public void onCancel(DialogInterface dialog) {
							}
					
				});
			}
		});
		
		new Thread(new Runnable(){

			@Override
			public void run() {
				String url = mHost + "payment/authbaidu?token=" + token; 
				HttpGet request = new HttpGet(url);
				// The access token itself is kept out of the log
				Log.e(TAG, "token->" + (token == null ? "null" : "[hidden]"));
				DefaultHttpClient httpclient = new DefaultHttpClient();
				try {
					httpclient.execute(request,
							new ResponseHandler<String>() {

								public String handleResponse(HttpResponse response) {
									int errorCode = response.getStatusLine()
											.getStatusCode();
									String result = "1";
									
									Log.d(TAG,
											"checkBaiduUID:" + errorCode);

									switch (errorCode) {
									case HttpStatus.SC_OK:
										Message msg = new Message();
										msg.what = 1;
										try {
											msg.obj = EntityUtils
													.toString(response
															.getEntity());
										} catch (Exception e) {
											msg.obj = "";
											e.printStackTrace();
										}
										mHandler.sendMessage(msg);
										break;
									default: 
										mHandler.sendEmptyMessage(0);
										result = "0";
										break;
									}
									
									return result;
								}
							});
				} catch (Exception e) {
					// A failed request shows the login failure toast, as a non-200 status does.
					mHandler.sendEmptyMessage(0);
					try {
						Log.e(TAG, e.getMessage());
						e.printStackTrace();
					} catch (Exception logError) {
						Log.e(TAG, logError.getMessage());
						logError.printStackTrace();
					}
				} finally {
					// Runs on both the success and the failure path, so the client's connections
					// are released after each check.
					httpclient.getConnectionManager().shutdown();
				}
			}
		}).start();
	}
	
	
	/**
	 * Case 1 reports login only when the body's "uid" equals UID; a mismatch or a parse failure
	 * sends nothing to Unity. The progress dialog is dismissed after every message.
	 */
	class CallBackHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				Toast.makeText(mCurActivity, R.string.loginFail, Toast.LENGTH_LONG).show();
				break;
			case 1:
				try
				{

					JSONObject jsonuid = new JSONObject((String) message.obj);
					String uid = jsonuid.getString("uid");
					if(uid.equals(UID)){
						JSONObject newJs = new JSONObject();
						try {
							newJs.put("errorCode", 0);
							// The reported id is read again from the SDK rather than from the
							// server body.
							newJs.put("BaiDuUserID", BDGameSDK.getLoginUid());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						ExternallCall( mLoginCb, newJs.toString());
					}
					
				}
				catch (Exception e)
				{
					Log.e(TAG, e.getMessage());
				}
				break;
				
			// The last step of setup: it builds the ad page and analytics objects, requests the
			// announcement and sends SDKInitFinish to the Unity object Common.
			case MSG_INIT_BDSDK:
				isInitFinish = true;
				init();
				BDGameSDK.getAnnouncementInfo(mCurActivity);
				UnityPlayer.UnitySendMessage("Common", "SDKInitFinish", "");
				break;
			
			default:
				break;
			}
			
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
			
		}
	}
	
	/**
	 * Quit destroys the SDK and ends the process with System.exit(0); Cancel only closes the
	 * dialog.
	 */
	@Override
	public void quit() {
		mCurActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mCurActivity);
				alertBuilder.setTitle(mCurActivity.getString(R.string.dialog_title_quit_fullname));
				alertBuilder.setMessage(mCurActivity.getString(R.string.dialog_message_quit));
				alertBuilder.setPositiveButton(mCurActivity.getString(R.string.dialog_button_quit),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Log.e(TAG, "Application Quit");
								BDGameSDK.destroy();
								System.exit(0);
							}
						});
				alertBuilder.setNegativeButton(mCurActivity.getString(R.string.dialog_button_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}

						});
				AlertDialog alertDialog = alertBuilder.create();
				alertDialog.show();
			}
		});
	}
	
	public void SwitchFloatView(final boolean enable){
		mCurActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(enable)
					BDGameSDK.showFloatView(mCurActivity);
				else
					BDGameSDK.closeFloatView(mCurActivity);
			}
			
		});
	}

	/**
	 * Touching outside does not dismiss the dialog, so the user must press OK, which calls
	 * BaiDuLogin again.
	 */
	void reLoginAlert(final String msg) {
		 mCurActivity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	AlertDialog.Builder builder = new AlertDialog.Builder(mCurActivity);
	                builder.setMessage(msg);
	                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	BaiDuLogin();
	                    }
	                });

	                AlertDialog alertDialog = builder.create();
	                alertDialog.setCanceledOnTouchOutside(false);
	                alertDialog.show();
	            }
	        });
	 }
}
