/*
 * A vertical LinearLayout whose one child is a cover: a FrameLayout with a gray text view across
 * its top, plus a name label and a square block overlaid at fixed offsets. Both constructors call
 * the overridable init. A subclass override therefore runs before that subclass's field
 * initializers, and it must call super.init first to get mCalculator, mWidth and mHeight. Every
 * size is scaled by width from the application's default screen calculator. The view is 320 design
 * units wide and wraps its height, and its texts and colours are placeholder data.
 */
package notready.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

/**
 * 对于一种题头页面的抽象. 即存在一个头像, 证书和绑定的配置封面.
 */
public class TitlePageView extends LinearLayout {

	/*
	 * ScreenCalculator
	 */

	protected BaseAndroidScreenCalculator mCalculator;

	/**
	 * 本控件自身的高宽信息
	 */
	protected int mWidth = -10;

	/**
	 * The −10 is overwritten during construction, because field initializers run before the
	 * constructor body calls init.
	 */
	protected int mHeight = -10;

	/*
	 * mCoverPageViewRootLayout
	 */

	/**
	 * 封面的覆盖根布局.<br>
	 * 包括mNameTextView, mIconView, mCoverBackgroundView.<br>
	 * 对于用户来讲上述这些都是背景.
	 */
	protected FrameLayout mCoverPageViewRootLayout;

	/**
	 * 为 mCoverPageViewRootLayout 做背景用.
	 */
	protected TextView mCoverBackgroundView;

	/**
	 * 玩家的名字.
	 */
	protected TextView mNameTextView;

	/**
	 * 玩家的标志图标.
	 */
	protected View mIconView;

	/*
	 * Constructors
	 */

	public TitlePageView(Context context) {
		super(context);

		// Dispatches to a subclass override when one exists.
		this.init();
	}

	public TitlePageView(Context context, AttributeSet attrs) {
		// XML inflation also builds the cover here.
		super(context, attrs);

		this.init();
	}

	/*
	 * function
	 */

	@SuppressLint("RtlHardcoded")
	protected void init() {
		/*
		 * screen Calculator
		 */

		mCalculator = ((BaseAutoFitApplication) this.getContext()
				.getApplicationContext()).getDefaultScreenCalculator();

		// Stacks the cover above anything a subclass adds later.
		this.setOrientation(LinearLayout.VERTICAL);

		// Fixed at 320 design units, the width used throughout this hierarchy.
		this.mWidth = mCalculator.getPxWidthX(320);
		// −2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
		this.mHeight = -2;

		/*
		 * properties
		 */

		int mWidth = this.mWidth;
		// The cover is 280 units tall and its background is 230, leaving a 50-unit band below the
		// background.
		int mCoverPageViewRootLayoutHeight = mCalculator.getPxWidthX(280);
		int mCoverBackgroundViewHeight = mCalculator.getPxWidthX(230);
		int nameTextViewWidth = mCalculator.getPxWidthX(150);
		int nameTextViewHeight = mCalculator.getPxWidthX(100);
		int nameTextViewLeftMargin = mCalculator.getPxWidthX(45);
		// Top 180 plus height 100 reaches 280. The name and the block therefore straddle the
		// background's 230-unit bottom edge and end exactly at the cover's bottom.
		int nameTextViewTopMargin = mCalculator.getPxWidthX(180);
		int iconViewWidth = mCalculator.getPxWidthX(100);
		int iconViewHeight = mCalculator.getPxWidthX(100);
		// The label spans 45 to 195 and the block 205 to 305, so they sit 10 units apart inside
		// the 320 width.
		int iconViewLeftMargin = mCalculator.getPxWidthX(205);

		/*
		 * This class Set
		 */

		this.setLayoutParams(new ViewGroup.LayoutParams(this.mWidth, mHeight));

		/*
		 * mCoverPageViewRootLayout
		 */

		this.mCoverPageViewRootLayout = new FrameLayout(this.getContext());

		// 待测试高度属性是否有效
		LinearLayout.LayoutParams mCoverPageViewRootLayoutLayoutParams = new LinearLayout.LayoutParams(
				mWidth, mCoverPageViewRootLayoutHeight);

		this.mCoverPageViewRootLayout
				.setLayoutParams(mCoverPageViewRootLayoutLayoutParams);

		this.mCoverPageViewRootLayout.setBackgroundColor(Color.CYAN);

		/*
		 * mCoverBackgroundView
		 */

		this.mCoverBackgroundView = new TextView(this.getContext());

		// Spans the full cover width, anchored at the top.
		FrameLayout.LayoutParams mCoverBackgroundViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				mCoverBackgroundViewHeight, Gravity.TOP);

		this.mCoverBackgroundView
				.setLayoutParams(mCoverBackgroundViewLayoutParams);

		/*
		 * test data
		 */

		this.mCoverBackgroundView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mCalculator.getPxWidthX(20));
		// Placeholder text and colours.
		this.mCoverBackgroundView.setTextColor(Color.WHITE);
		this.mCoverBackgroundView.setText("测试文字");
		this.mCoverBackgroundView.setBackgroundColor(Color.GRAY);
		this.mCoverBackgroundView.setGravity(Gravity.CENTER);

		/*
		 * nameTextView
		 */

		this.mNameTextView = new TextView(this.getContext());

		FrameLayout.LayoutParams nameTextViewLayoutParams = new FrameLayout.LayoutParams(
				nameTextViewWidth, nameTextViewHeight, Gravity.TOP);

		nameTextViewLayoutParams.leftMargin = nameTextViewLeftMargin;

		nameTextViewLayoutParams.topMargin = nameTextViewTopMargin;

		this.mNameTextView.setLayoutParams(nameTextViewLayoutParams);

		/*
		 * test data
		 */

		this.mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mCalculator.getPxWidthX(25));
		this.mNameTextView.setTextColor(Color.WHITE);
		this.mNameTextView.setText("测试名字");
		this.mNameTextView.setBackgroundColor(Color.RED);
		this.mNameTextView.getPaint().setFakeBoldText(true);
		// Right alignment pushes the name toward the block on its right.
		this.mNameTextView.setGravity(Gravity.RIGHT | Gravity.TOP);

		/*
		 * iconView
		 */

		this.mIconView = new View(this.getContext());

		FrameLayout.LayoutParams iconViewLayoutParams = new FrameLayout.LayoutParams(
				iconViewWidth, iconViewHeight, Gravity.TOP);

		iconViewLayoutParams.leftMargin = iconViewLeftMargin;

		// Reuses the name's top margin so both overlays line up at 180.
		iconViewLayoutParams.topMargin = nameTextViewTopMargin;

		this.mIconView.setLayoutParams(iconViewLayoutParams);

		this.mIconView.setBackgroundColor(Color.GREEN);

		/*
		 * add components
		 */

		this.mCoverPageViewRootLayout.addView(mCoverBackgroundView);

		this.mCoverPageViewRootLayout.addView(mNameTextView);

		this.mCoverPageViewRootLayout.addView(mIconView);

		// The cover is this layout's only child; subclasses append theirs after it.
		this.addView(mCoverPageViewRootLayout);

	}

	/*
	 * getters
	 */

	public FrameLayout getCoverPageViewRootLayout() {
		// Subclasses and callers add overlays to the cover through this reference.
		return mCoverPageViewRootLayout;
	}

	public TextView getCoverBackgroundView() {
		return mCoverBackgroundView;
	}

	public TextView getNameTextView() {
		return mNameTextView;
	}

	public View getIconView() {
		return mIconView;
	}

}
