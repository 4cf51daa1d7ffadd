/*
 * Exercises HomeActivity's buttons under Robolectric and reads back the intent each click starts.
 * Covered are the blood-pressure entry, the related apps (store page or installed launcher), the
 * rate and share actions, the quit dialog including its process exit, and the interstitial ad
 * cycle. The ad checks rely on the InterstitialAd stub, whose loads finish on the main looper.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.Button;
import com.google.android.gms.ads.AdView;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * Each related app's package is its short name plus this suffix, e.g. "age" + SUFFIX for the
	 * age checker.
	 */
	static final String SUFFIX = ".fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank";

	/**
	 * JUnit creates a new test instance per method, so every test gets its own fully set-up
	 * HomeActivity.
	 */
	HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

	/**
	 * Returns the next intent the activity started after the click, or null when it started none.
	 */
	Intent click(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void startShowsHomeWithBannerZoomingIconsAndAnInterstitial() {
		assertTrue(home.findViewById(R.id.adView) instanceof AdView);
		assertTrue(home.zoomin.hasStarted());
		// The stub's load posts a task, so this being true shows that setup already ran the main
		// looper past it.
		assertTrue(home.mInterstitialAd.isLoaded());
	}

	@Test
	public void bloodPressureOpensSelectionAndClosesHome() {
		assertEquals(BPSelection.class.getName(), click(R.id.blood_pressure).getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void relatedAppsOpenTheirStorePageWhenNotInstalled() {
		int[] ids = {R.id.blood_sugar, R.id.heart_beat, R.id.thermometer, R.id.age_chk};
		String[] apps = {"bloodsugar", "heartbeatrate", "thermometer", "age"};
		for (int i = 0; i < ids.length; i++) {
			Intent intent = click(ids[i]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=" + apps[i] + SUFFIX, intent.getDataString());
		}
	}

	/**
	 * Registering a MAIN/LAUNCHER activity for the package is what makes the click start that
	 * component instead of the store page.
	 */
	@Test
	public void relatedAppStartsWhenInstalled() {
		ComponentName main = new ComponentName("heartbeatrate" + SUFFIX, "heartbeatrate.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(main, launcher);
		assertEquals(main, click(R.id.heart_beat).getComponent());
	}

	/**
	 * The first click records the market URI, since nothing checks that it resolves;
	 * checkActivities(true) then makes unresolvable starts throw. With only the web store intent
	 * resolvable, the second click must fall back to the http address.
	 */
	@Test
	public void rateMeOpensTheMarketPageOrElseTheWebStore() {
		String id = "details?id=" + home.getPackageName();
		assertEquals("market://" + id, click(R.id.button_reateME).getDataString());

		shadowOf(home.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/" + id));
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
		assertEquals(web.getDataString(), click(R.id.button_reateME).getDataString());
	}

	@Test
	public void shareOffersAChooserWithTheNameAndStoreAddress() {
		Intent chooser = click(R.id.button_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(home.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(home.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id="
				+ home.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Pressing back must bring up the quit dialog, which is checked to be showing and to carry the
	 * quit title.
	 */
	AlertDialog quitDialog() {
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(R.string.quit), shadowOf(dialog).getTitle());
		return dialog;
	}

	@Test
	public void quitDialogNoOnlyClosesIt() {
		AlertDialog dialog = quitDialog();
		// The positive button carries the "no" label, so "no" is pressed through BUTTON_POSITIVE.
		Button no = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(home.getString(R.string.no), no.getText().toString());
		no.performClick();
		// Dialog button clicks and the dismissal go through posted messages, so the looper has to
		// idle before isShowing reflects the click.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	@SuppressWarnings("removal")
	public void quitDialogYesFinishesAndEndsTheProcess() {
		Button yes = quitDialog().getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(home.getString(R.string.yes), yes.getText().toString());
		// This security manager turns System.exit into a SecurityException, so the test JVM
		// survives. checkPermission is emptied so that every other check passes, including
		// restoring the previous manager.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			yes.performClick();
			// The click handler runs while the looper idles, so the exit surfaces here; "exit 0"
			// is only the failure message, and the status itself is not compared.
			assertThrows("exit 0", SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		} finally {
			// Restored in finally so that later tests run with the original manager even if the
			// assertion fails.
			System.setSecurityManager(previous);
		}
		// The activity is finishing even though the exit call threw.
		assertTrue(home.isFinishing());
	}

	/**
	 * Back shows the interstitial. The stub's show() clears loaded and calls onAdClosed, whose new
	 * load only completes once the looper idles, so isLoaded() goes false and then true.
	 */
	@Test
	public void interstitialShowsOnceLoadedAndIsRequestedAgainAfterClosing() {
		home.onBackPressed();
		assertFalse(home.mInterstitialAd.isLoaded());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.mInterstitialAd.isLoaded());
	}
}
