/*
 * Handles an item click in an AdapterView by taking the click lock inherited from
 * ActivityStartClickController and passing parent, row view, position and id to the subclass as
 * one parameter object; taps that arrive while the lock is held are dropped.
 */
package msp.android.engine.core.controllers;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

public abstract class ActivityStartAdapterViewOnItemClickListener extends
		ActivityStartClickController<ActivityStartAdapterViewOnItemClickParam>
		implements android.widget.AdapterView.OnItemClickListener {
	private static final String FILE_NAME = "ActivityStartAdapterViewOnItemClickListener.java";
	private static final boolean DEBUG = false;

	public ActivityStartAdapterViewOnItemClickListener(Activity activity) {
		super(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The lock stays held after this call and is released only by unlockClick, so a fast
		// double tap starts one action.
		if (!isClickRunning()) {
			lockClick();
			onActivityStartClick(new ActivityStartAdapterViewOnItemClickParam(
					parent, view, position, id));
		}
	}

}
