/*
 * Shows the home menu. On creation it loads an interstitial and a banner ad, plays a zoom
 * animation on four icons and wires click handlers. The blood-pressure item opens BPSelection and
 * finishes. Each icon opens a related app by package name, falling back to its store page. Rate
 * opens this app's store page, and share sends a store link through a chooser. Back asks in a
 * dialog before quitting.
 */
package bloodpressure.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {
LinearLayout blood_pressure,button_reateME,button_share;
ImageView thermometer,heart_beat,blood_sugar,age_chk;
Animation zoomin;
private AlphaAnimation buttonClickeffect;
InterstitialAd mInterstitialAd;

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

public void InitAdmobBanner() 
{
	AdView banner = (AdView) findViewById(R.id.adView);
	AdRequest request = new AdRequest.Builder().build();
	banner.loadAd(request);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_home);

	// Fades the touched view from full to 20% opacity as press feedback for the menu items.
	buttonClickeffect = new AlphaAnimation(1F, 0.2F);
	
	// Create the interstitial.
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		// Begin loading your interstitial.
			requestNewInterstitial();
			displayInterstitial();
			mInterstitialAd.setAdListener(new InterstitialAdListener());	
			
	InitAdmobBanner();

	thermometer=(ImageView)findViewById(R.id.thermometer);
	heart_beat=(ImageView)findViewById(R.id.heart_beat);
	blood_sugar=(ImageView)findViewById(R.id.blood_sugar);
	age_chk=(ImageView)findViewById(R.id.age_chk);
	zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);

	// Any exception from starting the icon animations is caught and ignored, so the listeners
	// below are still wired.
	try
	{
	thermometer.startAnimation(zoomin);
	heart_beat.startAnimation(zoomin);
	blood_sugar.startAnimation(zoomin);
	age_chk.startAnimation(zoomin);	
	}
	catch (Exception e) {
		
	}
	blood_pressure=(LinearLayout)findViewById(R.id.blood_pressure);
	button_reateME=(LinearLayout)findViewById(R.id.button_reateME);
	button_share=(LinearLayout)findViewById(R.id.button_share);
	
	
	blood_pressure.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			v.startAnimation(buttonClickeffect);
			Intent intent  = new Intent(getApplicationContext(),BPSelection.class);
			startActivity(intent);	
			displayInterstitial();
			finish();
		}
	});
	blood_sugar.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent;
			String appName = "bloodsugar.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank";
		    PackageManager manager = getPackageManager();
		    // Returns null when no app with that package is installed, such as on a device without
		    // it. That switches to the market link below.
		    intent =  manager.getLaunchIntentForPackage(appName);
			
			if (intent == null) 
			{
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
			}
			try {
				startActivity(intent);
			}
			catch (ActivityNotFoundException anfe) 
			{
				// Reached when no app handles the market scheme, so the same store page opens as a
				// web link instead.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
									+ appName)));
			}
		}
	});
	
// Same launch-or-store steps as the blood-sugar icon, for its own package name.
heart_beat.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent;
			String appName = "heartbeatrate.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank";
		    PackageManager manager = getPackageManager();
		    intent =  manager.getLaunchIntentForPackage(appName);
			
			if (intent == null) 
			{
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
			}
			try {
				startActivity(intent);
			}
			catch (ActivityNotFoundException anfe) 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
									+ appName)));
			}
		}

	});

// Same launch-or-store steps as the other icons, with the thermometer package name.
thermometer.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Intent intent;
		String appName = "thermometer.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank";
	    PackageManager manager = getPackageManager();
	    intent =  manager.getLaunchIntentForPackage(appName);
		
		if (intent == null) 
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
		}
		try {
			startActivity(intent);
		}
		catch (ActivityNotFoundException anfe) 
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
								+ appName)));
		}
	}
});

// Same launch-or-store steps again, with the age package name.
age_chk.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Intent intent;
		String appName = "age.fingerprint.thumb.test.detector.scanner.meter.pressure.checker.prank";
	    PackageManager manager = getPackageManager();
	    intent =  manager.getLaunchIntentForPackage(appName);
		
		if (intent == null) 
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
		}
		try {
			startActivity(intent);
		}
		catch (ActivityNotFoundException anfe) 
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
								+ appName)));
		}
	}
});

button_reateME.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		v.startAnimation(buttonClickeffect);
		// The running package name is used, so the store page opened is this app's own.
		String appPackageName = getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		}
		catch (ActivityNotFoundException anfe) 
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
								+ appPackageName)));
		}

	}
});

button_share.setOnClickListener(new View.OnClickListener() 
{
	@Override
	public void onClick(View v) 
	{
		v.startAnimation(buttonClickeffect);
		String appPackageName = getPackageName();
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/*");
		sendIntent.putExtra(Intent.EXTRA_TITLE,getString(R.string.app_name));
		sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.app_name)
				+ "\nhttps://play.google.com/store/apps/details?id="
				+ appPackageName);
		// The chooser lists the matching apps under the share title, instead of opening a default
		// one.
		startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
	}
});

}

	@Override
	public void onBackPressed() 
	{
		// Not calling super keeps back from closing the screen; the quit dialog decides instead.
		displayInterstitial();
		viewDialog();
	}
	@SuppressLint("NewApi")
	void viewDialog()
	{
		final AlertDialog quitDialog = new AlertDialog.Builder(
				HomeActivity.this,
				AlertDialog.THEME_HOLO_LIGHT).create();
		quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so back or an outside touch closes the dialog the same way No does.
		quitDialog.setCancelable(true);
		quitDialog.setTitle(getString(R.string.quit));

		DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Finishes the screen and then ends the whole process with exit code 0.
				HomeActivity.this.finish();
				System.exit(0);
			}
		};
		DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				quitDialog.cancel();
			}
		};

		// Yes goes in the negative button slot and No in the positive one, so their on-screen
		// order follows the slots, not the labels.
		quitDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
				getString(R.string.yes), yesListener);
		quitDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getString(R.string.no), noListener);

		quitDialog.show();
	}// end of viewDialog
	 class InterstitialAdListener extends AdListener 
		{
		@Override
		public void onAdClosed() 
		{
		// Loads a new ad after each close, so the next back press or menu click can show one.
		requestNewInterstitial();
		}
		}
}
