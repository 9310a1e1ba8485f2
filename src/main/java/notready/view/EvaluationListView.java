/*
 * A vertical list of comment rows, each row built as an AutoWrapGridView of short text pieces so
 * that long lines wrap. init takes the data list, sizes itself to 320 scaled units wide, and gives
 * a CustomListView a filler whose buildItemView assembles every row. The text of a row is picked
 * from its position alone.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.view.adapterviews.BaseCustomAdapterViewItem;
import msp.android.engine.view.adapterviews.CustomListView;
import msp.android.engine.view.adapterviews.CustomListViewItem;
import msp.android.engine.view.adapterviews.CustomViewFiller;

/**
 * 评论列表
 */
public class EvaluationListView  extends LinearLayout{
	private BaseAndroidScreenCalculator screenCalculator;
	
	private ArrayList<Integer> dataList = new ArrayList<Integer>();
	/** 用户评论列表 */
	private CustomListView<Integer> evaluationDataListView;
	
	public EvaluationListView(Context context) {
		super(context);
	}
	
	public EvaluationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Must be called after construction, because the constructors build nothing. The application
	 * context has to be a BaseAutoFitApplication for the calculator cast.
	 */
	public void init(ArrayList<Integer> dataList){
		this.screenCalculator = ((BaseAutoFitApplication)this.getContext().getApplicationContext()).getDefaultScreenCalculator(); 
		
		this.setOrientation(LinearLayout.VERTICAL);
		
		this.dataList = dataList;
		
		int width = this.screenCalculator.getPxWidthX(320);
		
		this.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		
		this.evaluationDataListView = new CustomListView<Integer>(this.getContext());
		
		// The filler's createItem casts each data object to Integer, so the list must hold
		// Integers; the final null argument is passed through to CustomListView.init.
		this.evaluationDataListView.init(this.dataList,new CustomViewFiller() {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public BaseCustomAdapterViewItem<?> createItem(Context context, int currentPosition, Object data, ViewGroup parent) {
				return buildItemView(context, currentPosition, (Integer) data, parent);
			}
			
			
			/**
			 * 你可以在这里创建单个list item view
			 * 
			 * @param context
			 *            your context
			 * @param currentPosition
			 *            current position of item view
			 * @param data
			 *            item data
			 * @param parent
			 *            the child group No need to bind it into child group.
			 * @return Get the instance of this @{link BaseCustomAdapterViewItem}
			 */
			public BaseCustomAdapterViewItem<Integer> buildItemView( Context context, int currentPosition,Integer data, ViewGroup parent)
			{
				ArrayList<String> dataSet = new ArrayList<String>();
				// Position modulo 4 picks one of four token lists, two of them with a reply token;
				// position 5 gives remainder 1 and so the four-token list.
				if(0==currentPosition%4){
					dataSet.add("123");
					dataSet.add(":");
					dataSet.add("sdgsdgf随碟附送打发的师傅加拉塞克的减肥卡三等奖弗拉三等奖飞");
				}else if(1==currentPosition%4){
					dataSet.add("123");
					dataSet.add("回复");
					dataSet.add("asd");
					dataSet.add("12323随碟附送打发的师傅加拉塞克的减肥卡三等奖弗拉三等奖飞");
				}else if(2==currentPosition%4){
					dataSet.add("asd");
					dataSet.add("hjmmjhm随碟附送打发的师傅加拉塞克的减肥卡三等奖弗拉三等奖飞");
				}else{
					dataSet.add("asd");
					dataSet.add("回复");
					dataSet.add("123");
					dataSet.add("rtyhrth随碟附送打发的师傅加拉塞克的减肥卡三等奖弗拉三等奖飞");
				}
				

				
				
				
				// Each row gets its own wrapping view, as wide as the list, so every token becomes
				// a separate TextView that moves to the next line when the row is full.
				AutoWrapGridView<String>autoWrapDataView = new AutoWrapGridView<String>(EvaluationListView.this.getContext());
				
				autoWrapDataView.setLayoutParams(new FrameLayout.LayoutParams(screenCalculator.getPxWidthX(320), ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.TOP));
				autoWrapDataView.setBackgroundColor(Color.CYAN);
				
				autoWrapDataView.init(dataSet, new AutoWrapGridView.AutoWrapViewCreator<String>() {
					@Override
					public View onViewCreate(String dataItem, int position) {

						return createTextView(dataItem, position);

					}
					
					
					/**
					 * 创建文本框
					 * 
					 * @param str
					 * @param position
					 * @return
					 */
					public View createTextView(String str,int position){
						
						TextView textView = new TextView(EvaluationListView.this.getContext());
						
						ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
						
						// COMPLEX_UNIT_PX makes the value raw pixels, so the calculator's scaled
						// result is used without further density conversion.
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenCalculator.getPxWidthX(15));
						textView.setText(str);
						textView.setLayoutParams(params);
						
						return textView;
					}
					
				});
				
				
				
				
				// The wrapping view is placed in a CustomListViewItem, the item type the list
				// expects back from the filler.
				BaseCustomAdapterViewItem<Integer> itemView = new CustomListViewItem<Integer>(autoWrapDataView);
				
				return itemView;
			}
			
		}, null);
		
		
		
		
		
		this.addView(this.evaluationDataListView);
		
	}

	public CustomListView<Integer> getEvaluationDataListView() {
		return evaluationDataListView;
	}
	
	
	
	
	
}
