/*
 * Extends TitlePageView with a strip below the cover that holds an ImageTextListItem used as a
 * new-message notice. The strip is shown or hidden through setShowMessageNotice. The overriding
 * init runs from the superclass constructors, before this class's field initializers. It therefore
 * reads showMessageNotice at its default false and leaves the strip GONE. The view fields it
 * assigns have no initializers, so the views it builds survive construction.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import msp.android.engine.view.adapterviews.itemview.ImageTextListItem;

public class SurroundingsShowTitlePageView extends TitlePageView {

	/*
	 * SurroundingsShowTitlePageView
	 */

	/**
	 * 是否需要显示当前有多少条新回复\通知之类的信息.
	 */
	private boolean showMessageNotice = false;

	/**
	 * Hidden with GONE, so it takes no layout space while notices are off.
	 */
	private LinearLayout newMessageRootLayout;

	private ImageTextListItem newMessageView;

	public SurroundingsShowTitlePageView(Context context) {
		super(context);
	}

	public SurroundingsShowTitlePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * Override
	 */

	@Override
	protected void init() {
		// Must run first: it sets mCalculator, mWidth and mHeight, which the code below reads, and
		// it adds the cover before the strip.
		super.init();

		/*
		 * properties
		 */

		int mWidth = this.mWidth;

		// The strip is 70 design units tall and holds a 50-unit notice.
		int newMessageRootLayoutHeight = mCalculator.getPxWidthX(70);

		int imageTextLIstItemWidth = mCalculator.getPxWidthX(150);
		int imageTextLIstItemHeight = mCalculator.getPxWidthX(50);
		int imageTextLIstItemImageSize = mCalculator.getPxWidthX(36);
		int imageTextLIstItemImageMargin = mCalculator.getPxWidthX(7);
		int imageTextLIstItemTipViewWidth = mCalculator.getPxWidthX(100);
		int imageTextLIstItemTipViewLeftMargin = mCalculator.getPxWidthX(50);
		int imageTextLIstItemTipViewTopMargin = mCalculator.getPxWidthX(50);

		/*
		 * this class set
		 */

		this.setLayoutParams(new ViewGroup.LayoutParams(this.mWidth, mHeight));

		/*
		 * newMessageRootLayout
		 */

		this.newMessageRootLayout = new LinearLayout(this.getContext());

		LinearLayout.LayoutParams newMessageRootLayoutLayoutParams = new LinearLayout.LayoutParams(
				mWidth, newMessageRootLayoutHeight);

		this.newMessageRootLayout
				.setLayoutParams(newMessageRootLayoutLayoutParams);

		// 水平居中, 垂直靠底
		this.newMessageRootLayout.setOrientation(LinearLayout.VERTICAL);
		// Bottom gravity puts the 50-unit notice at the strip's bottom, leaving 20 units above it.
		this.newMessageRootLayout.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.BOTTOM);

		/*
		 * newMessageView
		 */

		this.newMessageView = new ImageTextListItem(this.getContext(),
				imageTextLIstItemWidth, imageTextLIstItemHeight,
				imageTextLIstItemImageSize, imageTextLIstItemImageMargin,
				imageTextLIstItemTipViewWidth,
				imageTextLIstItemTipViewLeftMargin,
				imageTextLIstItemTipViewTopMargin);
		// The 20-unit size set below replaces this one, because the later setTextSize call wins.
		this.newMessageView.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mCalculator.getPxWidthX(25));
		this.newMessageView.setBackgroundColor(Color.LTGRAY);

		/*
		 * test data
		 */

		this.newMessageView.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mCalculator.getPxWidthX(20));
		this.newMessageView.getTipView().setTextColor(Color.WHITE);
		// Placeholder notice text.
		this.newMessageView.getTipView().setText("测试消息");
		this.newMessageView.getTipView().setGravity(Gravity.CENTER);

		/*
		 * addViews
		 */

		this.newMessageRootLayout.addView(newMessageView);

		// Added after the cover, so this vertical layout shows the strip below it.
		this.addView(newMessageRootLayout);

		/*
		 * set
		 */

		this.setShowMessageNotice(showMessageNotice);
	}

	/*
	 * Setter & Getter
	 */

	public boolean isShowMessageNotice() {
		return showMessageNotice;
	}

	public void setShowMessageNotice(boolean showMessageNotice) {
		// Needs init to have built newMessageRootLayout. Construction always runs init, so the
		// setter is usable on any constructed instance.
		this.showMessageNotice = showMessageNotice;

		if (showMessageNotice) {
			// VISIBLE puts the strip back into the layout.
			this.newMessageRootLayout.setVisibility(LinearLayout.VISIBLE);
		} else {
			// GONE removes the strip's height from the layout instead of leaving blank space.
			this.newMessageRootLayout.setVisibility(LinearLayout.GONE);
		}
	}

	/**
	 * Callers can fill the strip with more views or restyle it.
	 */
	public LinearLayout getNewMessageRootLayout() {
		return newMessageRootLayout;
	}

	/**
	 * The notice's tip view carries the message text.
	 */
	public ImageTextListItem getNewMessageView() {
		return newMessageView;
	}

}
