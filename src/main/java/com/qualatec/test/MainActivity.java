/*
 * Demo screen that drives the offline SDK through five buttons: init, login, pay, declaration
 * messages and exit. Each button hands a callback to a TwOfflineSDK static method. The callback
 * receives a result string, turns it into the matching result bean with Tools.ToObject, and shows
 * a toast chosen by the bean's code. SDK lifecycle hooks are forwarded from onCreate and onResume.
 * Pressing init also stores the game context that getDeclareMsg later reads.
 */
package com.qualatec.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.talkwebofflinesdk2.R;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private Button initBtn;
	private Button btnPay;
	private Button declareBtn;
	private Button login;
	private Button exitBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 调用TwOfflineSDK.onCreate!!!
		TwOfflineSDK.onCreate(this);
		
		initBtn = findViewById(R.id.init);
		btnPay = findViewById(R.id.pay);
		login = findViewById(R.id.login);
		declareBtn = findViewById(R.id.getDeclareMsg);
		exitBtn = findViewById(R.id.exit);
		
		initBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The appId string is passed to the SDK unchanged. The result arrives later
				// through onResponse, because init hands its work to the UI thread.
				TwOfflineSDK.init(MainActivity.this,"109", new TwOfflineCallback() {
					
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+result);
						InitResultBean initResultBean = (InitResultBean) Tools.ToObject(result, InitResultBean.class);
						// Code 4000 is shown as success and 4001 as failure; any other code is
						// ignored silently.
						switch (initResultBean.code) {
						case 4000:
							Toast.makeText(MainActivity.this, "Init game successful", Toast.LENGTH_LONG).show();
							break;
						case 4001:
							Toast.makeText(MainActivity.this, "Init game failed ", Toast.LENGTH_LONG).show();
							break;
						default:
							break;
						}
					}
				});
			}
		});
		
		login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TwOfflineSDK.login(MainActivity.this, new TwOfflineCallback() {
					
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+result);
						LoginResultBean loginResultBean = (LoginResultBean) Tools.ToObject(result, LoginResultBean.class);
						// Two codes count as success: 3000 also shows the user id carried in the
						// bean, and 3006 shows a plain success message. 3001 is failure and 3002
						// is cancellation; any other code shows nothing.
						switch (loginResultBean.code) {
						case 3006:
							Toast.makeText(MainActivity.this, "login success", Toast.LENGTH_SHORT).show();
							break;
						case 3000:
							Toast.makeText(MainActivity.this, "login success--uid===" + loginResultBean.userId, Toast.LENGTH_SHORT).show();
							break;
						case 3001:
							Toast.makeText(MainActivity.this, "login failed", Toast.LENGTH_SHORT).show();
							break;
						case 3002:
							Toast.makeText(MainActivity.this, "login cancer", Toast.LENGTH_SHORT).show();
							break;
						default:
							break;
						}
					}
				});
			}
		});
		
		btnPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String payCode = "40010908";
				// A random UUID string is cut to its first 17 characters, for example 8 hex
				// digits, a dash, 4 hex digits, a dash and 3 hex digits, so each press gives a new
				// order number.
				String orderNumber = UUID.randomUUID().toString().substring(0, 17);
				System.out.println("orderNumber is "+orderNumber);
				TwOfflineSDK.pay(payCode, orderNumber, MainActivity.this, new TwOfflineCallback() {
					
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+result);
						PayResultBean payResultBean = (PayResultBean) Tools.ToObject(result,PayResultBean.class);
						// 9999 is success and 2000 is cancellation, and both show the bean's
						// orderId. 1000 and every unlisted code show the bean's msg as a failure.
						switch (payResultBean.code) {
						case 9999:
							System.err.println("支付成功了----------------");
							Toast.makeText(MainActivity.this,"successful orderNumber is "+ payResultBean.orderId,
									Toast.LENGTH_LONG).show();
							break;
						case 1000:
							Toast.makeText(MainActivity.this,"failed error msg is "+payResultBean.msg , 
									Toast.LENGTH_LONG).show();
							break;
						case 2000:
							Toast.makeText(MainActivity.this, "cancer orderNumber is "+payResultBean.orderId, 
									Toast.LENGTH_LONG).show();
							break;
						default:
							Toast.makeText(MainActivity.this, "failed error msg is "+payResultBean.msg, 
									Toast.LENGTH_LONG).show();
							break;
						}
					}
				});
			}
		});
		
		declareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns JSON array text of objects with msg and type fields, or an empty string
				// when the SDK holds no implementation. An empty string makes the JSONArray
				// constructor throw, which lands in the catch below.
				String msgList = TwOfflineSDK.getDeclareMsg();
				System.out.println(msgList);
				try {
					JSONArray msgArray = new JSONArray(msgList);
					for (int i = 0; i < msgArray.length(); i++) {
						JSONObject msgJson = (JSONObject)msgArray.get(i);
						System.out.println(msgJson.toString());
						// Every entry is printed, but only entries of type 1 are toasted. A
						// missing type or msg key throws JSONException and ends the loop.
						if(msgJson.getInt("type")==1){
							Toast.makeText(MainActivity.this, "declareMsg is "+msgJson.getString("msg"), 
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		exitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TwOfflineSDK.destory(MainActivity.this, new TwOfflineCallback() {
					
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+result);
						ExitResultBean exitResultBean = (ExitResultBean) Tools.ToObject(result, ExitResultBean.class);
						// 5000 means the user confirmed exit, and the process is terminated with
						// System.exit. 5001 means the user cancelled, and the app keeps running.
						switch (exitResultBean.code) {
						case 5000:
							Toast.makeText(MainActivity.this, "User exited games", Toast.LENGTH_LONG).show();
							System.exit(0);
							MainActivity.this.finish();
							break;
						case 5001:
							Toast.makeText(MainActivity.this, "User canceled exit ", Toast.LENGTH_LONG).show();
							break;
						default:
							break;
						}
					}
				});
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forwarding here also refreshes the SDK's implementation, since TwOfflineSDK.onResume
		// fetches the instance again before passing the event on.
		TwOfflineSDK.onResume(this);
	}
}
