package msp.android.engine.view.adapterviews.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class ImageTitleDescriptionDetailListItem extends FrameLayout {
	private View iconView;
	private TextView titleView;
	private TextView descriptionView;

	public ImageTitleDescriptionDetailListItem(Context context) {
		super(context);
		// The arguments in order are row height 140, icon side 100, icon X 15, text width 175,
		// text X 130, title height 40 and description height 30, all in design units.
		layoutChildren(140, 100, 15, 175, 130, 40, 30);
	}

	/**
	 * Takes design units, not pixels; layoutChildren converts every value itself.
	 */
	public ImageTitleDescriptionDetailListItem(Context context, int sessionListHeight, int iconLength,
			int iconCoordinatorX, int textWidth, int textCoordinatorX,
			int titleTextHeight, int descriptionTextHeight) {
		super(context);
		layoutChildren(sessionListHeight, iconLength, iconCoordinatorX, textWidth, textCoordinatorX,
				titleTextHeight, descriptionTextHeight);
	}

	/**
	 * 根据传来的参数完成子view的位置,大小,尺寸的布局
	 */
	private void layoutChildren(int sessionListHeight, int iconLength, int iconCoordinatorX,
			int textWidth, int titleTextCoordinatorX,
			int titleTextHeight, int descriptionTextHeight) {
		BaseAndroidScreenCalculator screenCalculator = ((BaseAutoFitApplication) getContext().getApplicationContext())
				.getScreenCalculatorNoTitleBar();

		// 将传入的参数转成px
		sessionListHeight = screenCalculator.getPxHeightY(sessionListHeight);
		// The icon side uses the width scale only, so the icon stays square on any aspect ratio.
		iconLength = screenCalculator.getPxWidthX(iconLength);
		iconCoordinatorX = screenCalculator.getPxWidthX(iconCoordinatorX);
		int titleWidth = screenCalculator.getPxWidthX(textWidth);
		titleTextHeight = screenCalculator.getPxHeightY(titleTextHeight);
		// Title and description share one width, both taken from textWidth.
		int descriptionWidth = screenCalculator.getPxWidthX(textWidth);
		descriptionTextHeight = screenCalculator.getPxHeightY(descriptionTextHeight);
		titleTextCoordinatorX = screenCalculator.getPxWidthX(titleTextCoordinatorX);
		// 标题与描述作为一个整体垂直居中
		int titleTextCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(
				titleTextHeight + descriptionTextHeight, sessionListHeight);
		int descriptionCoordinatorX = titleTextCoordinatorX;
		// The description starts right under the title with no gap, e.g. a title at Y 20 that is
		// 40 px tall puts it at Y 60.
		int descriptionCoordinatorY = titleTextCoordinatorY + titleTextHeight;

		// ---------------------布局开始---------------
		int coordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(iconLength, sessionListHeight);

		// The row fills its parent's width; only the height is fixed.
		setLayoutParams(new MarginLayoutParams(MarginLayoutParams.FILL_PARENT, sessionListHeight));
		setBackgroundColor(Color.YELLOW);
		iconView = new View(getContext());

		LayoutParams iconViewParams = new LayoutParams(iconLength, iconLength, Gravity.TOP);
		iconViewParams.leftMargin = iconCoordinatorX;
		iconViewParams.topMargin = coordinatorY;
		iconView.setLayoutParams(iconViewParams);
		iconView.setBackgroundColor(Color.BLUE);

		titleView = new TextView(getContext());
		LayoutParams titleViewParams = new LayoutParams(titleWidth, titleTextHeight,
				Gravity.TOP);
		titleViewParams.leftMargin = titleTextCoordinatorX;
		titleViewParams.topMargin = titleTextCoordinatorY;
		titleView.setLayoutParams(titleViewParams);
		titleView.setBackgroundColor(Color.BLUE);
		// Text is 60% of each box height.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextHeight * 0.6F);
		String titleText = "测个试啊";
		titleView.setText(titleText);

		descriptionView = new TextView(getContext());
		LayoutParams descriptionViewParams = new LayoutParams(descriptionWidth,
				descriptionTextHeight, Gravity.TOP);
		descriptionViewParams.leftMargin = descriptionCoordinatorX;
		descriptionViewParams.topMargin = descriptionCoordinatorY;
		descriptionView.setLayoutParams(descriptionViewParams);
		descriptionView.setBackgroundColor(Color.BLUE);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				descriptionTextHeight * 0.6F);
		String descriptionText = "测个试啊";
		descriptionView.setText(descriptionText);

		// Children are added in this order, so later ones draw over earlier ones where they
		// overlap.
		addView(iconView);
		addView(titleView);
		addView(descriptionView);
	}

	public View getIconView() {
		return iconView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getDescriptionView() {
		return descriptionView;
	}
}
