package msp.android.engine.view.adapterviews.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class ImageTittleCheckBoxListItem extends FrameLayout {
	private View iconView;
	private TextView titleView;
	private CheckBox checkBox;

	/**
	 * Every size here is fixed in design units and converted to pixels; no constructor takes
	 * custom sizes.
	 */
	public ImageTittleCheckBoxListItem(Context context) {
		super(context);
		BaseAndroidScreenCalculator screenCalculator = ((BaseAutoFitApplication) getContext()
				.getApplicationContext()).getScreenCalculatorNoTitleBar();
		int sessionListHeight = screenCalculator.getPxHeightY(52);
		// The icon and checkbox sides use the width scale only, which keeps both square.
		int iconLength = screenCalculator.getPxWidthX(42);
		int iconCoordinatorX = screenCalculator.getPxWidthX(5);
		int iconCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(iconLength,
				sessionListHeight);
		
		int textWidth = screenCalculator.getPxWidthX(220);
		int textHeight = screenCalculator.getPxHeightY(35);
		// Across the row in design units: icon 5 to 47, title 55 to 275, checkbox 275 to 315.
		int textCoordinatorX = screenCalculator.getPxWidthX(55);
		int textCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(textHeight,
				sessionListHeight);
		
		int checkLength = screenCalculator.getPxWidthX(40);
		int checkCoordinatorX = screenCalculator.getPxWidthX(275);
		int checkCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(checkLength,
				sessionListHeight);
		
		
		// The width fills the parent; the height is the converted 52 units.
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
		// CENTER_VERTICAL centres the text inside its 35-unit box, while the box itself is centred
		// in the row.
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// The font is 60% of the title box height.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight * 0.6F);
		String titleText = "测个试啊";
		titleView.setText(titleText);

		checkBox = new CheckBox(getContext());
		LayoutParams checkBoxLayoutParams = new LayoutParams(checkLength, checkLength, Gravity.TOP);
		checkBoxLayoutParams.leftMargin = checkCoordinatorX;
		checkBoxLayoutParams.topMargin = checkCoordinatorY;
		checkBox.setLayoutParams(checkBoxLayoutParams);
		checkBox.setGravity(Gravity.CENTER);

		addView(iconView);
		addView(titleView);
		addView(checkBox);
	}


	public View getIconView() {
		return iconView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}
}
