/*
 * Provides an EditText that owns a popup window shown just below it. init must run before
 * showPopup or dissmissPopup, because both methods use mWindowCreator. This class is also the
 * creator's callback, so every new PopupWindowCreator calls back into onWindowCreate, which sizes
 * the popup and fills it with a text view, an asset background and a small asset-drawn view at the
 * top. A global layout listener rebuilds the popup after layout passes, and the attach and detach
 * hooks keep that listener registered on the current ViewTreeObserver.
 */
package msp.android.engine.view.popupedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.ui.popup.UIBasePopupWindow;

public class BasePopUpEditText extends EditText implements PopupWindowCreator.TipPopupWindowCreatorCallback {
	@SuppressWarnings("unused")
	private static final String sourceFile = "BasePopUpEditText.java";
	@SuppressWarnings("unused")
	private static final boolean debug = false;
	
	/**
	 * This is fetched again on each attach and detach, because a view's ViewTreeObserver may not
	 * stay valid for the view's whole lifetime.
	 */
	private ViewTreeObserver viewTreeObserver;
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	
	protected PopupWindowCreator mWindowCreator;
	protected BaseAndroidScreenCalculator mCalculator;

	public BasePopUpEditText(Context context) {
		super(context);
	}

	public BasePopUpEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePopUpEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void init() {
		BaseAutoFitApplication application = (BaseAutoFitApplication) getContext().getApplicationContext();
		// This must be set before the creator is built, because the creator's constructor
		// immediately calls onWindowCreate, which reads mCalculator.
		mCalculator = application.getDefaultScreenCalculator();
		mWindowCreator = new PopupWindowCreator(getContext(), this);
		
		//监听布局改变
		viewTreeObserver = getViewTreeObserver();
		// Every layout pass while no window is showing replaces the creator with a new window.
		// Show and dismiss then act on the newest one.
		viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				//重新创建弹出窗口
				if (mWindowCreator != null && !mWindowCreator.getPopupWindow().isShowing()) 
					mWindowCreator = new PopupWindowCreator(getContext(), BasePopUpEditText.this);
			}
		});
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener is null until init has run, so attaching before init registers nothing.
		if (globalLayoutListener != null) {
			viewTreeObserver = getViewTreeObserver();
			// Removing the listener first keeps it from being registered twice when init already
			// added it to this same observer.
			viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
			viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Unregisters the listener so a detached view no longer rebuilds popups on layout.
		if (globalLayoutListener != null) {
			viewTreeObserver = getViewTreeObserver();
			viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
		}
		super.onDetachedFromWindow();
	}
	
	public PopupWindowCreator getWindowCreator() {
		return mWindowCreator;
	}
	
	public void showPopup() {
		if (!mWindowCreator.getPopupWindow().isShowing()) {
			UIBasePopupWindow uiBasePopupWindow = mWindowCreator.getPopupWindow();
			// The cast needs MarginLayoutParams from the parent. The y offset is height plus
			// topMargin, e.g. 60 + 20 = 80 px; the measured height is used, so WRAP_CONTENT and
			// MATCH_PARENT also work.
			ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) getLayoutParams());
			uiBasePopupWindow.showAtLocation(this, Gravity.TOP, 0, getHeight() + layoutParams.topMargin);
		}
	}
	
	/**
	 * Does nothing when the current popup isn't showing.
	 */
	public void dissmissPopup() {
		if (mWindowCreator.getPopupWindow().isShowing()) {
			mWindowCreator.getPopupWindow().dismissPopupWindow();
		}
	}

	@Override
	public void onWindowCreate(UIBasePopupWindow popupWindow) {
		
		int marginTopTextViewHeight = mCalculator.getPxHeightY(8.5f);
		// The text area is 100 - 4.25 = 95.75 height units tall and starts 8.5 units from the top.
		int textViewHeight = mCalculator.getPxHeightY(100f - 8.5f / 2);
		int textViewPaddingLeft = mCalculator.getPxHeightY(17f);
		int shadowLeftMargin = mCalculator.getPxWidthX(17f);
		int popupWindowHeight = mCalculator.getPxHeightY(100f);
		
		// The popup spans the full scaled screen width and 100 height units.
		popupWindow.setWidth(mCalculator.getScreenScaledWidth());
		popupWindow.setHeight(popupWindowHeight);
		// A non-focusable popup leaves keyboard focus with the EditText underneath.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		
		//container
		FrameLayout frameLayout = new FrameLayout(getContext());
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		TextView textView = new TextView(getContext());
		FrameLayout.LayoutParams textViewLayoutParams = 
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textViewHeight, Gravity.TOP);
		textViewLayoutParams.leftMargin = 0;
		textViewLayoutParams.topMargin = marginTopTextViewHeight;
		textView.setLayoutParams(textViewLayoutParams);
		
		// The background view has the same size and offset as the text view, so the two overlap
		// exactly.
		View textViewBackground = new View(getContext());
		FrameLayout.LayoutParams textViewBackgroundLayoutParams = 
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textViewHeight, Gravity.TOP);
		textViewBackgroundLayoutParams.leftMargin = 0;
		textViewBackgroundLayoutParams.topMargin = marginTopTextViewHeight;
		textViewBackground.setLayoutParams(textViewBackgroundLayoutParams);
		textViewBackground.setBackgroundDrawable(((MSPCoreApplication) getContext().getApplicationContext()).getResourceLoader().getAssetsDrawableWithStream("msp_view_engine_base_popup_window_text_background"));
		
		View shadow = new View(getContext());
		FrameLayout.LayoutParams shadowImageViewLayoutParams = 
				new FrameLayout.LayoutParams(shadowLeftMargin, textViewPaddingLeft, Gravity.TOP);
		shadowImageViewLayoutParams.topMargin = 0;
		// Its right edge lands on the horizontal centre. For a scaled width of 480 px and
		// shadowLeftMargin of 17 px, the left margin is 240 - 17 = 223, so the view spans
		// 223..240.
		shadowImageViewLayoutParams.leftMargin = (int) (mCalculator.getScreenScaledWidth() / 2f - shadowLeftMargin);
		shadow.setLayoutParams(shadowImageViewLayoutParams);
		shadow.setBackgroundDrawable(((MSPCoreApplication) getContext().getApplicationContext()).getResourceLoader().getAssetsDrawableWithStream("msp_view_engine_base_popup_window_sorrow_background_up"));
		
		//layout
		frameLayout.addView(textView);
		frameLayout.addView(textViewBackground);
		frameLayout.addView(shadow);
		
		popupWindow.setContentView(frameLayout);
	}

	@Override
	public void onDissmiss() {
		
		
	}
	
}
