/*
 * Builds a screen layout with a title bar on top and a content frame below it, and redirects every
 * setContentView overload into that frame. onCreate runs the base class setup first, hides the
 * system title, and then builds the view tree through initLayout. The title bar comes from the
 * overridable initTitleBarView. When that bar is a BaseTitleBar, its left, middle and right clicks
 * are forwarded to three empty hooks that subclasses override. Subclass layouts end up in
 * mContentRootView, and mActivityRootLayout is what is actually installed as the window content.
 */
package msp.android.engine.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.view.topbar.BaseTitleBar;
import msp.android.engine.view.topbar.SimpleTitleBar;

/**
 * 
 * @描述:引擎中用于建立方便简易的基础无聊的实现类
 * 
 * 
 */
public class BaseTitleBarActivity extends UIBaseActivity
{
	private static final String sourceFileName = "BaseTitleBarActivity.java";
	private static final boolean DEBUG = false;

	// Activity的主容器
	protected FrameLayout mActivityRootLayout;
	// 标题栏View
	protected View mTitlebarView;
	// 子类自定义的View容器
	protected FrameLayout mContentRootView;
	// 用于包裹标题栏和mContentRootView
	protected LinearLayout mRootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate must run first because UIBaseActivity fills mContext there, and
		// initLayout builds every view with mContext.
		super.onCreate(savedInstanceState);
		// 设置去掉自带的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化视图
		initLayout();
	}

	/**
	 * Builds the tree mActivityRootLayout > mRootLayout (vertical) > [title bar, mContentRootView]
	 * and does not attach it to the window; setContentView does that later.
	 */
	private void initLayout()
	{
		// 设置根容器layout属性
		mActivityRootLayout = new FrameLayout(mContext);
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mActivityRootLayout.setLayoutParams(params1);

		// 创建装载标题栏和内容mContentRootView的容器
		mRootLayout = new LinearLayout(mContext);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
		mRootLayout.setLayoutParams(params);
		mRootLayout.setOrientation(LinearLayout.VERTICAL);

		// A subclass may return any View; if it is not a BaseTitleBar the cast below throws
		// ClassCastException, which is caught, so the bar shows but the click hooks are never
		// called.
		mTitlebarView = initTitleBarView();
		try
		{
			((BaseTitleBar) mTitlebarView)
					.setOnFunctionClickListener(new BaseTitleBar.OnFunctionClickListener() {

						@Override
						public void onRightClick(View rightView)
						{
							// Each hook is given the bar's content view from the matching getter,
							// not the view passed to the listener.
							BaseTitleBarActivity.this
									.onRightViewClick(((BaseTitleBar) mTitlebarView)
											.getRightContentView());
						}

						@Override
						public void onMiddleClick(View middleView)
						{
							BaseTitleBarActivity.this
									.onMiddleViewClick(((BaseTitleBar) mTitlebarView)
											.getMiddleContentView());
						}

						@Override
						public void onLeftClick(View leftView)
						{
							BaseTitleBarActivity.this
									.onLeftViewClick(((BaseTitleBar) mTitlebarView)
											.getLeftContentView());
						}
					});
		}
		catch (ClassCastException e)
		{
			// 标题栏不是BaseTitleBar时不设置点击监听
		}
		// 设置内容容器
		mContentRootView = new FrameLayout(mContext);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mContentRootView.setLayoutParams(params2);

		// 添加到LinearLayout容器上
		mRootLayout.addView(mTitlebarView);
		// Added after the title bar so that the vertical LinearLayout stacks content below it; the
		// title bar keeps its own height and the content frame's MATCH_PARENT fills the rest.
		mRootLayout.addView(mContentRootView);
		// 添加到最外层的容器mActivityRootLayout上
		mActivityRootLayout.addView(mRootLayout);
	}

	/**
	 * 子类可复写以实现特定的标题栏设计 注意：1.view的宽度 高度 得通过mCalculator或者用syntax来计算 2.不能用wrap_content
	 * 3.哪怕是只要里面只放一个透明的view，也要通过syntax来计算这个view的宽高来创建
	 */
	protected View initTitleBarView()
	{
		// 建立Title bar
		View titleBarView = new View(mContext);
		// The default bar spans the full width at the default title bar height, and its three
		// function views are cast to TextView and cleared; the plain View created above is
		// discarded.
		SimpleTitleBar titleBar = new SimpleTitleBar(mContext);
		titleBar.init(this, LinearLayout.LayoutParams.MATCH_PARENT,
				ActivityFinalVariables.getDefaultTitleBarHeight());
		((TextView) titleBar.getLeftFunctionView()).setText("");
		((TextView) titleBar.getMiddleFunctionView()).setText("");
		((TextView) titleBar.getRightFunctionView()).setText("");
		titleBarView = titleBar;
		return titleBarView;
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// Inflating with a null root means the layout_ attributes on the resource's root element
		// are not applied; the view gets the frame's default parameters when added.
		View v = getLayoutInflater().inflate(layoutResID, null);
		// Each call adds one more child to the content frame without removing earlier ones, so
		// calling setContentView twice stacks both layouts in the frame.
		mContentRootView.addView(v);
		super.setContentView(mActivityRootLayout);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		// The caller's params apply inside mContentRootView, a FrameLayout.
		mContentRootView.addView(view, params);
		super.setContentView(mActivityRootLayout);
	}

	@Override
	public void setContentView(View view)
	{
		// Same as the other overloads: the view goes into the content frame and the whole root
		// tree becomes the window content.
		mContentRootView.addView(view);
		super.setContentView(mActivityRootLayout);
	}

	/**
	 * 左边按键被点击后
	 * 
	 * @param leftView
	 */
	protected void onLeftViewClick(View leftView)
	{
	}

	/**
	 * 中间按键被点击后
	 * 
	 * @param middleView
	 */
	protected void onMiddleViewClick(View middleView)
	{
	}

	/**
	 * 右边按键被点击后
	 * 
	 * @param rightView
	 */
	protected void onRightViewClick(View rightView)
	{
	}

}
