/*
 * Ties the inherited popup to focus: gaining focus shows it and losing focus dismisses it. Callers
 * must still call init, because the constructors only pass their arguments on.
 */
package msp.android.engine.view.popupedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SimplePopUpEditText extends BasePopUpEditText {

	@SuppressWarnings("unused")
	private static final String sourceFile = "SimplePopUpEditText.java";
	@SuppressWarnings("unused")
	private static final boolean debug = false;
	
	public SimplePopUpEditText(Context context) {
		super(context);
	}

	public SimplePopUpEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimplePopUpEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void init() {
		// The base init must run first so that the window creator exists before any focus change
		// calls showPopup.
		super.init();
		setFocusable(true);
		// Focusable in touch mode means a tap gives the field focus, which opens the popup.
		setFocusableInTouchMode(true);
		
		// A view holds a single focus listener, so this replaces any listener set earlier.
		setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showPopup();
				} else {
					dissmissPopup();
				}
				
			}
		});
	}
	
}
