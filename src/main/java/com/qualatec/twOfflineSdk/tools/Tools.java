/*
 * Static helpers for an offline SDK: reading text and XML tag values from the app's assets,
 * showing a timed full-screen splash dialog, converting JSON to and from objects with Gson,
 * keeping an id and a date across runs through FileUtil, and computing discounted prices from a
 * percentage. The discount helpers share one rule: a missing percentage, a goods code on the
 * PayWay exclusion list, or a price below 1 leaves the price unchanged. Set the two static fields
 * before calling setChanenlLogo if they should affect it.
 */
package com.qualatec.twOfflineSdk.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.qualatec.twOfflineSdk.activity.SplashDialog;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class Tools {
	
	/**
	 * Splash duration in seconds, read by setChanenlLogo. Zero or a negative value keeps the
	 * one-second default.
	 */
	public static int splashTime=0;
	
	/**
	 * When this is non-null, setChanenlLogo puts the logo on this view instead of on a new
	 * ImageView.
	 */
	public static ImageView mImageView;

	/**
	 * 通过文件名获取assets目录下文件的流对象
	 */
	public static InputStream getInputStreamFromAssetsByFileName(Context context, String fileName) {
		// A bad argument is only logged here. With a null context the open call below throws, the
		// catch logs it, and null is returned.
		if (context == null || !StringUtils.isStrValid(fileName)) {
			LogUtils.e("getInputStreamFromAssetsByFileName方法参数不正确");
		}
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(fileName);
		} catch (Exception e) {
			LogUtils.e("打开assets目录下的" + fileName + "文件出错" + e.getMessage());
		}
		return inputStream;
	}

	/**
	 * Returns the asset's whole UTF-8 text, or "" if it can't be opened or read. readLine drops
	 * line terminators, so lines are joined with nothing between them: "a" and "b" on two lines
	 * yield "ab".
	 */
	public static String getContentFromAssetsByFileName(Context context, String fileName) {
		if (context == null || !StringUtils.isStrValid(fileName)) {
			LogUtils.e("getContentFromAssetsByFileName方法参数不正确");
		}
		String result = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null)
				result += line;
			inputReader.close();
			bufReader.close();
		} catch (Exception e) {
			LogUtils.e("打开assets目录下的" + fileName + "文件出错:" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * Returns the text of the element named paramName, or "" when no element matches or parsing
	 * fails. The scan runs to the end of the document, so if several elements match, the last one
	 * wins.
	 */
	public static String getValueFromAssetsByParamName(Context context, String xmlName, String paramName) {
		String paramValue = "";
		try {
			InputStream inputStream = context.getAssets().open(xmlName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");// 设置文件，以及文件的编码
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.END_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (paramName.equals(name)) {
						// nextText leaves the parser on the element's end tag, so the next() below
						// resumes after this element.
						paramValue = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = parser.next();// 将当前解析器的光标往下一步移
			}
			inputStream.close();
		} catch (Exception e) {
			LogUtils.w("获取参数异常:" + e.getMessage());
		}
		return paramValue;
	}
	
	
	
	/**
	 * Shows a full-screen dialog with the landscape or portrait logo. After the delay it reports
	 * event 5 and dismisses the dialog. The context is cast to Activity, so any other context
	 * throws. That exception, or any other, skips the dialog and reports event 5 at once.
	 */
	public static void setChanenlLogo(final Context context, final boolean isLand, int landLogo, int portLogo,final TwOfflineCallback callback) {
		try {
			((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			final SplashDialog dialog = new SplashDialog(context);
			ImageView imageView = (mImageView == null ? new ImageView(context) : mImageView);

			if (isLand) {
				imageView.setBackgroundResource(landLogo);
			} else {
				imageView.setBackgroundResource(portLogo);
			}
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.setContentView(imageView);
			dialog.show();
			// The no-argument Handler binds to the calling thread's Looper, so the caller must be
			// on a thread that has one, such as the main thread. Otherwise the constructor throws
			// and the catch reports event 5.
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// 5: channel splash finished
					callback.onResponse(5, null);
					dialog.dismiss();
				};
			};

			// splashTime 3 gives 3000 ms, while 0 or -2 keeps 1000 ms.
			int splashMillis=1000;

			if (splashTime != 0 && splashTime>0) {
				splashMillis = splashTime*1000;
			}

			handler.sendEmptyMessageDelayed(0x00, splashMillis);
		} catch (Exception e) {
			callback.onResponse(5, null);
		}
	}
	
	public static String ToJson(Object object){
		Gson gson=new Gson();
		return gson.toJson(object);
	}
	
	/**
	 * Returns Object, so callers cast the result to the class they passed.
	 */
	public static Object ToObject(String obj,Class klass){
		Gson gson=new Gson();
		return gson.fromJson(obj, klass);
	}

	/**
	 * Runs the same scan as getValueFromAssetsByParamName, but returns null instead of "" when the
	 * tag is absent or reading fails.
	 */
	public static String getChannelFromAssets(Context context, String xmlName, String channelName) {
		String result = null;
		try {
			InputStream inputStream = context.getResources().getAssets().open(xmlName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");// 设置文件，以及文件的编码
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (channelName.equals(name)) {
						result = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = parser.next();// 将当前解析器的光标往下一步移
			}
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the id stored at UUID_Path. A random UUID is created and written there only when
	 * that read gives null, so later calls reuse it while the file persists.
	 */
	public static String genarateUUID(){
		FileUtil fileUtil=new FileUtil();
		String uuid=fileUtil.readSDFile(FilePath.UUID_Path);
 		if (uuid==null) {
			 uuid=UUID.randomUUID().toString();
			 fileUtil.writeSDFile(FilePath.UUID_Path,uuid);
		}
		return uuid;
	}
	
	/**
	 * Uses the same read-or-create steps as genarateUUID and keeps the first call's date as eight
	 * digits of year, month and day.
	 */
	public static String genarateDate(){
		FileUtil fileUtil=new FileUtil();
		String date=fileUtil.readSDFile(FilePath.DATE_Path);
 		if (date==null) {
 			Date d=new Date();
 			SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
 			date=sdf.format(d);
			 fileUtil.writeSDFile(FilePath.DATE_Path,date);
		}
		return date;
	}
	
	/**
	 * sellOff is the percentage of the price to charge. For example, price 6 with "80" gives
	 * 80*6/100 = 4.8, and with isCeil true Math.floor makes that 4.0. A null sellOff or a price
	 * below 1 returns the price unchanged. A non-numeric sellOff throws NumberFormatException to
	 * the caller.
	 */
	public static float getPriceBySellOff(float price,String sellOff,boolean isCeil){
		boolean selloffbool = true;
		if (price < 1){
			selloffbool = false;
		}
		float faveprice = 0;
		if(sellOff != null && selloffbool){
			faveprice = Integer.parseInt(sellOff)*price/100;
			if (isCeil) {
				faveprice = (float) Math.floor(faveprice);
			}
		} else {
			faveprice = price;
		}
		return faveprice;
	}
	
	/**
	 * Works like getPriceBySellOff, but takes the percentage from payWay. The price is unchanged
	 * when payWay, its percentage or its exclusion list is null, or when that list contains
	 * unicomCode.
	 */
	public static float getPriceByPayWay(float price,PayWay payWay,String unicomCode,boolean isCeil){
		boolean selloffbool = true;
		if (payWay == null || payWay.getSelloff() == null || payWay.getNoselloffgoods() == null) {
			selloffbool = false;
		}else if(payWay.getNoselloffgoods().contains(unicomCode)){
			selloffbool = false;
		}else if(price < 1){
			selloffbool = false;
		}
		float faveprice = 0;
		if(selloffbool){
			faveprice = Integer.parseInt(payWay.getSelloff())*price/100;
			if (isCeil) {
				faveprice = (float) Math.floor(faveprice);
			}
		} else {
			faveprice = price;
		}
		return faveprice;
	}
	
	/**
	 * Uses the same conditions as getPriceByPayWay and otherwise returns "100". Fed to
	 * getPriceBySellOff, "100" keeps the original price, since 100*p/100 = p.
	 */
	public static String getSellOffByGoodsId(PayWay payWay,String unicomCode){
		boolean selloffbool = true;
		if(payWay == null || payWay.getSelloff() == null || payWay.getNoselloffgoods() == null){
			selloffbool = false;
		}else if(payWay.getNoselloffgoods().contains(unicomCode)){
			selloffbool = false;
		}
		if (selloffbool) {
			return payWay.getSelloff();
		}else{
			return "100";
		}
	}
	
	public static String getPackageName(Context context){
		return context.getPackageName();
	}
}
