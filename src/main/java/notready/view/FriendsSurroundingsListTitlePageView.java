/*
 * A subclass of TitlePageView that adds nothing: both constructors and the init override only
 * defer to the superclass.
 */
package notready.view;

import android.content.Context;
import android.util.AttributeSet;

public class FriendsSurroundingsListTitlePageView extends TitlePageView{

	public FriendsSurroundingsListTitlePageView(Context context) {
		super(context);
	}
	
	public FriendsSurroundingsListTitlePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init() {
		super.init();
	}
	
	
	
}
