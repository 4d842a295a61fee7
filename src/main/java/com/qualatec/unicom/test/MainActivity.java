/*
 * Demo activity that drives the offline SDK from five buttons: init, login, pay, declaration
 * messages and exit. TwOfflineSDK.onCreate runs in onCreate before any listener can fire. Each SDK
 * callback gets a JSON string and turns it into the matching result bean with Tools.ToObject. It
 * then picks a toast from the bean's numeric code, and codes that no case handles do nothing,
 * except in pay.
 */
package com.qualatec.unicom.test;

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

	/**
	 * Each button is bound in onCreate and gets one click listener there.
	 */
	private Button initBtn;
	private Button btnPay;
	private Button login;
	private Button declareBtn;
	private Button exitBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		TwOfflineSDK.onCreate(this);
		initBtn = findViewById(com.example.talkwebofflinesdk_uc.R.id.init);
		btnPay = findViewById(com.example.talkwebofflinesdk_uc.R.id.pay);
		login = findViewById(com.example.talkwebofflinesdk_uc.R.id.login);
		declareBtn=findViewById(com.example.talkwebofflinesdk_uc.R.id.getDeclareMsg);
		exitBtn=findViewById(com.example.talkwebofflinesdk_uc.R.id.exit);
		initBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The second argument goes to the SDK as given. In the callback, code 4000 shows a
				// success toast, 4001 shows a failure toast, and any other code does nothing.
				TwOfflineSDK.init(MainActivity.this, "109",new TwOfflineCallback() {

					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+result);
						InitResultBean initResultBean = (InitResultBean) Tools.ToObject(result,
								InitResultBean.class);
						switch (initResultBean.code) {
						case 4000:
							Toast.makeText(MainActivity.this,
									"Init game successful", Toast.LENGTH_LONG).show();
							break;
						case 4001:
							Toast.makeText(MainActivity.this,
									"Init game failed ", Toast.LENGTH_LONG).show();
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
					public void onResponse(int eventType, String result) {
						System.out.println("onResponse result is "+result);
						LoginResultBean loginResultBean = (LoginResultBean) Tools.ToObject(result, LoginResultBean.class);
						// 3000 and 3006 both show a success toast, but only 3000 includes userId.
						// 3001 shows a failure toast and 3002 a cancel toast.
						switch (loginResultBean.code) {
						case 3000:		
							Toast.makeText(MainActivity.this, "login success--uid===" + loginResultBean.userId, Toast.LENGTH_SHORT).show();
							break;
						case 3006:
							Toast.makeText(MainActivity.this, "login success", Toast.LENGTH_SHORT).show();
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
				String unicomCode="40010901";
				// A UUID string has hex groups of 8-4-4-4-12, so the first 17 characters keep two
				// groups, a dash and three digits of the third group. For example,
				// "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567-e89b-12d". Each click
				// makes a new order number.
				String orderNumber=UUID.randomUUID().toString().substring(0, 17);
				System.out.println("orderNumber is "+orderNumber);
				TwOfflineSDK.pay(unicomCode, orderNumber,MainActivity.this, new TwOfflineCallback() {
					@Override
					public void onResponse(int eventType, String result) {
						System.out.println("onResponse result is "+result);
						PayResultBean payResultBean=(PayResultBean) Tools.ToObject(result, PayResultBean.class); 
						// 9999 is success and 2000 is a cancel, and both show orderId. 1000 and
						// every other code show msg as a failure.
						switch (payResultBean.code) {
						case 9999:
							System.err.println("支付成功了----------------");
							Toast.makeText(MainActivity.this, "successful orderNumber is "+payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;
						case 2000:
							Toast.makeText(MainActivity.this, "cancer orderNumber is "+payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;
						case 1000:
							Toast.makeText(MainActivity.this, "failed error msg is "+payResultBean.msg, Toast.LENGTH_LONG).show();
							break;
							
						default:
							Toast.makeText(MainActivity.this, "failed error msg is "+payResultBean.msg, Toast.LENGTH_LONG).show();
							break;
						}

					}
				});
			}
		});
		
		declareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The SDK returns a JSON array as text, where each element is read as an object
				// with an integer "type" and a string "msg".
				String msgList=TwOfflineSDK.getDeclareMsg();
				System.out.println(msgList);
				JSONArray msgArray;
				try {
					msgArray = new JSONArray(msgList);
					for(int i=0;i<msgArray.length();i++){
						JSONObject msgJson=(JSONObject) msgArray.get(i);
						System.out.println(msgJson.toString());
						// Only entries of type 1 are shown, one toast each. A missing "type" or
						// "msg" key throws JSONException, which stops the loop for the remaining
						// entries.
						if (msgJson.getInt("type")==1) {
							Toast.makeText(MainActivity.this,"declareMsg is "+msgJson.getString("msg"), Toast.LENGTH_SHORT).show();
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
				// Exit goes through the SDK's destory method. Code 5000 means the user confirmed,
				// and System.exit(0) ends the process. Code 5001 means the user stayed, and only a
				// toast is shown.
				TwOfflineSDK.destory(MainActivity.this, new TwOfflineCallback() {
					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is "+result);
						ExitResultBean exitResultBean=(ExitResultBean) Tools.ToObject(result, ExitResultBean.class);
						switch (exitResultBean.code) {
						case 5000:
							Toast.makeText(MainActivity.this,"User exited games",Toast.LENGTH_LONG).show();
							System.exit(0);
							MainActivity.this.finish();
							break;
						case 5001:
							Toast.makeText(MainActivity.this,"User canceled exit ", Toast.LENGTH_LONG).show();
							break;
						default:
							break;
						}
					}
				});
			}
		});
	}
}
