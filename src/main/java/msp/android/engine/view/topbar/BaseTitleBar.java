/*
 * Builds a title bar split into left, middle and right regions, each a FrameLayout that holds one
 * content view supplied by a subclass. Everything is set up in init(), in a fixed order: resolve
 * the bar's size, create the three region frames, run onInit, ask for the three content views,
 * then add the regions to the bar. Subclasses can resize and place the regions with
 * setProportionParams. Clicks on a region frame are forwarded to one shared
 * OnFunctionClickListener, but only if the enable flag is already set when the frames are created.
 */
package msp.android.engine.view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.core.controllers.UILifeStyleControllerCallBack;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

/**
 * 自定义TitleBar基类
 *
 */
public abstract class BaseTitleBar extends FrameLayout{
	private final static String SOURCE_FILE_NAME = "BaseTitleBar.java";
	private final static boolean DEBUG = false;
	public static int VIEW_RESIZE_DEFAULT = -100; //使用默认的,根据LayParams中的值
	protected UILifeStyleControllerCallBack mActivity;
	protected BaseAndroidScreenCalculator mCalculator;
	/**
	 * Holds the resolved size after init. The value is either pixels or a layout constant such as
	 * MATCH_PARENT, and stays VIEW_RESIZE_DEFAULT until then.
	 */
	protected int mWidth = VIEW_RESIZE_DEFAULT;
	protected int mHeight = VIEW_RESIZE_DEFAULT;
	protected FrameLayout mLeftLayout;
	protected FrameLayout mMiddleLayout;
	protected FrameLayout mRightLayout;
	private ViewGroup.MarginLayoutParams titleBarParams;
	private MarginLayoutParams leftParams;
	private MarginLayoutParams middleParams;
	private MarginLayoutParams rightParams;
	private View leftView;
	private View middleView;
	private View rightView;
	/**
	 * May be null, or set after init; every forwarding click handler checks it at click time.
	 */
	protected OnFunctionClickListener mOnFunctionClickListener;
	/**
	 * Off by default. init reads it before calling onInit, so only a value set before init decides
	 * whether the region frames get click handlers.
	 */
	private boolean functionListenerEnabled = false;
	public BaseTitleBar(Context context) {
		super(context);
	}
	public BaseTitleBar(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	public BaseTitleBar(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
	}

	/**
	 * Must run before the bar is used, since the region fields and content views are null until
	 * then. onInit runs after the frames have their params and before the content views are built,
	 * so a subclass can use mCalculator, mHeight and setProportionParams there. Passing
	 * VIEW_RESIZE_DEFAULT for a dimension keeps the value from the existing layout params.
	 */
	public void init(UILifeStyleControllerCallBack activity,int width,int height){
		this.mActivity = activity;
		// Fetched before onInit so subclasses can size their regions from the screen size.
		this.mCalculator =  MSPCoreApplication.getInstance().getDefaultScreenCalculator();

		resolveTitleBarSize(width, height);
		// Reapplies the params resolved in resolveTitleBarSize, keeping their parent-specific type and margins.
		setLayoutParams(titleBarParams);
		mLeftLayout = new FrameLayout(getContext());
		// FrameLayout.LayoutParams is a MarginLayoutParams, so setProportionParams can later cast
		// and reuse these instances.
		leftParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, Gravity.TOP);
		mMiddleLayout = new FrameLayout(getContext());
		middleParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, Gravity.TOP);
		mRightLayout = new FrameLayout(getContext());
		rightParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, Gravity.TOP);

		mLeftLayout.setLayoutParams(leftParams);
		// Each region's handler is attached only if the flag was set before init. Set in onInit,
		// it is too late for these checks.
		if(isFunctionListenerReset()){
			mLeftLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnFunctionClickListener != null){
						mOnFunctionClickListener.onLeftClick(v);
					}
				}
			});
		}
		mMiddleLayout.setLayoutParams(middleParams);
		if(isFunctionListenerReset()){
			mMiddleLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnFunctionClickListener != null){
						mOnFunctionClickListener.onMiddleClick(v);
					}
				}
			});
		}
		mRightLayout.setLayoutParams(rightParams);
		if(isFunctionListenerReset()){
			mRightLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnFunctionClickListener != null){
						mOnFunctionClickListener.onRightClick(v);
					}
				}
			});
		}


		onInit();

		// Content views are requested in left, right, middle order. A null return leaves that
		// region empty.
		leftView = initLeftContentView(mLeftLayout);
		rightView = initRightContentView(mRightLayout);
		middleView = initMiddleContentView(mMiddleLayout);

		if(leftView != null){
			mLeftLayout.addView(leftView);
		}
		if(middleView != null){
			mMiddleLayout.addView(middleView);
		}
		if(rightView != null){
			mRightLayout.addView(rightView);
		}
		addLayoutToTitleBar();
	}



	protected abstract void onInit();
	protected abstract View initLeftContentView(FrameLayout leftLayout);
	protected abstract View initMiddleContentView(FrameLayout middleLayout);
	protected abstract View initRightContentView(FrameLayout rightLayout);
	

	/**
	 * 根据传入的尺寸和已有的LayoutParams确定标题栏尺寸
	 * @param width
	 * @param height
	 */
	private void resolveTitleBarSize(int width,int height){
		// The cast requires any existing params to be MarginLayoutParams.
		ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
		// With no params yet, for example a bar built in code, the passed width and height are
		// used as-is.
		if(params == null){
			mWidth = width;
			mHeight = height;
			params = new MarginLayoutParams(width, height);
		}else{
			int _width = params.width;
			int _height = params.height;
			// Example: width VIEW_RESIZE_DEFAULT with an XML width of WRAP_CONTENT gives
			// MATCH_PARENT. An explicit width such as 720 always replaces the XML value.
			if(VIEW_RESIZE_DEFAULT == width){
				if(_width == LayoutParams.WRAP_CONTENT){ // 包裹内容不予支持,自动变成填满父容器
					mWidth = LayoutParams.MATCH_PARENT;
				}else {
					mWidth = _width;
				}
			}else{
				mWidth = width;
			}
			if(VIEW_RESIZE_DEFAULT == height){
				if(_height == LayoutParams.WRAP_CONTENT){ // 包裹内容不予支持,自动变成填满父容器
					mHeight = LayoutParams.MATCH_PARENT;
				}else {
					mHeight = _height;
				}
				
			}else{
				mHeight = height;
			}
		}
		titleBarParams = params;
		titleBarParams.width = this.mWidth;
		titleBarParams.height = this.mHeight;
		setLayoutParams(titleBarParams);
	}

	protected void addLayoutToTitleBar(){
		// FrameLayout draws later children on top, so the left and right regions are drawn over
		// the middle one where they overlap.
		this.addView(mMiddleLayout);
		this.addView(mLeftLayout);
		this.addView(mRightLayout);
	}

	/**
	 * Regions stack at the top-left of the FrameLayout, so each leftMargin is the region's
	 * horizontal offset and each width its extent. Heights stay fill-parent.
	 */
	protected void setProportionParams(int leftWidth,int leftLeftMargin,
			int middleWidth,int middleLeftMargin,
			int rightWidth,int rightLeftMargin){
		// After init each frame already has params, so this branch reuses them and keeps their TOP
		// gravity. The else branch only runs if params were never set.
		if(mLeftLayout.getLayoutParams() != null){
			leftParams = (MarginLayoutParams) mLeftLayout.getLayoutParams();
			leftParams.width = leftWidth;
		}else{
			leftParams = new MarginLayoutParams(leftWidth,LayoutParams.FILL_PARENT);
		}
		leftParams.leftMargin = leftLeftMargin;
		if(mMiddleLayout.getLayoutParams() != null){
			middleParams = (MarginLayoutParams) mMiddleLayout.getLayoutParams();
			middleParams.width = middleWidth;
		}else{
			middleParams = new MarginLayoutParams(middleWidth,LayoutParams.FILL_PARENT);
		}
		middleParams.leftMargin = middleLeftMargin;
		if(mRightLayout.getLayoutParams() != null){
			rightParams = (MarginLayoutParams) mRightLayout.getLayoutParams();
			rightParams.width = rightWidth;
		}else{
			rightParams = new MarginLayoutParams(rightWidth,LayoutParams.FILL_PARENT);
		}
		rightParams.leftMargin = rightLeftMargin;
		mLeftLayout.setLayoutParams(leftParams);
		mMiddleLayout.setLayoutParams(middleParams);
		mRightLayout.setLayoutParams(rightParams);
	}

	/**
	 * These return what the init hooks returned, and stay null before init or when a hook returned
	 * null.
	 */
	public View getLeftContentView() {
		return leftView;
	}
	public View getMiddleContentView() {
		return middleView;
	}
	public View getRightContentView() {
		return rightView;
	}
	/**
	 * @return the functionListenerReset
	 */
	protected boolean isFunctionListenerReset() {
		return functionListenerEnabled;
	}
	/**
	 * @param enabled
	 *            the functionListenerReset to set
	 */
	protected void resetFunctionListenerReset(boolean enabled) {
		this.functionListenerEnabled = enabled;
	}

	public void setOnFunctionClickListener(OnFunctionClickListener l){
		this.mOnFunctionClickListener = l;
	}
	/**
	 * 获取标题栏的宽度
	 * @return
	 */
	public int getTitleBarWidth() {
		return this.mWidth;
	}
	/**
	 * 获取标题栏的高度
	 * @return
	 */
	public int getTitleBarHeight() {
		return this.mHeight;
	}
	/**
	 * 功能区域点击事件监听
	 *
	 */
	public interface OnFunctionClickListener{
		public void onLeftClick(View leftClickView);
		public void onMiddleClick(View middleClickView);
		public void onRightClick(View rightClickView);
	}




}
