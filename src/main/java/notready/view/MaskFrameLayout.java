/*
 * A FrameLayout with no added behaviour; its three constructors pass straight to the superclass,
 * so it can be built in code or inflated from XML.
 */
package notready.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskFrameLayout extends FrameLayout {

	public MaskFrameLayout(Context context) {
		super(context);
	}

	public MaskFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
