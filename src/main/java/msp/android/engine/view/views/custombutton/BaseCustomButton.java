/*
 * Builds a button as a FrameLayout holding two full-size children: a plain background view at the
 * bottom and an icon view on top that the subclass supplies. The click, long-click and touch
 * listeners go to the background view rather than to the frame, and the background view also
 * carries the state drawable. setButtonUnclickable is the one place that sets the background's
 * drawable and click listener; each setter stores its value and then calls it with the current
 * flag, so the change shows at once. A subclass must call init() once before the drawable,
 * listener or state setters, since they use the child views it creates.
 */
package msp.android.engine.view.views.custombutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import msp.android.engine.assistant.ViewAssistant;
import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

public abstract class BaseCustomButton<ViewType extends View> extends FrameLayout {
	private ViewType iconView;
	
	private View backgroundView;	
	
	/**
	 * Kept so that setButtonUnclickable(false) can attach it again after the button was made
	 * unclickable.
	 */
	private View.OnClickListener clickListener;

	private View.OnLongClickListener longClickListener;

	private View.OnTouchListener touchListener;
	
	private Drawable unclickableBackground;

	private StateListDrawable clickStateDrawable; 

	private boolean buttonUnclickable = false;
	
	/**
	 * Null until init(); the application context must be an MSPCoreApplication, or the cast in
	 * init throws ClassCastException.
	 */
	protected BaseAndroidScreenCalculator mCalculator;
	
	public BaseCustomButton(Context context) {
		super(context);
	}

	public BaseCustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseCustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void init() {
		mCalculator = ((MSPCoreApplication)(getContext().getApplicationContext())).getDefaultScreenCalculator();
		
		//初始化按钮图标
		iconView = initIconView();
		LayoutParams iconViewLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.TOP);
		iconView.setLayoutParams(iconViewLayoutParams);
		// Non-clickable so that touches on the icon reach the background view below it, which
		// holds the listeners.
		iconView.setClickable(false);
		
		//初始化背景View
		backgroundView = new View(getContext());
		LayoutParams backgroundLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.TOP);
		backgroundView.setLayoutParams(backgroundLayoutParams);
		// The background is added first, so it is drawn beneath the icon and sits under it for
		// touch dispatch.
		addView(backgroundView);
		addView(iconView);
		//初始化按钮可点击状态
		setButtonUnclickable(false);
		// 设置为默认背景
		setBackgroundStateDrawable(((MSPCoreApplication)(getContext().getApplicationContext())).getCommonBackgroundDrawable());
		// Both default drawables come from the application, and each setter applies the current
		// flag again, so after init the clickable state drawable is what shows.
		setUnclickableBackgroundDrawable(((MSPCoreApplication)(getContext().getApplicationContext())).getResourceLoader().getAssetsDrawableWithStream("view_common_unclickable_background"));
	}

	public void setBackgroundStateDrawable(Drawable normalDrawable, Drawable touchDrawable) {
		if (clickStateDrawable != null) {
			// Clearing the callback detaches the old drawable from the view it was drawing for.
			clickStateDrawable.setCallback(null);
			clickStateDrawable = null;
		}

		clickStateDrawable = ViewAssistant.createClickStateDrawable(normalDrawable, touchDrawable);

		// While the button is unclickable the new drawable is only stored; it shows once the
		// button becomes clickable.
		setButtonUnclickable(buttonUnclickable);
	}

	public void setBackgroundStateDrawable(StateListDrawable stateDrawable) {
		if (this.clickStateDrawable != null) {
			this.clickStateDrawable.setCallback(null);
			this.clickStateDrawable = null;
		}

		this.clickStateDrawable = stateDrawable;

		setButtonUnclickable(buttonUnclickable);
	}
	
	public void setUnclickableBackgroundDrawable(Drawable unclickableBg) {
		if (this.unclickableBackground != null) {
			this.unclickableBackground.setCallback(null);
			this.unclickableBackground = null;
		}

		this.unclickableBackground = unclickableBg;

		setButtonUnclickable(buttonUnclickable);
	}
	
	public void setButtonUnclickable(boolean isUnclickable) {
		this.buttonUnclickable = isUnclickable;

		if (buttonUnclickable) {
			// Only the click listener is removed; the long-click and touch listeners stay on the
			// background view.
			backgroundView.setOnClickListener(null);
			backgroundView.setBackgroundDrawable(this.unclickableBackground);
		}
		else {
			backgroundView.setOnClickListener(clickListener);
			backgroundView.setBackgroundDrawable(this.clickStateDrawable);
		}
	}
	
	public boolean isButtonUnclickable() {
		return buttonUnclickable;
	}
	
	public void toggledButtonUnclickable() {
		if (isButtonUnclickable()) {
			setButtonUnclickable(false);
		}
		else {
			setButtonUnclickable(true);
		}
	}

	public void setIconDrawable(Drawable drawable) {
		 this.iconView.setBackgroundDrawable(drawable);
	}
	
	// 设置按钮点击监听
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// Replaces the frame's own listener: the listener is stored and set on the background view
		// only while the button is clickable.
		this.clickListener = listener;
		setButtonUnclickable(buttonUnclickable);
	}
	
	@Override
	public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
		this.backgroundView.setOnLongClickListener(this.longClickListener);
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener touchListener) {
		this.touchListener = touchListener;
		this.backgroundView.setOnTouchListener(this.touchListener);
	}

	/**
	 * 初始化按钮图标,子类必须重载
	 */
	protected abstract ViewType initIconView();

	public ViewType getIconView() {
		return iconView;
	}

	public void setIconView(ViewType iconView) {
		this.iconView = iconView;
	}
	public View getBackGroudView(){
    	return backgroundView;
    }
	
	public StateListDrawable getClickStateDrawable() {
		return clickStateDrawable;
	}
}
