/*
 * Drives BPScanningActivity's finger button with raw touch events and advances the main looper's
 * clock to check the scan's timed steps. Holding the finger turns the box green, starts the
 * sounds, the vibration and the animations, then shows a progress dialog and opens the result.
 * Lifting early resets everything and must cancel the pending steps.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.animation.Animation;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BPScanningActivityTest {
	BPScanningActivity scan;

	@Before
	public void setUp() {
		// Gives every sound a 1000 ms clip, so that beep, scanning and beeperror can play under
		// the shadow MediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		scan = Robolectric.setupActivity(BPScanningActivity.class);
	}

	/**
	 * The event has down and event time 0, position (10, 10) and no meta state; it goes straight
	 * to the finger button's touch handling.
	 */
	void touch(int action) {
		scan.fingerButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/**
	 * Moves the paused main looper's clock forward and runs every delayed task due by then, which
	 * is how the scan's postDelayed steps fire here.
	 */
	void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void holdingTheFingerScansThenOpensTheResult() {
		touch(MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.box_green, shadowOf(scan.fingerButton.getBackground()).getCreatedFromResId());
		assertTrue(scan.beep.isPlaying());
		assertTrue(scan.scanning.isPlaying() && scan.scanning.isLooping());
		assertEquals(100, shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(scan.bAnim.isRunning());
		assertTrue(scan.findViewById(R.id.scannerBar).getAnimation() != null);
		assertEquals(scan.getString(R.string.calc), scan.tx2.getText().toString());

		// Together with the next 1500 ms, this pins the timing: the progress dialog must appear
		// within 4000 ms of the touch, while the result may only start after 4000 ms and by 5500
		// ms.
		idleFor(4000);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertNull(shadowOf(scan).getNextStartedActivity());
		idleFor(1500);
		assertEquals(BPResultActivity.class.getName(),
				shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		assertFalse(progress.isShowing());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void liftingEarlyInterruptsTheScan() {
		touch(MotionEvent.ACTION_DOWN);
		// Lifts after 1000 ms, well before the dialog, so the scan is in progress when it is
		// interrupted.
		idleFor(1000);
		touch(MotionEvent.ACTION_UP);
		assertEquals(scan.getString(R.string.interupted), scan.tx.getText().toString());
		assertEquals(R.drawable.box_red, shadowOf(scan.fingerButton.getBackground()).getCreatedFromResId());
		assertTrue(scan.beeperror.isPlaying());
		assertFalse(scan.scanning.isPlaying());
		assertFalse(scan.bAnim.isRunning());
		Animation bar = scan.findViewById(R.id.scannerBar).getAnimation();
		// Either clearing or cancelling the scanner bar's animation passes this check.
		assertTrue(bar == null || bar.hasEnded());

		// Idling 10000 ms, long past both scheduled steps, proves the delayed dialog and result
		// tasks were removed rather than just outlived.
		idleFor(10000);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(scan).getNextStartedActivity());
	}

	@Test
	public void backClosesTheScanScreen() {
		// Checks only that back finishes the scan screen; no particular next activity is required.
		scan.onBackPressed();
		assertTrue(scan.isFinishing());
	}
}
