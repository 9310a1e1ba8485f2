package msp.android.engine.view.adapterviews.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class ImageTextListItem extends FrameLayout {
	private View iconView;
	private TextView tipView;
	/**
	 * Field initializers run after super(context), so getContext() is already set. The application
	 * must be a BaseAutoFitApplication.
	 */
	private BaseAndroidScreenCalculator screenCalculator = ((BaseAutoFitApplication) getContext().getApplicationContext())
			.getScreenCalculatorNoTitleBar();

	public ImageTextListItem(Context context) {
		super(context);
		// Design units are converted to pixels here. MATCH_PARENT is a flag and passes through
		// unconverted. The text box is 30 units tall.
		layoutChildren(MarginLayoutParams.MATCH_PARENT,
				screenCalculator.getPxHeightY(ItemFinalVariables.CONTACT_LIST_ITEM_COMMON_HEIGHT),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_IMAGE_COMMON_LENGTH),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_IMAGE_COMMON_COORDINATOR_X),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_DESCRIPTION_COMMON_WIDTH),
				screenCalculator.getPxHeightY(30),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_DESCRIPTION_COMMON_COORDINATOR_X));
	}

	/**
	 * All size and position arguments are taken as pixels, unlike the detail item, which converts
	 * its own.
	 */
	public ImageTextListItem(Context context, int sessionListWidth, int sessionListHeight,
			int iconLength, int iconCoordinatorX, int textWidth, int textHeight,
			int textCoordinatorX) {
		super(context);
		layoutChildren(sessionListWidth, sessionListHeight, iconLength, iconCoordinatorX,
				textWidth, textHeight, textCoordinatorX);
	}

	/**
	 * 根据传来的参数完成子view的位置,大小,尺寸的布局
	 */
	private void layoutChildren(int sessionListWidth, int sessionListHeight, int iconLength,
			int iconCoordinatorX, int textWidth, int textHeight, int textCoordinatorX) {
		int coordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(iconLength, sessionListHeight);
        int textCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(textHeight, sessionListHeight);
        
    	setLayoutParams(new ViewGroup.LayoutParams(sessionListWidth, sessionListHeight));
		setBackgroundColor(Color.GREEN);
		
		iconView = new View(getContext());
		// Children use TOP gravity, so each top margin is an offset from the row's top edge.
		LayoutParams iconViewParams = new LayoutParams(iconLength, iconLength, Gravity.TOP);
		iconViewParams.leftMargin = iconCoordinatorX;
		iconViewParams.topMargin = coordinatorY;
		iconView.setLayoutParams(iconViewParams);
		iconView.setBackgroundColor(Color.BLUE);

		tipView = new TextView(getContext());
		LayoutParams tipViewLayoutParams = new LayoutParams(textWidth, textHeight, Gravity.TOP);
		tipViewLayoutParams.leftMargin = textCoordinatorX;
		tipViewLayoutParams.topMargin = textCoordinatorY;
		tipView.setLayoutParams(tipViewLayoutParams);
		tipView.setBackgroundColor(Color.BLUE);
		// Font size is 60% of the box height, e.g. a 50 px box gives 30 px text.
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight * 0.6F);
		String text = "测个试~么么哒~";
		tipView.setText(text);

		addView(iconView);
		addView(tipView);
	}

	/**
	 * 也可以直接这样获取View,保持一致
	 * ImageTextListItem item = (ImageTextListItem) child;
	 * View v = item.getIconView();
	 */
	public View getIconView() {
		return iconView;
	}

	public TextView getTipView() {
		return tipView;
	}
}
