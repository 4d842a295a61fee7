// Stand-in for the telecom pay SDK, which no registry serves (see README). It takes no payment: pay
// answers failed unless a test's own call to setPayResult says otherwise; exit asks the user.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";
	/** 1 paid, 2 failed, any other cancelled. */
	private static int payResult = 2;

	/** For tests only. */
	public static void setPayResult(int result) {
		payResult = result;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params.get("toolsAlias"));
		if (payResult == 1) {
			listener.paySuccess(params);
		} else if (payResult == 2) {
			listener.payFailed(params, payResult);
		} else {
			listener.payCancel(params);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.exit())
				.setNegativeButton("Continue", (dialog, which) -> listener.cancel())
				.show();
	}
}
