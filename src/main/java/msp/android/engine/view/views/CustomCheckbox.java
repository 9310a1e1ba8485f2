package msp.android.engine.view.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Provides a custom-design chkeckbox.
 */
public class CustomCheckbox extends View
{
	/**
	 * The flag of source code file
	 */
	private static final String sourceFileName = "CustomCheckbox.java";

	/**
	 * The flag wether show debug message
	 */
	private static final boolean debug = false;

	/**
	 * The checked background
	 */
	private Drawable checkedBackground;

	/**
	 * The unchecked background
	 */
	private Drawable uncheckedBackground;

	/**
	 * The flag wether checkbox is checked
	 */
	private boolean checked = false;

	/**
	 * The listener to checkbox checked/unchecked
	 */
	private OnCheckListener checkListener;

	/**
	 * Default constructor.
	 * @param context the application context
	 */
	public CustomCheckbox(Context context)
	{
		super(context);

		// Starts unchecked. No listener can be attached yet, so construction never calls
		// onCheckboxToggle.
		this.initialize(false);
	}
	
	/**
	 * Default constructor.
	 * @param context the application context
	 * @param attrs the attributes
	 */
	public CustomCheckbox(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.initialize(false);
	}

	/**
	 * Default constructor.
	 * @param context the application context
	 * @param attrs the attributes
	 * @param defStyle the style define attribute
	 */
	public CustomCheckbox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.initialize(false);
	}

	/**
	 * Specified the initial checked state.
	 * @param context the application context
	 * @param initialChecked the initial checked state(true-checked, false-unchecked)
	 */
	public CustomCheckbox(Context context, boolean initialChecked)
	{
		super(context);

		this.initialize(initialChecked);
	}

	/**
	 * Initialize this view
	 * @param checked the initial checked state
	 */
	private void initialize(boolean checked)
	{
		//Initialize the checked and unchecked background to default colors
		this.checkedBackground = new ColorDrawable(Color.GREEN);
		// Green for checked and red for unchecked are the defaults until a background setter
		// replaces them.
		this.uncheckedBackground = new ColorDrawable(Color.RED);

		//Set click listener
		this.setOnClickListener(
			new OnClickListener()
			{
				// A click anywhere on the view flips the state and notifies the listener.
				@Override
				public void onClick(View v)
				{
					//Toggle state to be checked or unchecked
					CustomCheckbox.this.toggleCheck();
				}
			});

		//Apply initial check state
		this.setCheckState(checked);
	}

	/**
	 * Toggle the checked state
	 */
	public void toggleCheck()
	{
		// Goes through checkOn/checkOff, so a programmatic toggle notifies the listener exactly
		// like a click.
		if (this.isChecked())
			this.checkOff();
		else
			this.checkOn();
	}

	/**
	 * Turn off the button
	 */
	public void checkOff()
	{
		this.setCheckState(false);
	}

	/**
	 * Turn on the button
	 */
	public void checkOn()
	{
		this.setCheckState(true);
	}

	/**
	 * Determine whether the checkbox is checked
	 * @return the value flag wether checkbox is checked
	 */
	public boolean isChecked()
	{
		return this.checked;
	}

	/**
	 * Set the checked state
	 * @param checked the checked state
	 */
	public void setCheckState(boolean checked)
	{
		//Notify the listener of this check state
		{
			// The listener runs before the flag changes, so isChecked() inside the callback still
			// returns the old state. It fires on every call, even when the state is unchanged,
			// including when a background setter re-applies the current state.
			if (this.checkListener != null)
				this.checkListener.onCheckboxToggle(checked);
		}

		//Set checked flag
		{
			this.checked = checked;
		}

		//Set this background
		{
			// A null drawable from a setter leaves the view with no background for that state.
			if (checked)
			{
				this.setBackgroundDrawable(this.checkedBackground);
			}
			else
			{
				this.setBackgroundDrawable(this.uncheckedBackground);
			}
		}
	}

	/**
	 * Set the background of checked state
	 * @param checkedBackground the background of checked state
	 */
	public void setCheckedBackground(Drawable checkedBackground)
	{
		//Set checked background in flag
		this.checkedBackground = checkedBackground;

		//Apply this on current state
		this.setCheckState(this.checked);
	}

	/**
	 * Set the background of unchecked state
	 * @param uncheckedBackground the background of unchecked state
	 */
	public void setUncheckedBackground(Drawable uncheckedBackground)
	{
		//Set unchecked background in flag
		this.uncheckedBackground = uncheckedBackground;

		//Apply this on current state
		this.setCheckState(this.checked);
	}

	/**
	 * Set the check state change listener
	 * @param checkListener the listener
	 */
	public void setOnCheckListener(OnCheckListener checkListener)
	{
		// Only one listener is kept; a later call replaces it, and null stops notifications.
		this.checkListener = checkListener;
	}

	/**
	 * Provides a listener for checkbox state toggle(checked/unchecked)
	 */
	public interface OnCheckListener
	{
		/**
		 * Call on checkbox checked/unchecked
		 * @param checked the flag of checked state
		 */
		public void onCheckboxToggle(boolean checked);

	}
}
