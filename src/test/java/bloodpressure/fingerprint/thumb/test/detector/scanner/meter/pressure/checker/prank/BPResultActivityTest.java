/*
 * Runs BPResultActivity under Robolectric and checks two things. The three made-up readings must
 * land in fixed ranges, use the digital typeface, and have the bell playing. Both the Return
 * button and the back key must restart BPSelection with CLEAR_TOP and finish the result screen.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BPResultActivityTest {

	@Before
	public void setUp() {
		// Registers a 1000 ms clip with no preparation delay for every data source, so the
		// activity's MediaPlayer can prepare and play under Robolectric's ShadowMediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Parses the shown text as an int, so a non-numeric reading fails with NumberFormatException;
	 * a reading of 130 against 112..126 fails with the message "130 in 112..126".
	 */
	void assertReading(TextView view, int low, int high) {
		int value = Integer.parseInt(view.getText().toString());
		assertTrue(value + " in " + low + ".." + high, value >= low && value <= high);
		assertEquals("DigitalDismay.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void readingsAreMadeUpInTheirRangesWithTheBell() {
		BPResultActivity result = Robolectric.setupActivity(BPResultActivity.class);
		assertReading(result.systolic, 112, 126);
		assertReading(result.diastolic, 73, 86);
		assertReading(result.pulse, 70, 79);
		assertTrue(result.myMediaPlayer.isPlaying());
	}

	/**
	 * Reads the intent the activity most recently started and requires it to target BPSelection
	 * with the CLEAR_TOP bit set, with the result screen finishing afterwards.
	 */
	void assertReturnsToSelection(BPResultActivity result) {
		Intent intent = shadowOf(result).getNextStartedActivity();
		assertEquals(BPSelection.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(result.isFinishing());
	}

	@Test
	public void returnAndBackBothGoBackToSelection() {
		BPResultActivity result = Robolectric.setupActivity(BPResultActivity.class);
		result.Btn_Return.performClick();
		assertReturnsToSelection(result);

		// Builds a fresh activity, because the first one is already finishing after the Return
		// click.
		result = Robolectric.setupActivity(BPResultActivity.class);
		result.onBackPressed();
		assertReturnsToSelection(result);
	}
}
