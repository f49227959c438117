/*
 * Shows centred toasts with a custom layout and can be called from any thread. Each toast overload
 * puts the text and duration into a Bundle on a message with what 0 and sends it to a Handler on
 * the main looper. That Handler builds the toast through makeText and shows it. makeText reuses
 * one static Toast object and replaces its view, text and duration on every call.
 */
package com.tj.zgnews.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tj.zgnews.R;
import com.tj.zgnews.app.App;

public class TUtils {
	/**
	 * Created lazily from the first context passed in, then kept for the life of the process.
	 */
	private static Toast toast;
	/**
	 * Bound to the main looper, whichever thread loads TUtils. The toast() methods post here, so
	 * they can be called from any thread.
	 */
	private static Handler baseHandler = new Handler(android.os.Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is handled, and every toast overload sends that.
			if (msg.what == 0) {
				Bundle bundle = msg.getData();
				String text = bundle.getString("text");
				int duration = bundle.getInt("duration");
				// Uses the application context, so the toast does not depend on any activity.
				TUtils.makeText(App.getContext(), text, duration).show();
			}
		}
	};

	public static void toast(final String text) {
		Message msg = baseHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		bundle.putInt("duration", Toast.LENGTH_SHORT);
		msg.setData(bundle);
		baseHandler.sendMessage(msg);
	}

	public static void toast(final String text, final boolean isLong) {
		Message msg = baseHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		if (isLong) {
			bundle.putInt("duration", Toast.LENGTH_LONG);
		} else {
			bundle.putInt("duration", Toast.LENGTH_SHORT);
		}
		msg.setData(bundle);
		baseHandler.sendMessage(msg);
	}

	/**
	 * The duration is passed straight to Toast.setDuration, which expects Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void toast(final String text, int duration) {
		Message msg = baseHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		bundle.putInt("duration", duration);
		msg.setData(bundle);
		baseHandler.sendMessage(msg);
	}

	private static Toast getInstanceToast(Context context) {
		if (toast == null) {
			// Locks on the given context; in this file the only caller is handleMessage on the
			// main thread, passing App.getContext().
			synchronized (context) {
				if (toast == null) {
					toast = new Toast(context);
				}
			}
		}
		return toast;
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		// A null context gives null, so handleMessage would fail calling show on it.
		if (context == null) {
			return null;
		}
		Toast result = getInstanceToast(context);
		// Inflates a fresh view on each call; the layout must contain a TextView with the id
		// message.
		View v = LayoutInflater.from(context).inflate(R.layout.color_toast, null);
		result.setView(v);
		TextView tv = (TextView) v.findViewById(R.id.message);
		tv.setText(text);
		result.setGravity(Gravity.CENTER, 0, 0);
		result.setDuration(duration);
		return result;
	}
}
