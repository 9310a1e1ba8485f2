package msp.android.engine.view.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.view.views.custombutton.CustomTextButton;

/**
 * Provide a button to show a specified state.
 */
public class StateButton extends FrameLayout implements View.OnClickListener, View.OnLongClickListener
{
	/**
	 * The button
	 */
	private CustomTextButton button;
	
	/**
	 * The state text view
	 */
	private TextView stateTextView;
	
	/**
	 * The click listener
	 */
	private OnStateButtonClickListener clickListener;
	
	/**
	 * The long click listener
	 */
	private OnStateButtonLongClickListener longClickListener;
	
	/**
	 * The view tree observer
	 */
	private ViewTreeObserver viewTreeObserver;
	
	/**
	 * The global layout listener
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	
	/**
	 * Default constructor
	 * @param context the application context
	 */
	public StateButton(Context context)
	{
		// A button and a state label stacked in the same frame. Exactly one is visible at a time,
		// starting with the button.
		super(context);
		
		//Create children
		this.button = new CustomTextButton(this.getContext());
		// Both children fill the frame, so they occupy the same space and visibility alone decides
		// which one shows.
		this.button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
		this.button.getIconView().setTextColor(Color.WHITE);
		
		this.stateTextView = new TextView(this.getContext());
		this.stateTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
		this.stateTextView.setGravity(Gravity.CENTER);
		this.stateTextView.setTextColor(Color.WHITE);
		
		this.viewTreeObserver = this.getViewTreeObserver();
		this.globalLayoutListener =
			new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					// Runs on every global layout of the tree while this view is attached. Both
					// text sizes track half the height: a view 80px tall gets 40px
					// text.
					int height = ViewCalculator.getViewParamsInScreen(StateButton.this).getHeight();
					
					((TextView)(StateButton.this.button.getIconView())).setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.5f);
					StateButton.this.stateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.5f);
				}
			};
		this.viewTreeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
		
		//Add children
		this.addView(this.button);
		// Added last, so the label draws above the button.
		this.addView(this.stateTextView);
		
		//Set button on show
		this.setButtonOnShow();
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		this.viewTreeObserver = this.getViewTreeObserver();
		this.viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
		this.viewTreeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		this.viewTreeObserver = this.getViewTreeObserver();
		this.viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
		super.onDetachedFromWindow();
	}
	
	/**
	 * Set button on show
	 */
	public void setButtonOnShow()
	{
		this.button.setVisibility(View.VISIBLE);
		this.stateTextView.setVisibility(View.GONE);
	}
	
	/**
	 * Set state text on show
	 */
	public void setStateTextOnShow()
	{
		// While the label shows, the button is GONE and cannot be clicked.
		this.button.setVisibility(View.GONE);
		this.stateTextView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Set button text
	 * @param text the text
	 */
	public void setButtonText(String text)
	{
		this.button.getIconView().setText(text);
	}
	
	/**
	 * Set state text view text
	 * @param text the text
	 */
	public void setStateTextText(String text)
	{
		this.stateTextView.setText(text);
	}
	
	/**
	 * Get button
	 * @return the button
	 */
	public CustomTextButton getButton()
	{
		return this.button;
	}
	
	/**
	 * Get state text view
	 * @return the state text view
	 */
	public TextView getStateTextView()
	{
		return this.stateTextView;
	}
	
	/**
	 * Set on click listener
	 * @param listener the listener
	 */
	public void setOnStateButtonClickListener(OnStateButtonClickListener listener)
	{
		this.clickListener = listener;
		// This object becomes the inner button's listener, so callbacks receive the StateButton
		// rather than the inner button. Only the inner button is wired. A null listener leaves it
		// installed, and clicks then do nothing.
		this.button.setOnClickListener(this);
	}

	/**
	 * Set on long click listener
	 * @param listener the listener
	 */
	public void setOnStateButtonLongClickListener(OnStateButtonLongClickListener listener)
	{
		this.longClickListener = listener;
		this.button.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (this.clickListener != null)
			this.clickListener.onClick(this);
	}

	@Override
	public boolean onLongClick(View v)
	{
		boolean isConsumed = false;
		
		// Without a listener this returns false, so the long press is not consumed and a normal
		// click can follow on release.
		if (this.longClickListener != null)
			isConsumed = this.longClickListener.onLongClick(this);
		
		return isConsumed;
	}

	/**
	 * Provide a state button click listener
	 */
	public interface OnStateButtonClickListener
	{
		/**
		 * On state button click event listener
		 * @param button the button
		 */
		public void onClick(StateButton button);
	}
	
	/**
	 * Provide a state button long click listener
	 */
	public interface OnStateButtonLongClickListener
	{
		/**
		 * On state button long click listener
		 * @param button the button
		 */
		public boolean onLongClick(StateButton button);
	}
}
