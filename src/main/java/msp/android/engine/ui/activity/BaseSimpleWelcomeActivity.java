/*
 * Shows a full-screen welcome view and then moves on to the activity named by the subclass. The
 * jump happens after a delay of 1000 ms by default, or at once when the background is tapped.
 * onCreate builds the view and records the target. Each onResume schedules the jump, and onPause
 * cancels it. Every jump finishes this activity before starting the next one.
 */
package msp.android.engine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <b>function:</b>简单的欢迎界面框架
 */
public abstract class BaseSimpleWelcomeActivity extends UIBaseActivity {
	private static final String fileName = "WelcomeActivity.java" ;
	private static final boolean debug = false ;
	/**
	 * Read only when onResume schedules the timer; a changed value applies from the next onResume.
	 */
	private long jumpTimeDelay = 1000 ;				///<跳转的延时时间（毫秒）
	private Drawable welcomeBackground ;
	private Class<?> nextActivity ;
	protected View mWelcomeBackgroundView ;
	protected FrameLayout mRootLayout ;
	private Timer mJumpTimer ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		// Window features must be requested before setContentView, which is why this comes ahead
		// of the content below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				, WindowManager.LayoutParams.FLAG_FULLSCREEN) ;
		// initView creates mRootLayout, so it must run before setContentView uses it.
		initView() ;
		setContentView(mRootLayout) ;
		///<获取下一个要启动的活动
		nextActivity = onInitNextActivity() ;
	}
	
	@Override
	protected void onResume() {
		super.onResume() ;
		// Each onResume schedules the jump on a new timer thread. It is cancelled in onPause or
		// when a background tap jumps at once.
		Timer timer = new Timer() ;											
		mJumpTimer = timer ;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer's own thread, not the UI thread.
				jumpToActivity(nextActivity) ;
			}
		}, this.getJumpTimeDelay()) ;
	}
	
	@Override
	protected void onPause() {
		super.onPause() ;
		cancelJumpTimer() ;
	}
	
	private void cancelJumpTimer() {
		// The null check covers a timer already cancelled, for example by a background tap before
		// onPause.
		if(mJumpTimer != null) {
			mJumpTimer.cancel() ;
			mJumpTimer = null ;
		}
	}
	
	/**
	 * 各个界面控件的初始化
	 */
	protected void initView() {
		mRootLayout = new FrameLayout(mContext) ;
		ViewGroup.LayoutParams rootParam =
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT) ;
		mRootLayout.setLayoutParams(rootParam) ;
		
		mWelcomeBackgroundView = new View(mContext) ;
		FrameLayout.LayoutParams layoutParam =
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,Gravity.TOP) ;
		mWelcomeBackgroundView.setLayoutParams(layoutParam) ;
		//设置欢迎屏幕的背景
		welcomeBackground = onInitWelcomeBackground() ;
		if(welcomeBackground != null) {
			mWelcomeBackgroundView.setBackgroundDrawable(welcomeBackground) ;
		} else {
			// Green is used when the subclass supplies no background.
			mWelcomeBackgroundView.setBackgroundColor(Color.GREEN) ;
		}
		mWelcomeBackgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackgroundClick(v) ;
			}
		}) ;
		mRootLayout.addView(mWelcomeBackgroundView);
	}
	
	/**
	 * 欢迎窗口的背景被点击
	 * @param view
	 */
	protected void onBackgroundClick(View view) {
		// Cancelling first keeps the pending timer from starting the next activity a second time.
		cancelJumpTimer() ;
		jumpToActivity(nextActivity) ;
	}
	
	/**
	 * 初始化下一个要启动的活动界面
	 * @return
	 */
	protected abstract Class<?> onInitNextActivity() ;
	
	/**
	 * 初始化欢迎扉页界面
	 * @return
	 */
	protected abstract Drawable onInitWelcomeBackground() ;
	
	/**
	 * 启动下一个活动
	 * @param cls
	 */
	private void jumpToActivity(Class<?> cls) {
		// Finishing first removes the welcome screen, so back from the next activity does not
		// return here.
		finish() ;
		Intent intent = new Intent(mContext,cls) ;
		startActivity(intent) ;
	}
	
	public Class<?> getClassToJump() {
		return nextActivity ;
	}

	public Drawable getWelcomeBackground() {
		return welcomeBackground;
	}

	public long getJumpTimeDelay() {
		return jumpTimeDelay;
	}

	public void setJumpTimeDelay(long jumpTimeDelay) {
		this.jumpTimeDelay = jumpTimeDelay ;
	}
}
