/*
 * Builds a fixed-height row in its constructor: a title TextView and a StateButton placed at set
 * offsets inside a FrameLayout. Every size is a design value turned into pixels by the
 * application's no-title-bar screen calculator, so the layout scales with the screen. The getters
 * expose both children so an adapter can set real text and state.
 */
package msp.android.engine.view.adapterviews.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.view.views.StateButton;

public class TitleStateButtonListItem extends FrameLayout {
	
	private TextView titleView;
	private StateButton stateButton;
	
	public TitleStateButtonListItem(Context context) {
		super(context);
		
		BaseAutoFitApplication application = (BaseAutoFitApplication) getContext().getApplicationContext();
		BaseAndroidScreenCalculator calculator = application.getScreenCalculatorNoTitleBar();
		
		//common
		int viewHeight = calculator.getPxHeightY(52f);
		
		//title view
		int titleViewWidth = calculator.getPxWidthX(230f);
		int titleViewHeight = calculator.getPxHeightY(35f);
		// Left inset of the title. The title ends at 5 + 230 = 235 design units.
		int leftMargin1 = calculator.getPxWidthX(5f);
		// The top offset comes from ViewCalculator.getCoordinatorOfCenter, using the title height
		// and the 52-unit row height.
		int title2TopMargin = (int) ViewCalculator.getCoordinatorOfCenter(titleViewHeight, viewHeight);
		

		//state button
		int stateButtonWidth = calculator.getPxWidthX(75f);
		int stateButtonHeight = calculator.getPxHeightY(35f);
		// The button starts at 240 units, which leaves a 5-unit gap after the title's 235-unit
		// right edge. It ends at 240 + 75 = 315 units. Widen the title only together with this
		// value.
		int leftMargin2 = calculator.getPxWidthX(240f);
		int clock1TopMargin = (int) ViewCalculator.getCoordinatorOfCenter(stateButtonHeight, viewHeight);
		
		//parent view
		setLayoutParams(new MarginLayoutParams(-1, viewHeight));
		setBackgroundColor(Color.GRAY);
		
		//title
		titleView = new TextView(getContext());
		// With TOP gravity in a FrameLayout, the left and top margins act as absolute offsets from
		// the row's top-left corner. This is how the children are positioned, since FrameLayout
		// stacks children and doesn't lay them out in sequence.
		LayoutParams titleViewParams = new LayoutParams(titleViewWidth, titleViewHeight, Gravity.TOP);
		titleViewParams.leftMargin = leftMargin1;
		titleViewParams.topMargin = title2TopMargin;
		titleView.setLayoutParams(titleViewParams);
		titleView.setBackgroundColor(Color.BLUE);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// The text size is in pixels at 60% of the title height.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleViewHeight * 0.6f);
		titleView.setText("测个试啊");

		stateButton = new StateButton(getContext());
		LayoutParams stateButtonParams = new LayoutParams(stateButtonWidth, stateButtonHeight, Gravity.TOP);
		stateButtonParams.leftMargin = leftMargin2;
		stateButtonParams.topMargin = clock1TopMargin;
		stateButton.setLayoutParams(stateButtonParams);
		stateButton.setButtonText("呵呵");
		stateButton.setStateTextText("嗯呢咩");
		
		addView(titleView);
		addView(stateButton);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public StateButton getStateButton() {
		return stateButton;
	}
	
}
