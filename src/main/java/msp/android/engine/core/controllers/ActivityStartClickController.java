/*
 * Holds a single click lock shared by the listener subclasses and registers each new instance with
 * its activity so the lock can be released later. A subclass checks isClickRunning, calls
 * lockClick and then onActivityStartClick; UILifeStyleController.onResume calls unlockClick on
 * each registered instance.
 */
package msp.android.engine.core.controllers;

import android.app.Activity;

public abstract class ActivityStartClickController<ClickParamType> {
    private static final String FILE_NAME = "ActivityStartClickController.java";
    private static final boolean DEBUG = false;
    private boolean clickRunning = false;
    private Activity activity = null;

    public ActivityStartClickController(Activity activity) {
        // The activity must implement UILifeStyleControllerCallBack, or this cast throws
        // ClassCastException and the listener is never built.
        this.activity = activity;
        ((UILifeStyleControllerCallBack) this.activity).addActivityStartClickListener(this);
    }

    protected abstract void onActivityStartClick(ClickParamType clickParamType);

    public void lockClick() {
        setClickRunning(true);
    }

    public void unlockClick() {
        setClickRunning(false);
    }

    public boolean isClickRunning() {
        return clickRunning;
    }

    protected void setClickRunning(boolean running) {
        this.clickRunning = running;
    }
}
