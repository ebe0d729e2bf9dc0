// Stand-in for the Google Play services library (Mobile Ads): a banner that stays a blank view.
// A request loads at once; onAdLoaded is posted to the main Looper, held back while paused and
// dropped once destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdSize adSize;
	private AdListener listener;
	private boolean paused;
	private boolean loadPending;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				loadPending = true;
				deliverLoaded();
			}
		});
	}

	private void deliverLoaded() {
		if (loadPending && !paused && !destroyed) {
			loadPending = false;
			if (listener != null) {
				listener.onAdLoaded();
			}
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		deliverLoaded();
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
