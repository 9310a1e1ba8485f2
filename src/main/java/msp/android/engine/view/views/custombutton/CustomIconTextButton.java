/*
 * Button whose icon is an IconTextView built from a width, height and icon style that the caller
 * gives. Unlike the other buttons, its constructors do not call init(). The caller must call
 * init(width, height, iconStyle), which stores the values before the base init calls initIconView
 * to read them, and then sizes the frame to them.
 */
package msp.android.engine.view.views.custombutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import msp.android.engine.view.views.IconTextView;

public class CustomIconTextButton extends BaseCustomButton<IconTextView> {
	private int width=-10; // 按钮宽度，通过init设定
	private int height=-10; // 按钮高度，通过init设定
	private int iconStyle = 0; // 按钮图标样式，通过init设定
	
	public CustomIconTextButton(Context context) {
		super(context);
	}

	public CustomIconTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomIconTextButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 初始化按钮图标（初始化此控件前请确保调用了CustomIconTextButton.init(int,int,int)来确定按钮尺寸与图标样式）
	 * 
	 * @return 按钮显示图标
	 */
	@Override
	protected IconTextView initIconView() {
		IconTextView iconTextView = new IconTextView(getContext());
		iconTextView.init(width,height,iconStyle);
		// Copies the size that IconTextView.init left on its layout params into FrameLayout
		// params.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconTextView.getLayoutParams());
		lp.gravity = Gravity.TOP;// 将按钮显示组件对齐至父容器顶部(只针对与父容器尺寸不一致的View有效)
		iconTextView.setLayoutParams(lp);
		return iconTextView;
	}
	
	/**
	 * 自定义按钮初始化函数
	 * @param width 用户设置按钮宽度
	 * @param height 用户设置按钮高度
	 * @param iconStyle 用户设置按钮图标样式
	 */
	public void init(int width,int height,int iconStyle) {
		this.width=width;
		this.height = height;
		this.iconStyle = iconStyle;
		super.init();
		// Set after super.init, so the frame's own size is the stored width and height.
		this.setLayoutParams(new ViewGroup.LayoutParams(this.width, this.height));// 根据用户定义大小初始化当前View尺寸
	}

}
