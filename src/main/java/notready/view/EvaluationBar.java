/*
 * A horizontal bar holding a time label and two buttons, built only when init is called after
 * construction. init splits the given width into fixed fractions and wires each button's click to
 * the listener set by setOnEvaluationClickListener.
 */
package notready.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.view.views.custombutton.CustomTextButton;

/**
 * 评论操作bar
 */
public class EvaluationBar extends LinearLayout{
	private BaseAndroidScreenCalculator screenCalculator;
	
	/**
	 * Read at click time, so it may be set before or after init; while it is null, clicks do
	 * nothing.
	 */
	private OnEvaluationClickListener evaluationClickListener;
	
	/** 发布时间/距离 */
	private TextView timeShowView;
	/** 赞 */
	private CustomTextButton attentionButton;
	/** 评论 */
	private CustomTextButton evaluateButton;
	
	
	public EvaluationBar(Context context) {
		super(context);
	}
	
	public EvaluationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Reads the calculator from the application context, which must be a BaseAutoFitApplication;
	 * all sizes come from the width and height passed in.
	 */
	public void init(int width,int height){
		this.screenCalculator = ((BaseAutoFitApplication)this.getContext().getApplicationContext()).getDefaultScreenCalculator(); 
		
		// A quarter of the bar width. The time label takes half and each button a quarter, so
		// width 400 gives 200, 100 and 100.
		int bubbleWidth = (int) (0.25f*width);
		
		//初始化组件内部视图、参数
		this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		this.timeShowView = new TextView(this.getContext());
		LayoutParams timeShowViewParams = new LayoutParams((int) (0.5f*width),height);
		this.timeShowView.setLayoutParams(timeShowViewParams);
		this.timeShowView.setText("16小时前");
		
		
		this.attentionButton = new CustomTextButton(this.getContext());
		LayoutParams attentionButtonParams = new LayoutParams((int) (0.25f*width),height);
		this.attentionButton.setLayoutParams(attentionButtonParams);
		this.attentionButton.getIconView().setText("赞");
		this.attentionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null!=evaluationClickListener){
					evaluationClickListener.onAttentionButtonClick(attentionButton);
				}
			}
		});
		
		this.evaluateButton = new CustomTextButton(this.getContext());
		LayoutParams evaluateButtonParams = new LayoutParams(bubbleWidth,height);
		this.evaluateButton.setLayoutParams(evaluateButtonParams);
		this.evaluateButton.getIconView().setText("评论");
		// Same null check as the attention button, forwarding to onEvaluationButtonClick.
		this.evaluateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null!=evaluationClickListener){
					evaluationClickListener.onEvaluationButtonClick(evaluateButton);
				}
			}
		});
		
		//将视图、控件加入容器
		this.addView(this.timeShowView);
		// Children are added as time label, attention button, then evaluate button, which fixes
		// their left-to-right order.
		this.addView(this.attentionButton);
		this.addView(this.evaluateButton);
		
	}
	
	

	public TextView getTimeShowView() {
		return timeShowView;
	}

	public CustomTextButton getAttentionButton() {
		return attentionButton;
	}

	public CustomTextButton getEvaluateButton() {
		return evaluateButton;
	}



	public void setOnEvaluationClickListener(OnEvaluationClickListener l){
		this.evaluationClickListener = l;
	}
	
	/**
	 * 评论操作按钮点击监听
	 */
	public static interface OnEvaluationClickListener{
		
		/**
		 * 赞按钮点击回调
		 * 
		 * @param attentionButton
		 */
		public void onAttentionButtonClick(CustomTextButton attentionButton);
		/**
		 * 评论按钮点击回调
		 * 
		 * @param evaluateButton
		 */
		public void onEvaluationButtonClick(CustomTextButton evaluateButton);
	}
	
}
