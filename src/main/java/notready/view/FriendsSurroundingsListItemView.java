/*
 * One row of a friends surroundings list: a square date box on the left and a
 * SingleDaySurroundingsListView beside it, laid out horizontally. Nothing is built until init
 * runs, which stores the date, sizes everything through the application's screen calculator and
 * fills the inner list.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class FriendsSurroundingsListItemView  extends LinearLayout{
	private BaseAndroidScreenCalculator screenCalculator;
	/** 日期展示 */
	private TextView dateShowView;
	/** 展现当日周边列表 */
	private SingleDaySurroundingsListView singleDaySurroundingsListView;

	/** 当前哪一天 */
	private Integer date; 
	
	public FriendsSurroundingsListItemView(Context context) {
		super(context);
	}
	
	public FriendsSurroundingsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void init(Integer date){
		this.screenCalculator = ((BaseAutoFitApplication)this.getContext().getApplicationContext()).getDefaultScreenCalculator(); 
		
		this.date = date;
		
		// Left gap before the date box, 5 scaled units.
		int lF = this.screenCalculator.getPxWidthX(5f);
		
		int dW = this.screenCalculator.getPxWidthX(50);
		
		//初始化组件内部视图、参数
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		
		
		this.dateShowView = new TextView(this.getContext());
		// The date box is square, 50 scaled units on each side.
		LayoutParams dateShowViewParams = new LayoutParams(dW,dW);
		dateShowViewParams.leftMargin = lF;
		this.dateShowView.setLayoutParams(dateShowViewParams);
		
		
		this.dateShowView.setBackgroundColor(Color.BLUE);

		
		// The inner list receives five entries of 1, so it gets five items whatever the date.
		ArrayList<Integer> dataList = new ArrayList<Integer>();
		dataList.add(1);
		
		dataList.add(1);
		dataList.add(1);
		dataList.add(1);
		dataList.add(1);
		this.singleDaySurroundingsListView = new  SingleDaySurroundingsListView(this.getContext());
		// Full width and wrap-content height let the inner list take the space beside the date box
		// and grow with its rows.
		LayoutParams singleDaySurroundingsListViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	
		this.singleDaySurroundingsListView.setLayoutParams(singleDaySurroundingsListViewParams);
		this.singleDaySurroundingsListView.init(dataList);
		
		//将视图、控件加入容器
		this.addView(this.dateShowView);
		this.addView(this.singleDaySurroundingsListView);

		

	}

	public View getDateShowView() {
		return dateShowView;
	}

	public SingleDaySurroundingsListView getSingleDaySurroundingsListView() {
		return singleDaySurroundingsListView;
	}
	
	
}
