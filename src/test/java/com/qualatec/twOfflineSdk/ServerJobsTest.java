package com.qualatec.twOfflineSdk;

import static com.qualatec.twOfflineSdk.SdkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.launch.LaunchManager;
import com.qualatec.twOfflineSdk.net.RequestHelper;
import com.qualatec.twOfflineSdk.net.RequestUrl;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that go through the stand-in server, which the test run starts. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private final Answers answers = new Answers();
	private final File kept = new File(app().getFilesDir(), QualatecPayConfig.TWPAY_FILE);
	private int syncs;

	@Before
	public void noSim() throws Exception {
		use("", PROXY);
	}

	private static int configVersion() {
		return QualatecPayConfig.getPayConfig().getVersion();
	}

	@Test
	public void launchReadsTheSimRegistersUcAndUploadsARecord() throws Exception {
		shadowOf(app().getSystemService(TelephonyManager.class)).setSimOperator("46003");
		LaunchManager.setLaunched(false);
		app().onCreate();
		assertEquals("CT", QualatecPayConfig.getPayConfig().getCurCarrierPayWay().getId());
		assertTrue(logged("SDKCore", "registerEnvironment com.example.talkwebofflinesdk2"));
		String uuid = Tools.genarateUUID();
		waitFor(() -> String.valueOf(RequestHelper.sendGetRequest(RequestUrl.UPLOAD_RECORD_URL)).contains(uuid));
		waitFor(() -> configVersion() == 2);
	}

	@Test
	public void newerServerConfigIsFetchedKeptAndUsed() throws Exception {
		kept.delete();
		QualatecPayConfig.parsePayConfig(app(), () -> syncs++);
		assertEquals(1, configVersion());
		waitFor(() -> syncs == 1);
		assertEquals(2, configVersion());
		assertTrue(kept.exists());
		// the next launch starts from the kept file
		QualatecPayConfig.parsePayConfig(app(), () -> syncs++);
		assertEquals(2, configVersion());
		waitFor(() -> syncs == 2);
	}

	@Test
	public void storedValueComesBackAndAnUnsetKeyFails() throws Exception {
		TwOfflineSDK.set("score", "42 \"gold\" & more", answers);
		assertEquals("ok score", answers.next());
		TwOfflineSDK.get("score", answers);
		assertEquals("ok score=42 \"gold\" & more", answers.next());
		TwOfflineSDK.get("never-set", answers);
		assertEquals("error never-set 1004", answers.next());
	}

	@Test
	public void codeRedeemsOnceAndUnknownCodesFail() throws Exception {
		TwOfflineSDK.redeemCode("WELCOME2026", answers);
		assertEquals("ok 100 Gold", answers.next());
		TwOfflineSDK.redeemCode("WELCOME2026", answers);
		assertEquals("error 10063 code already used", answers.next());
		TwOfflineSDK.redeemCode("NOPE", answers);
		assertEquals("error 10062 unknown code", answers.next());
	}

	@Test
	public void withoutTheServerTheLocalConfigStaysAndCallsFail() throws Exception {
		Class<?> server = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer");
		server.getMethod("stop").invoke(null);
		try {
			kept.delete();
			QualatecPayConfig.parsePayConfig(app(), () -> syncs++);
			waitFor(() -> syncs == 1);
			assertEquals(1, configVersion());
			assertFalse(kept.exists());
			TwOfflineSDK.set("score", "42", answers);
			assertEquals("error score 1001", answers.next());
			TwOfflineSDK.get("score", answers);
			assertEquals("error score 1001", answers.next());
			TwOfflineSDK.redeemCode("WELCOME2026", answers);
			assertEquals("error 10060 network error", answers.next());
		} finally {
			server.getMethod("start", String.class).invoke(null, "stubs/server/data");
		}
	}

	/** Keeps each storage and redeem answer as a line. */
	static class Answers implements TwStorageSetCallBack, TwStorageGetCallBack, TwRedeemCallback {
		private final List<String> answers = new CopyOnWriteArrayList<String>();
		private int taken;

		String next() throws InterruptedException {
			waitFor(() -> answers.size() > taken);
			return answers.get(taken++);
		}

		@Override
		public void onSuccess(String keyNameOrMsg) {
			answers.add("ok " + keyNameOrMsg);
		}

		@Override
		public void onSuccess(String keyName, String content) {
			answers.add("ok " + keyName + "=" + content);
		}

		@Override
		public void onError(String keyName, int code) {
			answers.add("error " + keyName + " " + code);
		}

		@Override
		public void onError(int code, String msg) {
			answers.add("error " + code + " " + msg);
		}
	}
}
