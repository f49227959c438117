/*
 * Shares one Handler through a singleton built when the class loads, and runs a callback after a
 * given number of milliseconds on that Handler's thread.
 */
package com.tj.zgnews.utils;

import android.os.Handler;

public class HandlerTip {
	/**
	 * A no-argument Handler binds to the looper of the thread that first uses this class.
	 */
	private Handler handler = new Handler();
	private static HandlerTip mDelayded = new HandlerTip();

	public static HandlerTip getInstance() {
		return mDelayded;
	}

	public Handler getHandler() {
		return handler;
	}

	public interface HandlerCallback {
		public void postDelayed();
	}


	public void postDelayed(int time, final HandlerCallback hcb) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hcb.postDelayed();
			}
		}, time);
	}

}
