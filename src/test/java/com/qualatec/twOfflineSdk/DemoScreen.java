package com.qualatec.twOfflineSdk;

import static com.qualatec.twOfflineSdk.SdkTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import com.qualatec.twOfflineSdk.launch.LaunchManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a demo screen with Robolectric as the host; not part of the test run (README). The device
 * has the SIM given by -Dsim, the app launches, and the user presses the buttons named in -Dpress in
 * that order: a screen button by its id, or a dialog's button by its word. Each toast and dialog is
 * printed; the screens print each callback result themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoScreen {

	@Test
	public void run() throws Exception {
		use(System.getProperty("sim", ""), PROXY);
		LaunchManager.setLaunched(false);
		app().onCreate();
		Activity screen = "unicom".equals(System.getProperty("screen"))
				? Robolectric.setupActivity(com.qualatec.unicom.test.MainActivity.class)
				: Robolectric.setupActivity(com.qualatec.test.MainActivity.class);
		Field toastText = ShadowToast.class.getDeclaredField("text");
		toastText.setAccessible(true);
		int toastsShown = 0;
		trapExit();
		try {
			for (String name : System.getProperty("press", "").split(",")) {
				System.out.println("> press " + name);
				press(screen, name);
				List<Toast> toasts = shadowOf(app()).getShownToasts();
				for (; toastsShown < toasts.size(); toastsShown++) {
					System.out.println("toast: " + toastText.get(shadowOf(toasts.get(toastsShown))));
				}
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog != null && dialog.isShowing()) {
					System.out.println("dialog: " + shadowOf(dialog).getMessage() + " ["
							+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
							+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
				}
			}
		} catch (SecurityException e) {
			System.out.println("the game ended: System." + e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	private static void press(Activity screen, String name) {
		int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
		if (id != 0) {
			screen.findViewById(id).performClick();
		} else if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
				Button button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
				if (button.getText().toString().equals(name)) {
					button.performClick();
				}
			}
		}
		idle();
	}
}
