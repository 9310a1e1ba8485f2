/*
 * Lays out a square hint image and an EditText side by side, with pixel sizes derived from the
 * width and height passed to init. Construction creates no children; init must run before the
 * getters or setHintImageShow, which use the views it makes.
 */
package msp.android.engine.view.views.edittext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

/**
 * 带提示图标的编辑框
 */
public class ImageHintEditText extends LinearLayout {
	private BaseAndroidScreenCalculator calculator;
	private int width = -10;
	private int height = -10;
	private View hintImageView;
	private EditText editText;
	private boolean hintImageShown = true; //记录图标是否显示

	public ImageHintEditText(Context context) {
		super(context);
	}
	public ImageHintEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void init(int viewWidth, int viewHeight){
		// The application context must be a BaseAutoFitApplication, or this cast throws
		// ClassCastException.
		calculator = ((BaseAutoFitApplication)getContext().getApplicationContext()).getDefaultScreenCalculator();
		this.width = viewWidth;
		this.height = viewHeight;
		int dx = calculator.getPxWidthX(5.0f);
		// Half the height, rounded: height 61 gives 30.5 + 0.5 = 31, and height 60 gives 30.
		final int hintImageWidth = (int) (this.height / 2.0f + 0.5f);
		final int hintImageHeight = hintImageWidth;
		// The edit box takes what is left after the image and the gap; with width 260, image 30
		// and dx 5 it is 225.
		final int editTextWidth = this.width - hintImageWidth - dx ;
		final int editTextHeight = this.height;
		
		setLayoutParams(new ViewGroup.LayoutParams(this.width, this.height));
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBaselineAligned(false);
		//初始化图标参数
		hintImageView = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(hintImageWidth, hintImageHeight);// 生成图标Layout
		hintImageView.setLayoutParams(lp);
		hintImageView.setBackgroundColor(Color.CYAN);
		//初始化editText
		editText = new EditText(getContext());
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(editTextWidth, editTextHeight);// 生成编辑框Layout
		lp1.leftMargin = dx;
		editText.setLayoutParams(lp1);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setBackgroundColor(Color.TRANSPARENT);
		// Must come after hintImageView is created, since setHintImageShow dereferences it.
		setHintImageShow(true); //默认显示提示图标
		
		this.addView(hintImageView);
		this.addView(editText);
		
	}
	
	public View getHintImageView() {
		return hintImageView;
	}

	public EditText getEditText() {
		return editText;
	}
	
	public boolean isHintImageShow(){
		return hintImageShown;
	}
	
	public void setHintImageShow(boolean need){
		hintImageShown = need;
		if(hintImageShown){
			hintImageView.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so the hidden image takes no space in the row.
			hintImageView.setVisibility(View.GONE);
		}
	}

}
