/*
 * Drop-down popup that sizes itself from its measured content. A subclass sets its fields, then
 * calls init, which builds the transparent root container and its layout listener and then calls
 * the subclass's initView. While the flag is set, each global layout of the root stores the
 * measured size as the window size, lets the subclass adjust size and offsets through
 * onGlobalLayout, and then dismisses and reshows the popup below mParentView. Width and height
 * setters keep mWindowWidth and mWindowHeight in step with the PopupWindow.
 */
package msp.android.engine.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 
 * @描述:位于坐标上面的菜单时的基本弹框
 * 
 * 
 */
public abstract class BaseMenuPopupWindow extends UIBasePopupWindow
{
	private static final String sourceFileName = "BaseMenuPopupWindow.java";
	private static final boolean DEBUG = false;
	// 自定义弹框根容器
	protected FrameLayout mWindowRootLayout;
	// 坐标
	protected int mCoordinateX = 0;
	protected int mCoordinateY = 0;
	// 弹框的宽和高
	protected int mWindowWidth = -10;
	/**
	 * Starts at -10, and the layout listener keeps reapplying the measured size until a pass
	 * starts with both values positive.
	 */
	protected int mWindowHeight = -10;
	protected View mParentView = null;

	public BaseMenuPopupWindow(Context context)
	{
		super(context);
	}

	@SuppressWarnings("deprecation")
	protected void init()
	{
		// 初始化布局
		initWindow();
		// initView comes second because subclass views are added through setContentView, which
		// needs mWindowRootLayout from initWindow.
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initWindow()
	{
		// 初始化窗口的大小
		setWidth(mWindowWidth);
		setHeight(mWindowHeight);
		// 为弹框建立根容器，并设置弹框的宽和高
		mWindowRootLayout = new FrameLayout(mContext);
		ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindowRootLayout.setLayoutParams(params2);
		// 设置弹框的背景色
		mWindowRootLayout.setBackgroundColor(Color.TRANSPARENT);

		// 当界面布局完成后，按测量结果重新设置mWindowWidth和mWindowHeight
		mWindowRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					// Cleared only when a pass begins with both sizes already positive; that pass
					// still runs the body once more. For example, -10x-10 measures 200x120 and
					// reshows, and the next layout then clears the flag and remeasures.
					boolean firstLayout = true;

					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout()
					{
						// 如果在内部改变了窗口的显示大小，则调用setWidth(),setHeight()一次的同时，也要为mWindowWidth,mWindowHeight
						// 指定好相同的值
						if (firstLayout)
						{
							ViewGroup.LayoutParams layoutParams = mWindowRootLayout
									.getLayoutParams();
							if (mWindowHeight > 0 && mWindowWidth > 0)
							{
								firstLayout = false;
							}
							((ViewGroup) mWindowRootLayout.getParent())
									.setOnKeyListener(new View.OnKeyListener() {

										@Override
										public boolean onKey(View v,
												int keyCode, KeyEvent event)
										{
											// Returning false leaves every key event unconsumed,
											// so it continues to normal handling.
											return false;
										}
									});
							// Measured size overwrites any earlier value, so the subclass's
							// onGlobalLayout always starts from the bare content size.
							mWindowWidth = mWindowRootLayout
									.getMeasuredWidth();
							mWindowHeight = mWindowRootLayout
									.getMeasuredHeight();
							setWidth(mWindowWidth);
							setHeight(mWindowHeight);
							BaseMenuPopupWindow.this.onGlobalLayout();
							// Dismissing and reshowing applies the new size and any offset the
							// subclass changed; showMenu does nothing while the popup is still
							// showing, hence the dismiss first.
							dismiss();
							showMenu(mParentView);
						}
					}
				});

		setDismissWhenTouchOut(true);

	}

	/**
	 * 布局完成、窗口大小确定后调用
	 */
	protected abstract void onGlobalLayout();

	/**
	 * Stores the anchor so the layout listener can reshow at it; mCoordinateX and mCoordinateY are
	 * offsets from the anchor's bottom-left.
	 */
	public void showMenu(View parentView)
	{
		mParentView = parentView;
		if (!isShowing())
		{
			showAsDropDown(mParentView, mCoordinateX, mCoordinateY);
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
		// Each call adds another child to the root, and the root, not contentView, becomes the
		// popup's content.
		mWindowRootLayout.addView(contentView);
		super.setContentView(mWindowRootLayout);
	}

	/** 复写setHeight，是为了保存height无论是什么情况都能取得到 */
	@SuppressWarnings("deprecation")
	@Override
	public void setHeight(int height)
	{
		super.setHeight(height);
		// Keeping the field in sync lets subclasses read the last size even when it was set from
		// outside.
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
