/*
 * Makes a concrete title bar with tappable buttons on the left and right and a bold middle title,
 * all on the title bar's background color. onInit sizes the regions from the bar height: a square
 * left button, a right button 1.8 times the height wide at the screen's right edge, and a middle
 * region spanning the full width beneath them. Each of the three content views forwards its own
 * clicks to the shared listener. Touching the middle view paints all three in the pressed color,
 * and lifting, cancelling or moving off it restores them.
 */
package msp.android.engine.view.topbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import msp.android.engine.assistant.ViewAssistant;
import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.view.views.custombutton.CustomTextButton;

@SuppressLint("ClickableViewAccessibility")
public class SimpleButtonTitleBar extends BaseTitleBar{
	private static final String SOURCE_FILE_NAME = "SimpleButtonTitleBar.java";
	private static final boolean DEBUG = false;
	private StateListDrawable leftBackground; 
	private StateListDrawable rightBackground; 
	/**
	 * These shadow the base class's private content-view fields. The touch handler casts all three
	 * to CustomTextButton.
	 */
	private View leftView; 
	private View middleView; 
	private View rightView; 
	private ColorDrawable normalDrawable;
	private ColorDrawable touchDrawable;
	public SimpleButtonTitleBar(Context context) {
		super(context);
	}
	
	public SimpleButtonTitleBar(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	public SimpleButtonTitleBar(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
	}

	@Override
	protected void onInit() {
		// mHeight is used as a pixel size here. Example: mHeight 100 gives a left width of 100 and
		// a right width of (int)(180 + 0.5) = 180. On a screen of scaled width 720, the right
		// region starts at 720 - 180 = 540.
		int leftWidth = mHeight;
		int middleLeftMargin = 0;
		int middleWidth = LayoutParams.MATCH_PARENT;
		int rightWidth = (int) (mHeight * 1.8f + 0.5f);
		int rightLeftMargin = mCalculator.getScreenScaledWidth() - rightWidth;
		int leftLeftMargin = 0;
		this.setProportionParams(leftWidth, leftLeftMargin,middleWidth,middleLeftMargin,rightWidth,rightLeftMargin);
		
		ViewAssistant.setViewBackgroundColor(this,mActivity,TopBarFinalVariables.getDefaultColorTitleBarBackNormal());

		this.normalDrawable = new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackNormal());
		this.touchDrawable = new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackTouch());
		// Left and right each get their own StateListDrawable, because a Drawable carries one set
		// of bounds and state and cannot be shared between two views.
		this.leftBackground = ViewAssistant.createClickStateDrawable(new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackNormal()), new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackTouch()));
		this.rightBackground = ViewAssistant.createClickStateDrawable(new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackNormal()), new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackTouch()));
		// This runs after init has already checked the flag, so the region frames get no handlers.
		// Clicks here come from the content views' own listeners.
		resetFunctionListenerReset(true);
	}

	@Override
	protected View initLeftContentView(FrameLayout leftLayout) {
		
		this.leftView = new CustomTextButton(getContext());
		FrameLayout.LayoutParams leb =  new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, Gravity.TOP);
		leftView.setLayoutParams(leb);
		((CustomTextButton)leftView).setBackgroundStateDrawable(leftBackground);
		((CustomTextButton)leftView).getIconView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeight*0.45f);
		((CustomTextButton)leftView).getIconView().setText(((MSPCoreApplication)getContext().getApplicationContext()).getResourceLoader().getString("common_string_null"));
		((CustomTextButton)leftView).getIconView().setTextColor(TopBarFinalVariables.getDefaultColorTitleRightFunctionText());
		((CustomTextButton)leftView).getIconView().setGravity(Gravity.CENTER);
		// Attached to the button itself, so it fires whatever the base flag says.
		leftView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnFunctionClickListener!=null){
					mOnFunctionClickListener.onLeftClick(v);
				}
			}
		});
		return leftView;
	}

	@Override
	protected View initMiddleContentView(FrameLayout middleLayout) {
		this.middleView =  new CustomTextButton(getContext());
		FrameLayout.LayoutParams mlp =  new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, Gravity.TOP);
		middleView.setLayoutParams(mlp);
		((CustomTextButton)middleView).getBackGroudView().setBackgroundDrawable(normalDrawable);
		((CustomTextButton)middleView).getIconView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeight*0.5f);
		((CustomTextButton)middleView).getIconView().setTextColor(TopBarFinalVariables.getDefaultColorTitleMiddleFunctionText());
		((CustomTextButton)middleView).getIconView().getPaint().setFakeBoldText(true);
		((CustomTextButton)middleView).getIconView().setGravity(Gravity.CENTER);
		((CustomTextButton)middleView).getIconView().setText(((MSPCoreApplication)getContext().getApplicationContext()).getResourceLoader().getString("common_string_null"));
		middleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnFunctionClickListener!=null){
					mOnFunctionClickListener.onMiddleClick(v);
				}
			}
		});
		// 按下中间区域时整个标题栏一起显示按下状态
		middleView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					((CustomTextButton)leftView).getBackGroudView().setBackgroundDrawable(new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackTouch()));
					((CustomTextButton)middleView).getBackGroudView().setBackgroundDrawable(touchDrawable);
					((CustomTextButton)rightView).getBackGroudView().setBackgroundDrawable(new ColorDrawable(TopBarFinalVariables.getDefaultColorTitleBarBackTouch()));
					break;
				case MotionEvent.ACTION_MOVE:
					// Uses screen coordinates from getRawX and getRawY. Once the finger leaves the
					// middle view, all three return to their resting drawables.
					if(!ViewCalculator.isViewContainsPoint(v, (int)event.getRawX(), (int)event.getRawY())){
						((CustomTextButton)leftView).getBackGroudView().setBackgroundDrawable(leftBackground);
						((CustomTextButton)middleView).getBackGroudView().setBackgroundDrawable(normalDrawable);
						((CustomTextButton)rightView).getBackGroudView().setBackgroundDrawable(rightBackground);
					}
					break;
				case MotionEvent.ACTION_UP:
					((CustomTextButton)leftView).getBackGroudView().setBackgroundDrawable(leftBackground);
					((CustomTextButton)middleView).getBackGroudView().setBackgroundDrawable(normalDrawable);
					((CustomTextButton)rightView).getBackGroudView().setBackgroundDrawable(rightBackground);
					break;
				case MotionEvent.ACTION_CANCEL:
					((CustomTextButton)leftView).getBackGroudView().setBackgroundDrawable(leftBackground);
					((CustomTextButton)middleView).getBackGroudView().setBackgroundDrawable(normalDrawable);
					((CustomTextButton)rightView).getBackGroudView().setBackgroundDrawable(rightBackground);
					break;
				}


				return false;
			}
		});
		return middleView;
	}

	@Override
	protected View initRightContentView(FrameLayout rightLayout) {

		this.rightView =  new CustomTextButton(getContext());
		FrameLayout.LayoutParams rb =  new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, Gravity.TOP);
		rightView.setLayoutParams(rb);
		((CustomTextButton)rightView).setBackgroundStateDrawable(rightBackground);
		((CustomTextButton)rightView).getIconView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeight*0.45f);
		((CustomTextButton)rightView).getIconView().setText(((MSPCoreApplication)getContext().getApplicationContext()).getResourceLoader().getString("common_string_null"));
		((CustomTextButton)rightView).getIconView().setTextColor(TopBarFinalVariables.getDefaultColorTitleRightFunctionText());
		((CustomTextButton)rightView).getIconView().setGravity(Gravity.CENTER);

		rightView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnFunctionClickListener!=null){
					mOnFunctionClickListener.onRightClick(v);
				}
			}
		});

		return rightView;
	}

	public View getLeftView() {
		return leftView;
	}

	/**
	 * Replaces only this class's reference. The view already in the layout and the base
	 * getLeftContentView result stay unchanged. Any replacement must be a CustomTextButton, or the
	 * middle view's touch handler fails its cast.
	 */
	public void setLeftView(View leftView) {
		this.leftView = leftView;
	}

	public View getMiddleView() {
		return middleView;
	}

	/**
	 * Same rule as the left setter: the layout and the base getter are unaffected, and the value
	 * must be a CustomTextButton.
	 */
	public void setMiddleView(View middleView) {
		this.middleView = middleView;
	}

	public View getRightView() {
		return rightView;
	}

	/**
	 * Same rule as the left setter: the layout and the base getter are unaffected, and the value
	 * must be a CustomTextButton.
	 */
	public void setRightView(View rightView) {
		this.rightView = rightView;
	}
	


}
