package stubserver;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/** Surefire starts the stand-in server before the first test and stops it after the last. */
public class StubServerListener extends RunListener {
	@Override
	public void testRunStarted(Description description) throws Exception {
		StubServer.start("stubs/server/data");
	}

	@Override
	public void testRunFinished(Result result) {
		StubServer.stop();
	}
}
