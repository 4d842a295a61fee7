package com.qualatec.twOfflineSdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.launch.LaunchManager;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.SDKConfig;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** What the device and the app's configuration give the SDK, and ways to wait for its answers. */
class SdkTestSupport {
	static final String PROXY = "com.qualatec.twOfflineSdk.QualatecProxy";

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A device with this SIM operator and an app whose configuration names this SDK class, once the
	 * app's first launch has synced its pay config.
	 */
	static void use(String simOperator, String sdkClass) throws Exception {
		Field synced = LaunchManager.class.getDeclaredField("syncFinished");
		synced.setAccessible(true);
		waitFor(() -> {
			try {
				return synced.getBoolean(null);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		shadowOf(app().getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		QualatecPayConfig.parseSimState(app());
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
				.applicationInfo.metaData.putString(SDKConfig.SDK_CLASS, sdkClass);
		Field instance = SDKConfig.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		TwOfflineSDK.twOfflineSDK = null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/** Presses a button of the latest dialog, as the user would. */
	static void answerDialog(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	/** Turns System.exit into a SecurityException, so a test can see the game end. */
	static void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	/** Keeps each result that the SDK hands to the callback. */
	static class Results implements TwOfflineCallback {
		final List<JSONObject> results = new CopyOnWriteArrayList<JSONObject>();

		@Override
		public void onResponse(int eventCode, String result) {
			try {
				results.add(new JSONObject(result == null ? "{}" : result).put("event", eventCode));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}

		JSONObject last() throws InterruptedException {
			waitFor(() -> !results.isEmpty());
			return results.get(results.size() - 1);
		}
	}
}
