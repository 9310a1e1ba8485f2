/*
 * Extends the back-button title bar with a text button in the right slot. The button is sized to
 * fit inside the right area and uses gray state backgrounds. Taps on it go to the abstract
 * onRightButtonClick. The parent makes the right area itself untouchable, so this button's own
 * listener is the only path for right-side taps.
 */
package msp.android.engine.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.view.topbar.SimpleTitleBar;
import msp.android.engine.view.views.custombutton.CustomTextButton;

/**
 * <b>function:</b>这个基本窗口是具有标准的返回按钮（顶端的标题条为返回按钮，后部有一个功能按钮，放文字）
 */
public abstract class BaseBackButtonTitleBarActivity extends BaseBackTitleBarActivity{
	private Drawable normalBackground ;
	private Drawable touchBackground ;
	protected CustomTextButton mRightButton ;
	
	@Override
	protected View initTitleBarView() {
		// Loaded before the title bar is built, because the button set up below needs both
		// drawables.
		normalBackground = mResourceLoader.getAssetsDrawableWithStream("view_common_normal_background_gray_theme") ;
		touchBackground = mResourceLoader.getAssetsDrawableWithStream("view_common_touch_background_gray_theme") ;
		
		SimpleTitleBar titleBar = (SimpleTitleBar) super.initTitleBarView() ;
		mRightButton = new CustomTextButton(mContext) ;
		// Shrinks the button by 10 scaled units on each axis relative to the right area and bar
		// height, leaving room for the margins computed next.
		int width = titleBar.getRightWidth() - mCalculator.getPxWidthX(10) ;
		int height = titleBar.getTitleBarHeight() - mCalculator.getPxHeightY(10) ;
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height, Gravity.TOP) ;
		param.leftMargin = (int) ViewCalculator.getCoordinatorOfCenter(width, titleBar.getRightWidth()) ;
		param.topMargin = (int) ViewCalculator.getCoordinatorOfCenter(height, titleBar.getTitleBarHeight()) ;
		mRightButton.setLayoutParams(param) ;
		mRightButton.setBackgroundStateDrawable(normalBackground, touchBackground) ;
		mRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightButtonClick() ;
			}
		}) ;
		// Replaces whatever view the title bar held in its right slot.
		titleBar.setRightFunctionView(mRightButton) ;
		return titleBar ;
	}
	
	/**
	 * <b>function:</b>右边按钮被点击时的回调
	 */
	protected abstract void onRightButtonClick() ;
}
