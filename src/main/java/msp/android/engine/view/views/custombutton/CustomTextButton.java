/*
 * Text button whose icon is a TextView that fills the frame and centers its text; each constructor
 * calls init() at once, which also gives it the application's common background.
 */
package msp.android.engine.view.views.custombutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 提供文字按钮（默认使用CommonBackgroundDrawable作为该列表项的背景）
 *
 */
public class CustomTextButton extends BaseCustomButton<TextView> {

	public CustomTextButton(Context context) {
		super(context);
		super.init();
	}

	public CustomTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.init();
	}

	public CustomTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.init();
	}

	/**
	 * 初始化按钮图标
	 */
	@Override
	protected TextView initIconView() {
		TextView textView = new TextView(getContext());
		FrameLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				Gravity.TOP);// 将按钮显示组件对齐至父容器顶部(只针对与父容器尺寸不一致的View有效)
		textView.setLayoutParams(lp);
		// The view fills the frame, so centering here places the text in the middle of the whole
		// button, both across and down.
		textView.setGravity(Gravity.CENTER);
		textView.setClickable(false);
		return textView;
	}
}
