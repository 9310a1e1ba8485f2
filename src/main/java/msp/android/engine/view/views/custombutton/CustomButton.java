/*
 * Concrete button whose icon is a plain TextView filling the frame; every constructor calls init()
 * right away, so the button is usable as soon as it is built.
 */
package msp.android.engine.view.views.custombutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * @description 自定义按钮,使用CommonBackgroundDrawable作为按钮背景,画面载入后默认可操作,具体用法参考其父类
 */
public class CustomButton extends BaseCustomButton<View> {
	public CustomButton(Context context) {
		super(context);
		super.init();
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.init();
	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs, defStyle);
		super.init();
	}

	/**
	 * 初始化按钮图标
	 */
	@Override
	protected View initIconView() {
		// Created as a TextView but typed as View, so callers reach text methods only by casting.
		View view = new TextView(getContext());
		FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,Gravity.TOP);
		view.setLayoutParams(lp);
		view.setClickable(false);
		return view;
	}

}
