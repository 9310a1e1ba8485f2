/*
 * Button that starts a countdown when clicked: it disables itself and shows the remaining seconds
 * until the time runs out, then re-enables with its prompt text. A java.util.Timer fires every
 * second on a background thread and only posts to handler, which updates the text on the looper of
 * the thread that built the button. The countdown survives activity recreation only if the host
 * calls onDestroy and onCreate. onDestroy saves the remaining time and the wall-clock time in
 * CustomApplication.map. onCreate works out how much time is left and resumes from there.
 */
package com.garviza.ecoalmall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.garviza.ecoalmall.CustomApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button implements View.OnClickListener {
	/**
	 * Countdown length in milliseconds; a new value applies at the next initTimer.
	 */
	private long lenght = 60 * 1000;// 默认60s
	private String textafter = "秒后重新获取~";
	private String textbefore = "点击获取验证码~";
	private String TIME = "time";
	private String CTIME = "ctime";
	private OnClickListener mOnclickListener;
	private Timer timer;
	private TimerTask timerTask;
	private long time;
	/**
	 * Lives only in this object and is never read here; the saved state goes into
	 * CustomApplication.map instead.
	 */
	Map<String, Long> map = new HashMap<String, Long>();

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Keys carry the host's class name, so buttons in different activity classes keep separate
		// saved state, while two buttons in the same activity class share one pair of keys.
		TIME = TIME+"_"+context.getClass().getSimpleName();
		CTIME = CTIME+"_"+context.getClass().getSimpleName();
		setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Shows the value before subtracting: a 60000 ms run shows 60, 59, … 0, and after the
			// tick that shows 0, time drops to -1000 and the button resets.
			setText(time / 1000 + textafter);
			time -= 1000;
			if (time < 0) {
				setEnabled(true);
				setText(textbefore);
				clearTimer();
			}
		}
	};

	private void initTimer() {
		// Rebuilds both objects because a cancelled Timer and an already scheduled TimerTask
		// cannot be scheduled again.
		time = lenght;
		if (timer != null) {
			// Cancelling the old Timer also stops any task it was still running.
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		};
	}

	private void clearTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
		}
		// Leaving timer null lets the next initTimer skip the extra cancel.
		timer = null;
		// A tick already posted would otherwise rewrite the text after a reset.
		handler.removeMessages(1);
	}

	public TimeButton(Context context) {
		super(context);
		setOnClickListener(this);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Only the button itself, passed by the constructors, is registered with the View; any
		// other listener is stored and called from onClick.
		if (l instanceof TimeButton) {
			super.setOnClickListener(l);
		} else {
			this.mOnclickListener = l;
		}
	}

	public interface OnBeforeClick {
		public boolean OnBeforeClick();
	}

	private OnBeforeClick mOnBeforeClick;

	public void setOnBeforeClick(OnBeforeClick l) {
		mOnBeforeClick = l;
	}

	@Override
	public void onClick(View v) {
		if (mOnclickListener != null) {
			// The caller's listener runs first, even when OnBeforeClick then blocks the countdown.
			mOnclickListener.onClick(v);
		}
		boolean mbIntercept = false;
		if(mOnBeforeClick != null) {
			// Returning true from OnBeforeClick stops the countdown from starting for this click.
			mbIntercept = mOnBeforeClick.OnBeforeClick();
		}
		if(!mbIntercept) {
			initTimer();
			// Sets the text right away, because the first tick arrives asynchronously through the
			// handler.
			setText(time / 1000 + textafter);
			setEnabled(false);
			timer.schedule(timerTask, 0, 1000);
		}
	}
	
	// 与activity的onDestroy同步
	public void onDestroy() {
		if (CustomApplication.map == null) {
			CustomApplication.map = new HashMap<String, Long>();
		}
		// Saves the milliseconds left and when they were saved, so onCreate can subtract the time
		// spent away.
		CustomApplication.map.put(TIME, time);
		CustomApplication.map.put(CTIME, System.currentTimeMillis());
		clearTimer();
	}

	// 与activity的onCreat同步
	public void onCreate(Bundle bundle) {
		if (CustomApplication.map == null || CustomApplication.map.size() <= 0
				|| !CustomApplication.map.containsKey(CTIME) || !CustomApplication.map.containsKey(TIME)) {// 这里表示没有上次未完成的计时
			return;
		}
		// Elapsed time minus saved remainder: 30000 ms left and 10000 ms away gives 10000 - 30000
		// = -20000, so 20000 ms remain; a positive result means the countdown would already have
		// finished.
		long time = System.currentTimeMillis() - CustomApplication.map.get(CTIME)
				- CustomApplication.map.get(TIME);
		// clear() removes every entry in the shared map, not only this button's two keys, and it
		// runs before either branch.
		CustomApplication.map.clear();
		if (time > 0) {
			return;
		} else {
			initTimer();
			this.time = Math.abs(time);
			timer.schedule(timerTask, 0, 1000);
			setText(this.time / 1000 + textafter);
			setEnabled(false);
		}
	}

	public TimeButton setTextAfter(String text1) {
		this.textafter = text1;
		return this;
	}

	/**
	 * Unlike setTextAfter, this updates the visible text straight away.
	 */
	public TimeButton setTextBefore(String text0) {
		this.textbefore = text0;
		setText(textbefore);
		return this;
	}

	public TimeButton setLenght(long lenght) {
		this.lenght = lenght;
		return this;
	}
	
	public void reset() {
		clearTimer();
		// Leaves a fresh Timer and time = lenght ready, but schedules nothing until the next
		// click.
		initTimer();
		setText(textbefore);
		setEnabled(true);
	}
}
