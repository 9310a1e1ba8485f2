/*
 * Lays out an ImageHintEditText and a square clear button in one horizontal row whose total width
 * is viewWidth. Construction only creates the row; init(viewWidth, viewHeight, buttonHeight)
 * builds both children, so the getters return null until it runs. Clicking the button empties the
 * inner EditText.
 */
package msp.android.engine.view.views.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.view.views.custombutton.CustomTextButton;

/** 带有清除按钮的编辑框 */
public class ClearableEditText extends LinearLayout{
	private ImageHintEditText hintEditText;
	private CustomTextButton clearButton;
	
	private Drawable normalDrawable;
	private Drawable touchDrawable;

	public ClearableEditText(Context context) {
		super(context);
	}

	public void init(int viewWidth, int viewHeight, int buttonHeight){
		// Loaded by asset name through the application's resource loader; the application context
		// must be an MSPCoreApplication.
		normalDrawable = ((MSPCoreApplication)(getContext().getApplicationContext())).getResourceLoader().getAssetsDrawableWithStream("clear_button_normal");
		touchDrawable = ((MSPCoreApplication)(getContext().getApplicationContext())).getResourceLoader().getAssetsDrawableWithStream("clear_button_touch");
		
		setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
		setBackgroundColor(Color.MAGENTA);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBaselineAligned(false);
		
		//初始化editText
		hintEditText = new ImageHintEditText(getContext());
		// The edit box gets the width left after the button: viewWidth 300 and buttonHeight 40
		// give a 260 by viewHeight box and a 40 by 40 button.
		hintEditText.init(viewWidth - buttonHeight, viewHeight);
		// Rebuilds the size that ImageHintEditText.init set as LinearLayout params, the type this
		// row lays out.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(hintEditText.getLayoutParams());
		hintEditText.setLayoutParams(lp);
		hintEditText.setBackgroundDrawable(((MSPCoreApplication)(getContext().getApplicationContext())).getResourceLoader().getAssetsDrawableWithStream("edittext_common_background")); //设置EdittextView的背景
		
		//初始化按钮
		clearButton = new CustomTextButton(getContext());
		LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(buttonHeight, buttonHeight);
		clearButton.setLayoutParams(lpButton);
		// Replaces the common background that the button's own init installed.
		clearButton.setBackgroundStateDrawable(normalDrawable, touchDrawable);
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hintEditText.getEditText().setText("");
			}
		});
		
		this.addView(hintEditText);
		this.addView(clearButton);
	}
	
	/** 获取 */
	public ImageHintEditText getImageHintEditText() {
		return hintEditText;
	}

	/** 获取 */
	public CustomTextButton getClearButton() {
		return clearButton;
	}
}
