/*
 * Builds a gray horizontal row of two TextViews, a title and a detail. Nothing is built until init
 * is called with pixel sizes. The detail view takes whatever width is left after the title, the
 * gap and equal left and right margins, so one init call fully determines the layout.
 */
package msp.android.engine.view.adapterviews.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class TitleTextDetailListItem extends LinearLayout {
	
	private TextView titleView;
	private TextView descriptionView;
	
	public TitleTextDetailListItem(Context context) {
		super(context);
	}

	public void init(int width, int height, int titleViewWidth, int leftMargin, int topMargin, int gap) {
		BaseAutoFitApplication application = (BaseAutoFitApplication) getContext().getApplicationContext();
		application.getScreenCalculatorNoTitleBar();
		// Remaining width with a matching right margin. For width 480, leftMargin 10, title 150
		// and gap 8: 480 - 10 - 150 - 8 - 10 = 302, so the detail spans 168..470.
		int detailViewWidth  = width - leftMargin -titleViewWidth - gap -leftMargin;
		
		setLayoutParams(new MarginLayoutParams(width, height));
		setBackgroundColor(Color.GRAY);
		setOrientation(HORIZONTAL);
		
		//title
		titleView = new TextView(getContext());
		// Both children use the full row height, and the text size of each is 60% of that height
		// in pixels.
		LayoutParams titleViewParams = new LayoutParams(titleViewWidth, height);
		titleViewParams.leftMargin = leftMargin;
		titleViewParams.topMargin = topMargin;
		titleView.setLayoutParams(titleViewParams);
		titleView.setBackgroundColor(Color.BLUE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.6f);
		titleView.setText("测个试啊");
		
		descriptionView = new TextView(getContext());
		LayoutParams detailViewParams = new LayoutParams(detailViewWidth, height);
		// In the horizontal LinearLayout, gap is measured from the title's right edge.
		detailViewParams.leftMargin = gap;
		detailViewParams.topMargin = topMargin;
		descriptionView.setLayoutParams(detailViewParams);
		descriptionView.setBackgroundColor(Color.BLUE);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.6f);
		descriptionView.setText("测个试~么么哒~");
		
		addView(titleView);
		addView(descriptionView);
	}
	
	public TextView getTitleView() {
		return titleView;
	}
	public TextView getDescriptionView() {
		return descriptionView;
	}

}
