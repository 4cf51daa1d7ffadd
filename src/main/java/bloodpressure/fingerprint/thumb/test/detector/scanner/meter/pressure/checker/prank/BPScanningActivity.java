/*
 * Runs a pretend fingerprint scan. Holding the finger button starts sounds, a vibration, a heart
 * animation, a moving scanner bar and a countdown. Lifting the finger early stops all of these and
 * shows an interrupted message. When the countdown ends, a "Calculating ..." dialog appears, and
 * 1.5 s later BPResultActivity starts and this screen finishes. The timer and the three players
 * are fields made in onCreate and shared by the touch listener, the timer callbacks and the
 * lifecycle methods.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class BPScanningActivity extends Activity {

	AnimationDrawable bAnim;
	Random r;
	CountDownTimer scanTimer;
	Button fingerButton;
	Vibrator vibrator;
	ImageView heart;
	MediaPlayer beep;
	MediaPlayer beeperror;
	MediaPlayer scanning;
	TextView tx;
	TextView tx2;
	Animation anim;
	int count = 0;
	InterstitialAd mInterstitialAd;

	public void InitAdmobBanner() 
	{
		AdView banner = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		banner.loadAd(request);
	}
	private void displayInterstitial() 
	{
		if (mInterstitialAd.isLoaded()) 
		{
			mInterstitialAd.show();
		}
	}

	private void requestNewInterstitial() 
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() 
	{
		// A scan still held is cancelled, so no result opens once the screen is closed.
		scanTimer.cancel();
		super.onBackPressed();
		displayInterstitial();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen destroyed mid-scan (turned while held) must not show the dialog afterwards.
		scanTimer.cancel();
		beep.release();
		beeperror.release();
		scanning.release();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_scan);

		final ImageView image = (ImageView) findViewById(R.id.scannerBar);
		final Animation animation1 = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.move_anim);
		InitAdmobBanner();
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
	// Begin loading your interstitial.
		requestNewInterstitial();
		displayInterstitial();
		mInterstitialAd.setAdListener(new InterstitialAdListener());
		
		tx = (TextView) findViewById(R.id.TextView1);
		tx2 = (TextView) findViewById(R.id.TextView2);

		// Fades the second text from transparent to opaque in 50 ms after a 20 ms offset,
		// reversing forever, so the text blinks.
		anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(50);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		tx2.startAnimation(anim);

		beep = MediaPlayer.create(this, R.raw.beep);
		beeperror = MediaPlayer.create(this, R.raw.beeperror);
		scanning = MediaPlayer.create(this, R.raw.scanning);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		fingerButton = (Button) findViewById(R.id.fingerButton);
		heart = (ImageView) findViewById(R.id.heart);

		heart.setBackgroundResource(R.drawable.beatt);
		bAnim = (AnimationDrawable) heart.getBackground();

		r = new Random();
		// The length is drawn once per screen. nextInt(1001) gives 0..1000, so every hold needs
		// 3000..4000 ms; a draw of 500 means 3.5 s. The once-a-second ticks do nothing.
		scanTimer = new CountDownTimer(r.nextInt(1001) + 3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {

				final ProgressDialog progress = new ProgressDialog(BPScanningActivity.this);
				progress.setMessage("Calculating ...");
				progress.show();

				Runnable progressRunnable = new Runnable() {

					@Override
					public void run() {
						// Once destroyed, the sounds are released and nothing is left to open.
						if (isDestroyed()) return;
						startActivity(new Intent(BPScanningActivity.this, BPResultActivity.class));
						displayInterstitial();
						// Stops the looping scan sound and rewinds it before the screen closes.
						scanning.pause();
						scanning.seekTo(0);
						progress.cancel();
						finish();
					}
				};

				Handler pdCanceller = new Handler();
				// The Handler is made on the main thread inside onFinish, so the runnable runs
				// there 1500 ms later. That puts the result 4.5..5.5 s after the press.
				pdCanceller.postDelayed(progressRunnable, 1500);
			}
		};
		fingerButton.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View view, MotionEvent event) {

				// Only the press and the release are acted on; moves in between fall through both
				// checks.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					fingerButton.setBackgroundResource(R.drawable.box_green);
					beep.start();
					scanning.start();
					// Looping keeps the scan sound going for the whole hold, until the release
					// pauses it.
					scanning.setLooping(true);
					vibrator.vibrate(100);
					bAnim.start();
					scanTimer.start();
					image.startAnimation(animation1);
					tx.setText("");
					tx2.setText(getString(R.string.calc));
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					vibrator.vibrate(100);
					beeperror.start();
					scanning.pause();
					// Rewinding after the pause makes the next hold start the scan sound from its
					// beginning.
					scanning.seekTo(0);
					bAnim.stop();
					// Cancelling here stops onFinish from running, so an early release never
					// reaches the dialog or the result screen.
					scanTimer.cancel();
					animation1.cancel();
					fingerButton.setBackgroundResource(R.drawable.box_red);
					tx2.setText("");
					tx.setText(getString(R.string.interupted));

				}
				// Returning false lets the button's own touch handling run. A Button is clickable,
				// so it claims the gesture, and the later ACTION_UP still reaches this listener.
				return false;
			}
		});
	}

	 class InterstitialAdListener extends AdListener 
		{
		@Override
		public void onAdClosed() 
		{
		// Loads a new ad after each close, so a later back press or finished scan can show one.
		requestNewInterstitial();
		}
		}
}
