/*
 * Builds a fixed-height row inside a FrameLayout with three coloured placeholder children: a
 * square block, a text label and a block on the right. The constructor does all the sizing and
 * placement, so the row is complete once it is created. Sizes come from the application's
 * no-title-bar screen calculator. Each child is placed by a left margin and by a top margin that
 * ViewCalculator.getCoordinatorOfCenter derives from the child's size and the row height. The
 * getters hand the three children to callers so they can fill them.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

public class ImageTittleViewListItem extends FrameLayout {

	private TextView titleView;

	private View iconView;

	private View rightView;

	public ImageTittleViewListItem(Context context) {
		super(context);

		// The cast needs the application context to be an MSPCoreApplication; any other
		// application class throws ClassCastException here.
		BaseAndroidScreenCalculator screenCalculator = ((MSPCoreApplication) this
				.getContext().getApplicationContext())
				.getScreenCalculatorNoTitleBar();

		// The row height is used twice: as this frame's own height and as the span that every
		// child's top margin is computed against.
		int mHeight = screenCalculator.getPxHeightY(52);

		int iconWidth = screenCalculator.getPxWidthX(42);

		// Height copies the scaled width, so the block stays square even when the X and Y scale
		// factors differ.
		int iconHeight = iconWidth;

		int iconLeftMargin = screenCalculator.getPxWidthX(5);

		// Passes the icon's width as its size; this is the same value as its height.
		int iconTopMargin = (int) ViewCalculator.getCoordinatorOfCenter(
				iconWidth, mHeight);

		int titleViewWidth = screenCalculator.getPxWidthX(180);

		int titleViewHeight = screenCalculator.getPxHeightY(35);

		// In design units the icon spans 5 to 47 across, so a title starting at 55 leaves a gap
		// after it.
		int titleViewLeftMargin = screenCalculator.getPxWidthX(55);

		int titleViewTopMargin = (int) ViewCalculator.getCoordinatorOfCenter(
				titleViewHeight, mHeight);

		int rightViewWidth = screenCalculator.getPxWidthX(75);

		int rightViewHeight = screenCalculator.getPxHeightY(35);

		// The title ends at 55 + 180 = 235 design units, so this block starts just past it at 240.
		int rightViewLeftMargin = screenCalculator.getPxWidthX(240);

		int rightViewTopMargin = (int) ViewCalculator.getCoordinatorOfCenter(
				rightViewHeight, mHeight);

		/*
		 * this class set
		 */

		this.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, mHeight));

		/*
		 * Set background
		 */

		this.setBackgroundColor(Color.GRAY);

		/*
		 * iconView
		 */

		this.iconView = new View(this.getContext());

		// Gravity.TOP has no horizontal bit, so the child sits at the frame's start edge and
		// leftMargin sets its x offset.
		LayoutParams iconViewLayoutParams = new LayoutParams(iconWidth,
				iconHeight, Gravity.TOP);

		iconViewLayoutParams.leftMargin = iconLeftMargin;

		iconViewLayoutParams.topMargin = iconTopMargin;

		this.iconView.setLayoutParams(iconViewLayoutParams);

		this.iconView.setBackgroundColor(Color.BLUE);

		/*
		 * titleView
		 */

		this.titleView = new TextView(this.getContext());

		LayoutParams titleViewLayoutParams = new LayoutParams(titleViewWidth,
				titleViewHeight, Gravity.TOP);

		titleViewLayoutParams.leftMargin = titleViewLeftMargin;

		titleViewLayoutParams.topMargin = titleViewTopMargin;

		this.titleView.setLayoutParams(titleViewLayoutParams);

		this.titleView.setBackgroundColor(Color.BLUE);
		this.titleView.setGravity(Gravity.CENTER_VERTICAL);
		// Text is 60% of the label height in raw pixels; a 35-unit label gets 21-unit text.
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				titleViewHeight * 0.6f);

		// Placeholder text.
		this.titleView.setText("测个试啊");

		/*
		 * rightView
		 */

		this.rightView = new View(this.getContext());

		LayoutParams rightViewLayoutParams = new LayoutParams(rightViewWidth,
				rightViewHeight, Gravity.TOP);

		rightViewLayoutParams.leftMargin = rightViewLeftMargin;

		rightViewLayoutParams.topMargin = rightViewTopMargin;

		this.rightView.setLayoutParams(rightViewLayoutParams);

		this.rightView.setBackgroundColor(Color.BLUE);

		/*
		 * add components
		 */

		this.addView(this.iconView);

		this.addView(this.titleView);

		this.addView(this.rightView);

	}

	/*
	 * getters
	 */

	public View getIconView() {
		// Callers replace this block's blue placeholder background through this reference.
		return iconView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public View getRightView() {
		return rightView;
	}

}
