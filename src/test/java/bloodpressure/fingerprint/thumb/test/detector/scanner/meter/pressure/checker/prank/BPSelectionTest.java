/*
 * Clicks start_scan on a freshly set-up BPSelection and checks that it starts BPScanningActivity
 * while the selection screen stays open.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BPSelectionTest {

	@Test
	public void startScanOpensTheScanScreenAndStaysInTheBackStack() {
		BPSelection selection = Robolectric.setupActivity(BPSelection.class);
		selection.findViewById(R.id.start_scan).performClick();
		assertEquals(BPScanningActivity.class.getName(),
				shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
		// The selection must stay unfinished so that the result screen's CLEAR_TOP intent can
		// return to it.
		assertFalse(selection.isFinishing());
	}
}
