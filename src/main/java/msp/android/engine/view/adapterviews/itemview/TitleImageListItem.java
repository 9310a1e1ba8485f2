/*
 * Builds a gray horizontal row that holds a title TextView on the left and a square plain View on
 * the right. The constructor adds nothing: init must be called once with pixel sizes before the
 * row has children or the getters return non-null views. Every size and margin comes from the
 * caller's pixel arguments.
 */
package msp.android.engine.view.adapterviews.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class TitleImageListItem extends LinearLayout {
	
	private TextView titleView;
	private View descriptionView;
	
	public TitleImageListItem(Context context) {
		super(context);
	}
	
	public void init(int width, int height,int titleViewWidth,int titleViewHeight,int descriptionViewHeight,int margin) {
		BaseAutoFitApplication application = (BaseAutoFitApplication) getContext().getApplicationContext();
		application.getScreenCalculatorNoTitleBar();
		
		// The top margins for both children come from ViewCalculator.getCoordinatorOfCenter
		// applied to each child's height and the row height.
		int titleTopMargin = (int) ViewCalculator.getCoordinatorOfCenter(titleViewHeight, height);
		// In a horizontal LinearLayout this left margin counts from the title's right edge, so the
		// square ends margin px from the row's right edge. For width 480, square 40, title 200 and
		// margin 10: 480 - 40 - 200 - 20 = 220, the title spans 10..210 and the square spans
		// 430..470.
		int iconViewLeftMargin = (int) (width - descriptionViewHeight - titleViewWidth - 2f * margin);
		int iconTopMargin = (int) ViewCalculator.getCoordinatorOfCenter(descriptionViewHeight, height);
		
		setLayoutParams(new MarginLayoutParams(width, height));
		setBackgroundColor(Color.GRAY);
		setOrientation(HORIZONTAL);
		
		//title
		titleView = new TextView(getContext());
		LayoutParams titleTextViewParams = new LayoutParams(titleViewWidth, titleViewHeight);
		titleTextViewParams.leftMargin = margin;
		titleTextViewParams.topMargin = titleTopMargin;
		titleView.setLayoutParams(titleTextViewParams);
		titleView.setBackgroundColor(Color.BLUE);
		// The text size is in raw pixels at 60% of the title height, e.g. 30 px for a 50 px title.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleViewHeight * 0.6f);
		titleView.setText("测个试啊");
		
		//icon
		descriptionView = new View(getContext());
		// descriptionViewHeight sets both the width and the height, so this child is always
		// square.
		LayoutParams desciptionViewParams = new LayoutParams(descriptionViewHeight, descriptionViewHeight);
		desciptionViewParams.leftMargin = iconViewLeftMargin;
		desciptionViewParams.topMargin = iconTopMargin;
		descriptionView.setLayoutParams(desciptionViewParams);
		descriptionView.setBackgroundColor(Color.BLUE);
		
		// layout
		addView(titleView);
		addView(descriptionView);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public View getDescriptionView() {
		return descriptionView;
	}



}
