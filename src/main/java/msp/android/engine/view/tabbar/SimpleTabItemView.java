package msp.android.engine.view.tabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.view.views.NewSignView;

/**
 * {@code SimpleTabItemView} supports a simple tab item style, which includes an icon, a tip text and a new sign in its appearance. It can record the 
 * selected state by the user event to draw its appearance, the common appearance of a tab is gray or white which is the normal state and the light 
 * blue which is the selected state.
 */
public class SimpleTabItemView extends FrameLayout implements SimpleTabItemStyle {

	private static final String SOURCE_FILE_NAME = "SimpleTabItemView.java";
	private static final boolean DEBUG = false;
	
	private LinearLayout contentLayout;
	
	private View iconView;
	
	private TextView tipTextView;

	private NewSignView signIsNewView;
	
	private int tabHeight = 0;
	
	private int signSize, iconSize = 0;
	
	private Drawable normalDrawable = null, selectedDrawable = null;
	
	public static final int DEFAULT_COLOR_TAB_NORMAL_TEXT = 0xFF666666;
	
	public static final int DEFAULT_COLOR_TAB_SELECTED_TEXT = 0xFF5684B6;
	
	private static final int BACKGROUND_COLOR = 0xFFF2F2F2;
	
	public SimpleTabItemView(Context context) {
		super(context);
	}

	public SimpleTabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * SimpleTabItemView's initialization
	 * 
	 * @param tabWidth
	 * 				tab view item's width
	 * @param tabHeight
	 * 				tab view item's height, used as the base height to create sub views's height or width
	 * @param normalDrawable
	 * 				tab icon's normal background drawable
	 * @param selectedDrawable
	 * 				tab icon's selected background drawable
	 * @param tipText
	 * 				tab tip text
	 */
	public void init(int tabWidth, int tabHeight, Drawable normalDrawable, Drawable selectedDrawable, String tipText) {
		contentLayout = new LinearLayout(getContext());
		
		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.TOP);
		contentLayout.setLayoutParams(contentParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		this.tabHeight = tabHeight;
				
		setBackgroundColor(BACKGROUND_COLOR);
		
		this.normalDrawable = normalDrawable;
		this.selectedDrawable = selectedDrawable;
		
		// icon image view init //
		
		iconSize = (int) (Math.min(Math.abs(tabWidth), Math.abs(tabHeight)) * 0.65f + 0.5f);
		
		iconView = new View(getContext());
		LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		iconViewParams.gravity = Gravity.CENTER_HORIZONTAL;
		iconView.setLayoutParams(iconViewParams);
		iconView.setBackgroundDrawable(normalDrawable);
		
		// tip text view init //
				
		int tipTextHeight = (int) (SimpleTabItemView.this.tabHeight * 0.35f + 0.5f);
		
		tipTextView = new TextView(getContext());
		
		LinearLayout.LayoutParams tipTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tipTextHeight);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text is 65% of its row in pixels, about 19
		// px for a 29 px row.
		tipTextView.setTextSize(0, tipTextHeight * 0.65f);
		
		tipTextView.setGravity(Gravity.CENTER);
		tipTextView.setLayoutParams(tipTextViewParams);
		
		tipTextView.setText(tipText);
		
		tipTextView.setTextColor(DEFAULT_COLOR_TAB_NORMAL_TEXT);
		
		// new sign is new view init //
		
		signSize = (int) (tabWidth * 0.3f + 0.5f);
		
		signIsNewView = new NewSignView(getContext());
		
		FrameLayout.LayoutParams signIsNewViewParams = new FrameLayout.LayoutParams(signSize, signSize, Gravity.TOP);
		signIsNewViewParams.leftMargin = tabWidth - signSize - (int) (tabWidth * 0.1f + 0.5f);
		signIsNewViewParams.topMargin = 0;
		signIsNewView.setLayoutParams(signIsNewViewParams);
		
		contentLayout.addView(iconView);
		contentLayout.addView(tipTextView);
		
		SimpleTabItemView.this.addView(contentLayout);
		// Added after the content so the sign draws on top of the icon and text.
		SimpleTabItemView.this.addView(signIsNewView);
		
		setNewSignNumber(0);
	}

	@Override
	public void setSelectState(boolean selectState) {
		if (selectState) {
			iconView.setBackgroundDrawable(selectedDrawable);
			tipTextView.setTextColor(DEFAULT_COLOR_TAB_SELECTED_TEXT);
		} else {
			iconView.setBackgroundDrawable(normalDrawable);
			tipTextView.setTextColor(DEFAULT_COLOR_TAB_NORMAL_TEXT);
		}
	}
	
	/**
	 * Set the number shown in the new sign at the top right corner.
	 * 
	 * @param newSignNum
	 */
	public void setNewSignNumber(int newSignNum) {
		signIsNewView.setNewSignNumber(newSignNum);
		
		return ;
	}

	public int getMaxNewSign() { return signIsNewView.getMaxNewSign(); }

	public void setMaxNewSign(int maxNewSign) {
		signIsNewView.setMaxNewSign(maxNewSign);
		
		return ;
	}
	
	public View getIconView() { return iconView; }
	
	public TextView getTipTextView() { return tipTextView; }
	
	public NewSignView getSignIsNewView() { return signIsNewView; }

}
