package msp.android.engine.view.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Provide a item to show icon and text.(image-text)
 */
public class IconTextView extends LinearLayout
{
	/**
	 * The icon view
	 */
	private View iconView;

	/**
	 * The text view
	 */
	private TextView tipView;

	/**
	 * Default constructor
	 * @param context the application context
	 * @param attrs the attribute set
	 */
	public IconTextView(Context context, AttributeSet attrs)
	{
		// Neither constructor builds children; init() must run before getIconView or getTipView
		// return anything but null.
		super(context, attrs);
	}

	public IconTextView(Context context)
	{
		super(context);
	}

	/**
	 * Initialize with view size(Context is saved in this class): view width, view height and a margin which is taken twice from the text width.
	 * @param viewWidth the view width
	 * @param viewHeight the view height
	 * @param marginTop the margin taken twice from the text width
	 */
	public void init(int viewWidth, int viewHeight, int marginTop)
	{
		//Set the view
		{
			//Set overall view size and gravity
			this.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
			this.setOrientation(LinearLayout.HORIZONTAL);
			this.setGravity(Gravity.CENTER);

			//Create size of icon view and margin between icon view and text view
			int iconViewSize = (int) (viewHeight * 0.5f);
			// The icon is a square half the view height, and the gap before the text is 30% of it.
			// Height 100 gives a 50px icon and a 15px gap.
			int iconViewMarginLeft = (int) (0.3f * iconViewSize);

			//Create and set width of text view
			int tipViewWidth = viewWidth - iconViewSize - marginTop * 2;
			// Width 300, height 100 and marginTop 10 give 300 - 50 - 20 = 230. Zero or less falls
			// back to WRAP_CONTENT.
			tipViewWidth = (tipViewWidth > 0) ? tipViewWidth : LayoutParams.WRAP_CONTENT;

			//Create and set text size(same with icon view size)
			float fontSize = iconViewSize;

			//Create and set icon view
			{
				this.iconView = new View(this.getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					iconViewSize, iconViewSize);
				iconView.setLayoutParams(params);
				iconView.setBackgroundColor(Color.BLUE);
			}

			//Create and set text view
			{
				this.tipView = new TextView(this.getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					tipViewWidth, viewHeight);
				params.leftMargin = iconViewMarginLeft;
				this.tipView.setLayoutParams(params);
				// Pixel units, equal to the icon size, so the text scales with the view height.
				this.tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
				this.tipView.setBackgroundColor(Color.CYAN);
				this.tipView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}

			//Add these view to this view
			this.addView(iconView);

			// Icon first, then text, left to right in the horizontal layout.
			this.addView(tipView);
		}
	}

	/**
	 * Get the icon view
	 * @return the icon view
	 */
	public View getIconView()
	{
		return iconView;
	}

	/**
	 * Get the text view
	 * @return the text view
	 */
	public TextView getTipView()
	{
		return tipView;
	}

}
