/*
 * Turns the standard title bar into one with a back button on the left. Taps on the left view act
 * like the system back key.
 */
package msp.android.engine.ui.activity;

import android.view.View;

import msp.android.engine.view.topbar.SimpleTitleBar;

/**
 * <b>function:</b>具有返回键的标准标题条窗口
 */
public abstract class BaseBackTitleBarActivity extends BaseTitleBarActivity {
	@Override
	protected View initTitleBarView() {
		SimpleTitleBar titleBar = (SimpleTitleBar) super.initTitleBarView() ;
		titleBar.getLeftFunctionView().setBackgroundDrawable(mResourceLoader.getAssetsDrawableWithStream("base_back_title_bar_back_button")) ;
		//设置标题条和右边视图不可点击
		titleBar.setTitleBarTouchable(false) ;
		titleBar.setRightViewTouchable(false) ;
		return titleBar ;
	}
	
	@Override
	protected void onLeftViewClick(View v) {
		// The parent handler runs first, then the activity handles back as if the key was pressed.
		super.onLeftViewClick(v) ;
		///<按back键
		onBackPressed() ;
	}
}
