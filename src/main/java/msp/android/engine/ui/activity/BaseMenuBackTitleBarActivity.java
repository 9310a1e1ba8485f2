/*
 * Combines the menu title bar with a back button on the left and a menu button pinned to the right
 * edge. onCreate turns the left view back on, because the menu parent turns it off during its own
 * onCreate.
 */
package msp.android.engine.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import msp.android.engine.view.topbar.SimpleTitleBar;

/**
 * <b>function:</b>带有菜单按钮和返回按钮的顶端标题条窗口
 */
public abstract class BaseMenuBackTitleBarActivity extends BaseMenuTitleBarActivity {
	@Override
	protected View initTitleBarView() {
		SimpleTitleBar simpleTitleBar = (SimpleTitleBar) super.initTitleBarView() ;
		//设置左边按钮为返回按钮
		simpleTitleBar.getLeftFunctionView().setBackgroundDrawable(mResourceLoader.getAssetsDrawableWithStream("base_back_title_bar_back_button")) ;
		//标题条不可点击
		simpleTitleBar.setTitleBarTouchable(false) ;
		
		//设置菜单按钮
		int rightButtonWidth = mCalculator.getPxWidthX(100) ;
		// The shared default height, 45, is used as pixels with no scaling, unlike the width
		// above.
		int rightButtonHeight = ActivityFinalVariables.getDefaultTitleBarHeight() ;
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(rightButtonWidth, rightButtonHeight, Gravity.TOP) ;
		// Places the menu area flush with the right edge of the scaled width; with a scaled width
		// of 720 and a button width of 225, the margin is 495.
		param.leftMargin = mCalculator.getScreenScaledWidth() - rightButtonWidth	;
		simpleTitleBar.getRightLayout().setLayoutParams(param) ;
		simpleTitleBar.getRightFunctionView().setBackgroundDrawable(mResourceLoader.getAssetsDrawableWithStream("base_back_title_bar_menu_button")) ;
		return simpleTitleBar ;
	}
	
	@Override
	protected void onLeftViewClick(View v) {
		// Calls the superclass's onBackPressed directly, so an override of onBackPressed further
		// down the hierarchy is skipped.
		super.onLeftViewClick(v) ;
		///<相当于按back键
		super.onBackPressed() ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		// Must follow super.onCreate, which sets the left view untouchable; the exception is
		// caught when the title bar is not a SimpleTitleBar.
		try {
			((SimpleTitleBar)mTitlebarView).setLeftViewTouchable(true) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
