/*
 * Builds a fixed-height row in its constructor: a title TextView and a horizontal container that
 * holds a CustomSwitch, both placed by margins inside a FrameLayout. Design values pass through
 * the application's screen calculator to become pixels. The container pushes the switch to its
 * right edge, so the switch lines up on the right whatever width the container has. The getters
 * return the title and the switch, but not the container.
 */
package msp.android.engine.view.adapterviews.itemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.view.views.CustomSwitch;

/**
 * The container uses Gravity.RIGHT, not END, which this lint suppression covers.
 */
@SuppressLint("RtlHardcoded")
public class TitleSwitchListItem extends FrameLayout {
	private TextView titleView;
	private LinearLayout switchContainer;
	private CustomSwitch customSwitch;
	
	public TitleSwitchListItem(Context context) {
		super(context);
		BaseAutoFitApplication application = (BaseAutoFitApplication) getContext().getApplicationContext();
		BaseAndroidScreenCalculator calculator = application.getScreenCalculatorNoTitleBar();
		
		//common
		int viewHeight = calculator.getPxHeightY(52f);
		
		//title view
		int titleViewWidth = calculator.getPxWidthX(100f);
		int titleViewHeight = calculator.getPxHeightY(30f);
		// The title spans 15..115 design units horizontally.
		int leftMargin1 = calculator.getPxWidthX(15f);
		int title2TopMargin = (int) ViewCalculator.getCoordinatorOfCenter(titleViewHeight, viewHeight);
		
		//switch view
		int switchViewWidth = calculator.getPxWidthX(175f);
		int switchViewHeight = calculator.getPxHeightY(30f);
		// The container starts 15 units after the title's right edge and spans 130..305 units.
		int leftMargin2 = calculator.getPxWidthX(130f);
		// The container's top offset comes from ViewCalculator.getCoordinatorOfCenter, using its
		// height and the row height.
		int clock1TopMargin = (int) ViewCalculator.getCoordinatorOfCenter(switchViewHeight, viewHeight);
		
		//parent view
		setLayoutParams(new MarginLayoutParams(-1, viewHeight));
		setBackgroundColor(Color.GRAY);
		
		//title
		titleView = new TextView(getContext());
		LayoutParams titleViewParams = new LayoutParams(titleViewWidth, titleViewHeight, Gravity.TOP);
		titleViewParams.leftMargin = leftMargin1;
		titleViewParams.topMargin = title2TopMargin;
		titleView.setLayoutParams(titleViewParams);
		titleView.setBackgroundColor(Color.BLUE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleViewHeight * 0.6f);
		titleView.setText("测个试啊");
		
		//switch_container
		switchContainer = new LinearLayout(getContext());
		switchContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Right gravity pins the 60-unit switch to the container's right end, leaving the
		// container's left 115 units empty and blue.
		switchContainer.setGravity(Gravity.RIGHT);
		LayoutParams containerParams = new LayoutParams(switchViewWidth, switchViewHeight, Gravity.TOP);
		containerParams.leftMargin = leftMargin2;
		containerParams.topMargin = clock1TopMargin;
		switchContainer.setLayoutParams(containerParams);
		switchContainer.setBackgroundColor(Color.BLUE);
		
		//switch
		customSwitch = new CustomSwitch(getContext(), false);
		// The switch is 60 units wide and takes the container's full 30-unit height through
		// MATCH_PARENT.
		customSwitch.setLayoutParams(
				new LinearLayout.LayoutParams(
						calculator.getPxWidthX(60f), 
						LinearLayout.LayoutParams.MATCH_PARENT));
		switchContainer.addView(customSwitch);
		
		addView(titleView);
		addView(switchContainer);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public CustomSwitch getSwitch() {
		return customSwitch;
	}
	
}
