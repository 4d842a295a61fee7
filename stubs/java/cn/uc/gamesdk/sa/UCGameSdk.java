// Stand-in for the UC game SDK, which no registry serves (see README). It logs init and lifecycle
// calls, and exit asks the user in a dialog.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();
	private SDKCallbackListener payListener;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	/** Type 1: the pay listener (an SDKCallbackListener); type 0: the exit listener. */
	public void setCallback(int type, Object listener) {
		if (type == 1) {
			payListener = (SDKCallbackListener) listener;
		}
	}

	public void notifyPay(Response response) {
		if (payListener != null) {
			payListener.onSuccessful(0, response);
		}
	}

	public void init(Activity activity, Bundle data) {
		Log.i(TAG, "init " + data.getString("app_id"));
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle event) {
		Log.i(TAG, "lifeCycle " + event);
	}

	/** Exit gives statuscode 10, continue 11. */
	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.callback(10, "exit"))
				.setNegativeButton("Continue", (dialog, which) -> listener.callback(11, "continue"))
				.show();
	}
}
