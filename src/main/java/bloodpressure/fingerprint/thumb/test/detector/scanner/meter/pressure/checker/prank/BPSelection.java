/*
 * Shows the bp_selection layout and wires its start_scan button so that each click starts
 * BPScanningActivity while this screen stays open underneath.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Selection screen. Its button opens BPScanningActivity; it stays in the back stack, so the
 * result screen returns to it with CLEAR_TOP.
 */
public class BPSelection extends Activity {

	Button start_scan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bp_selection);

		start_scan = (Button) findViewById(R.id.start_scan);
		start_scan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The missing finish() call is deliberate: BPSelectionTest checks that
				// isFinishing() stays false, and a CLEAR_TOP return from the result screen needs
				// this activity to still exist.
				startActivity(new Intent(BPSelection.this, BPScanningActivity.class));
			}
		});
	}
}
