package msp.android.engine.view.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Provides a switch view
 */
public class CustomSwitch extends View
{
	/**
	 * The flag of source code file
	 */
	private static final String sourceFileName = "CustomSwitch.java";

	/**
	 * The flag wether show debug message
	 */
	private static final boolean debug = false;

	/**
	 * The on-state background
	 */
	private Drawable onBackground;

	/**
	 * The off-state background
	 */
	private Drawable offBackground;

	/**
	 * The switch state
	 */
	private boolean switchState = false;

	/**
	 * Default constructor.
	 * @param context the application context
	 * @param initialSwitchStateOn the initial switch state(true-on, false-off)
	 */
	public CustomSwitch(Context context, boolean initialSwitchStateOn)
	{
		// This is the only constructor, so the view cannot be inflated from layout XML and must be
		// created in code.
		super(context);

		//Default on and off background
		this.onBackground = new ColorDrawable(Color.GREEN);
		// Green for on and red for off are the defaults until the state background setters replace
		// them.
		this.offBackground = new ColorDrawable(Color.RED);

		//Set click listener
		this.setOnClickListener(
			new OnClickListener()
			{
				// Clicks flip the state. This class has no state listener, so callers read
				// isSwitchOn() to learn the result.
				@Override
				public void onClick(View v)
				{
					//Toggle switch stare(switch off or switch on)
					CustomSwitch.this.toggleSwitch();
				}
			});

		//Apply initial switch state
		this.applyState(initialSwitchStateOn);
	}

	/**
	 * Toggle the switch state
	 */
	public void toggleSwitch()
	{
		//Switch on or switch off with two states in current switch
		if (this.isSwitchOn())
			this.switchOff();
		else
			this.switchOn();
	}

	/**
	 * Turn off the button
	 */
	public void switchOff()
	{
		// applyState also runs from the background setters with the current state, which is how a
		// new drawable shows immediately.
		this.applyState(false);
	}

	/**
	 * Turn on the button
	 */
	public void switchOn()
	{
		this.applyState(true);
	}

	/**
	 * Determine whether the switch is on
	 * @return the state flag
	 */
	public boolean isSwitchOn()
	{
		return this.switchState;
	}

	/**
	 * Apply the switch state
	 * @param on the switch state(true-on, false-off)
	 */
	private void applyState(boolean on)
	{
		//Set switch state in flag
		this.switchState = on;

		//Set the relative background if current state is "on" or "off"
		if (on)
			this.setBackgroundDrawable(onBackground);
		else
			this.setBackgroundDrawable(offBackground);
	}

	/**
	 * Set the background of on-switch state
	 * @param onBackground the switch state background
	 */
	public void setStateOnBackground(Drawable onBackground)
	{
		//Set state on background
		this.onBackground = onBackground;

		//Apply this state
		this.applyState(this.switchState);
	}

	/**
	 * Set the background of off-switch state 
	 * @param offBackground the switch state background
	 */
	public void setStateOffBackground(Drawable offBackground)
	{
		//Set state off background
		this.offBackground = offBackground;

		//Apply this state
		this.applyState(this.switchState);
	}

}
