package msp.android.engine.view.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import msp.android.engine.core.MSPCoreApplication;

/**
 * Provide a new sign view to show current new message tip.
 */
public class NewSignView extends TextView
{
	/**
	 * The file name of source code
	 */
	private static final String sourceFileName = "NewSignView.java";

	/**
	 * The flag of wether debug
	 */
	private static final boolean debug = false;

	/**
	 * The new sign number
	 */
	private int signNumber;

	/**
	 * The sign to show in text view
	 */
	private String signText = "";
	
	/**
	 * The width
	 */
	private int measuredWidth = Integer.MIN_VALUE;
	
	/**
	 * The height
	 */
	private int measuredHeight = Integer.MIN_VALUE;
	
	/**
	 * The max new sign number
	 */
	private int maxNewSign = 99;
	
	/**
	 * The default constructor
	 * 
	 * @param context the context
	 */
	public NewSignView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		this.init();
	}

	public NewSignView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// The text size init derives from measuredWidth is provisional; onSizeChanged sets the
		// real one once the view has a size.
		this.init();
	}

	public NewSignView(Context context)
	{
		super(context);
		
		this.init();
	}
	
	/**
	 * Initialize 
	 */
	private void init()
	{
		//Set text color
		this.setTextColor(Color.WHITE);
		
		//Set text size as half size of width
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, measuredWidth * 0.5f);
		
		//Set gravity
		this.setGravity(Gravity.CENTER);
		
		//Set background
		this.setBackgroundDrawable(((MSPCoreApplication)(this.getContext().getApplicationContext())).getResourceLoader().getAssetsDrawableWithStream("new_sign_background"));
		
		//Set input type
		this.setInputType(8192);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);

		this.measuredWidth = this.getMeasuredWidth();
		this.measuredHeight = this.getMeasuredHeight();
	}
	
	@Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		//Set height same with width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        
        // The width's size and mode replace the height spec, so the view is measured square.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)));
    }
	
	/**
	 * Set the new sign
	 * when the signNumber is -1, the view is shown without text;
	 * when the signNumber is more than 0 and not more than the max new sign number, shows the number;
	 * when the signNumber is more than the max new sign number, shows the max number with "+";
	 * otherwise the view is gone
	 * 
	 * @param newSignNumber the num of new sign
	 */
	public void setNewSignNumber(int newSignNumber)
	{
		//Set sign
		this.signNumber = newSignNumber;
		// Cleared first so that every branch starts from empty text.
		this.signText = "";
		
		// -1 shows the background with no number. 0 and other negatives hide the view.
		if (-1 == this.signNumber)
		{
			//Sets view visible
			this.setVisibility(View.VISIBLE);
		}
		else if (signNumber > 0 && signNumber <= this.maxNewSign)
		{
			//Sets view visible and show text
			this.setVisibility(View.VISIBLE);
			this.signText = "" + signNumber;
		}
		else if (signNumber > this.maxNewSign)
		{
			//Sets view visible and show text
			this.setVisibility(View.VISIBLE);
			// With the default max of 99, an input of 150 shows "99+".
			this.signText = this.maxNewSign + "+";
		}
		else
		{
			//Sets view gone
			this.setVisibility(View.GONE);
			this.signText = "";
		}
		
		//Set text
		this.setText(this.signText);
		
	}
	
	/**
	 * Get maxNewSign
	 * @return the maxNewSign
	 */
	public int getMaxNewSign()
	{
		return maxNewSign;
	}

	/**
	 * Set maxNewSign
	 * @param maxNewSign the maxNewSign to set
	 */
	public void setMaxNewSign(int maxNewSign)
	{
		// The current text is not reformatted; the new limit applies from the next
		// setNewSignNumber.
		this.maxNewSign = maxNewSign;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		//The font size gradually changes with two digits
		float numSize = this.signText.length();
		// Text of one character uses half the width; longer text gets the width divided by its
		// length. Width 40 gives 20 for "5", 20 for "12" and about 13.3 for "99+". This is only
		// recomputed on a size change, so new text of a different length keeps the previous font
		// size until then.
		float fontSize = w / 2.0f;
		if (numSize >= 2.0f)
			fontSize = w / numSize;
			
		//Set the text size
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

}
