/*
 * Carries the arguments of an AdapterView item click: the clicked view is stored by the
 * superclass, while the parent list, row position and adapter id are kept here for the subclass
 * handler.
 */
package msp.android.engine.core.controllers;

import android.view.View;
import android.widget.AdapterView;

public class ActivityStartAdapterViewOnItemClickParam extends
		ActivityStartClickParam {
	private AdapterView<?> viewParent;
	private int position;
	private long id;

	public ActivityStartAdapterViewOnItemClickParam(AdapterView<?> viewParent,
			View view, int position, long id) {
		super(view);
		this.viewParent = viewParent;
		this.position = position;
		this.id = id;
	}

	/**
	 * Leaves every field at null or zero; the setters must be used before the object is read.
	 */
	public ActivityStartAdapterViewOnItemClickParam() {

	}

	public AdapterView<?> getViewParent() {
		return viewParent;
	}

	public void setViewParent(AdapterView<?> viewParent) {
		this.viewParent = viewParent;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
