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
import msp.android.engine.view.views.StateButton;

public class ImageTittleStateButtonListItem extends FrameLayout {
	private View iconView;
	private TextView titleView;
	private StateButton stateButton;

	/**
	 * All sizes are fixed design units converted to pixels; this row has no constructor that takes
	 * sizes.
	 */
	public ImageTittleStateButtonListItem(Context context) {
		super(context);
		BaseAndroidScreenCalculator screenCalculator = ((BaseAutoFitApplication) getContext()
				.getApplicationContext()).getScreenCalculatorNoTitleBar();
		int sessionListHeight = screenCalculator.getPxHeightY(52);
		// The icon side comes from the width scale, so it stays square.
		int iconLength = screenCalculator.getPxWidthX(42);
		int iconCoordinatorX = screenCalculator.getPxWidthX(5);
		int iconCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(iconLength,
				sessionListHeight);
		
		int textWidth = screenCalculator.getPxWidthX(180);
		int textHeight = screenCalculator.getPxHeightY(35);
		// Across the row in design units: icon 5 to 47, title 55 to 235, button 240 to 315.
		int textCoordinatorX = screenCalculator.getPxWidthX(55);
		int textCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(textHeight,
				sessionListHeight);
		
		int stateButtonWidth = screenCalculator.getPxWidthX(75);
		// The button and title share the 35-unit height, so they get the same vertical offset.
		int stateButtonHeight = screenCalculator.getPxHeightY(35);
		int stateButtonCoordinatorX = screenCalculator.getPxWidthX(240);
		int stateButtonCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(stateButtonHeight,
				sessionListHeight);
		
		
		// The width fills the parent; the 52-unit height is fixed.
		setLayoutParams(new MarginLayoutParams(MarginLayoutParams.FILL_PARENT, sessionListHeight));
		setBackgroundColor(Color.GRAY);

        
		iconView = new View(getContext());

		LayoutParams iconViewParams = new LayoutParams(iconLength, iconLength, Gravity.TOP);
		iconViewParams.leftMargin = iconCoordinatorX;
		iconViewParams.topMargin = iconCoordinatorY;
		iconView.setLayoutParams(iconViewParams);
		iconView.setBackgroundColor(Color.BLUE);

		titleView = new TextView(getContext());
		LayoutParams tipViewLayoutParams = new LayoutParams(textWidth, textHeight, Gravity.TOP);
		tipViewLayoutParams.leftMargin = textCoordinatorX;
		tipViewLayoutParams.topMargin = textCoordinatorY;
		titleView.setLayoutParams(tipViewLayoutParams);
		titleView.setBackgroundColor(Color.BLUE);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// Font size is 60% of the title box height.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight * 0.6F);
		String titleText = "测个试啊";
		titleView.setText(titleText);

		stateButton = new StateButton(getContext());
		LayoutParams stateButtonLayoutParams = new LayoutParams(stateButtonWidth, stateButtonHeight, Gravity.TOP);
		stateButtonLayoutParams.leftMargin = stateButtonCoordinatorX;
		stateButtonLayoutParams.topMargin = stateButtonCoordinatorY;
		stateButton.setLayoutParams(stateButtonLayoutParams);
		stateButton.setBackgroundColor(Color.BLUE);
		stateButton.setButtonText("呵呵");
		stateButton.setStateTextText("嗯呢咩");

		addView(iconView);
		addView(titleView);
		addView(stateButton);
	}


	public View getIconView() {
		return iconView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public StateButton getStateButton() {
		return stateButton;
	}
}
