// Stand-in for Google's mobile ads SDK: the callbacks that the screens override.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
