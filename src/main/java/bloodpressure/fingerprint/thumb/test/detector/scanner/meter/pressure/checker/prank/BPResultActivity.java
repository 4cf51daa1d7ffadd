/*
 * Shows a made-up blood-pressure reading. On creation it goes full screen, loads a banner and an
 * interstitial ad, sets an asset font on three number fields, plays a bell sound and fills the
 * fields with random values. Both the back key and the return button go to BPSelection, try to
 * show the interstitial and finish this screen. The player made in onCreate is released in
 * onDestroy.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class BPResultActivity extends Activity {

	Button Btn_Return;
	TextView systolic;
	TextView diastolic;
	TextView pulse;
	MediaPlayer myMediaPlayer;
	InterstitialAd mInterstitialAd;

	public void InitAdmobBanner() 
	{
		AdView banner = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		banner.loadAd(request);
	}
	/**
	 * Shows the ad only once loading has completed; until then the call does nothing.
	 */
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
		super.onBackPressed();
		Intent homeIntent = new Intent(BPResultActivity.this, BPSelection.class);
		// CLEAR_TOP reuses a BPSelection already in the back stack and drops the screens above it,
		// instead of stacking a new copy.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
		displayInterstitial();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myMediaPlayer.release();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature is requested before setContentView, because requesting one after
		// content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.bp_result);
		InitAdmobBanner();
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
	// Begin loading your interstitial.
		requestNewInterstitial();
		displayInterstitial();
		mInterstitialAd.setAdListener(new InterstitialAdListener());
		systolic = (TextView) findViewById(R.id.systolic);
		diastolic = (TextView) findViewById(R.id.diastolic);
		pulse = (TextView) findViewById(R.id.pulse);

		Typeface tf = Typeface.createFromAsset(getAssets(), "DigitalDismay.ttf");

		systolic.setTypeface(tf);
		diastolic.setTypeface(tf);
		pulse.setTypeface(tf);

		myMediaPlayer = MediaPlayer.create(this, R.raw.bell);
		myMediaPlayer.start();

		Random random = new Random();
		// nextInt(n) returns 0..n-1, so systolic is 112..126, diastolic 73..86 and pulse 70..79; a
		// draw of 8 gives 120. Every value already has two or more digits, so %02d never pads.
		systolic.setText(String.format("%02d", random.nextInt(15) + 112));
		diastolic.setText(String.format("%02d", random.nextInt(14) + 73));
		pulse.setText(String.format("%02d", random.nextInt(10) + 70));

		Btn_Return = (Button) findViewById(R.id.Btn_Return);
		Btn_Return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent homeIntent = new Intent(BPResultActivity.this, BPSelection.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				displayInterstitial();
				finish();
			}
		});
	}

	 class InterstitialAdListener extends AdListener 
		{
		@Override
		public void onAdClosed() 
		{
		// Loads a fresh ad after each close, so the next displayInterstitial call can find one
		// ready.
		requestNewInterstitial();
		}
		}

}
