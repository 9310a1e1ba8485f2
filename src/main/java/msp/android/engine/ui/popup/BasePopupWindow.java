/*
 * Popup that covers the whole scaled screen, shown at the top of the anchor's window. init builds
 * a root container sized to the calculator's scaled screen width and height, then calls the
 * subclass's initView. Subclass content is wrapped in that root through setContentView, and the
 * width and height setters keep the size fields in step with the PopupWindow.
 */
package msp.android.engine.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 
 * @描述:居中面子时基本弹框，遮罩一个全屏View
 * 
 * 
 */
public abstract class BasePopupWindow extends UIBasePopupWindow
{
	private static final String sourceFileName = "BasePopupWindow.java";
	private static final boolean DEBUG = false;
	// 自定义弹框根容器
	protected FrameLayout mWindowRootLayout;
	// 坐标
	protected int mCoordinateX = 0;
	protected int mCoordinateY = 0;
	// 弹框的宽和高
	protected int mWindowWidth = -10;
	/**
	 * The -10 start values are replaced in initWindow by the scaled screen size.
	 */
	protected int mWindowHeight = -10;
	protected View mParentView = null;

	public BasePopupWindow(Context context)
	{
		super(context);
	}

	@SuppressWarnings("deprecation")
	protected void init()
	{
		// 初始化布局
		initWindow();
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initWindow()
	{
		// 初始化窗口的大小
		mWindowWidth = mCalculator.getScreenScaledWidth();
		mWindowHeight = mCalculator.getScreenScaledHeight();
		setWidth(mWindowWidth);
		setHeight(mWindowHeight);
		// 为弹框建立根容器，并设置弹框的宽和高
		mWindowRootLayout = new FrameLayout(mContext);
		ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindowRootLayout.setLayoutParams(params2);
		// 设置弹框的背景色
		mWindowRootLayout.setBackgroundColor(Color.CYAN);

		// Touches outside the popup dismiss it.
		setDismissWhenTouchOut(true);

	}

	@SuppressWarnings("deprecation")
	public void showWindow(View parentView)
	{
		mParentView = parentView;
		if (!isShowing())
		{
			// With showAtLocation, parentView only selects the window; Gravity.TOP with offsets
			// 0,0 places the popup at the top of that window.
			showAtLocation(parentView, Gravity.TOP, 0, 0);
			this.update();
		}
	}

	@Override
	public void dismiss()
	{
		// Routes through the superclass's dismissPopupWindow instead of PopupWindow's own dismiss.
		super.dismissPopupWindow();
	};

	/**
	 * 复写setContentView方法，在mWindowRootLayout中添加contentView
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setContentView(View contentView)
	{
		// Requires init to have run first; each call adds another child to the root.
		mWindowRootLayout.addView(contentView);
		super.setContentView(mWindowRootLayout);
	}

	/** 复写setHeight，是为了保存height无论是什么情况都能取得到 */
	@SuppressWarnings("deprecation")
	@Override
	public void setHeight(int height)
	{
		super.setHeight(height);
		// Keeps the field equal to the size last given to the PopupWindow.
		mWindowHeight = height;
	}

	/** 复写setWidth，是为了保存Width无论是什么情况都能取得到 */
	@SuppressWarnings("deprecation")
	@Override
	public void setWidth(int width)
	{
		super.setWidth(width);
		mWindowWidth = width;
	}

	/**
	 * must be override
	 */
	protected abstract void initView();
}
