/*
 * Carries the view that was clicked to an onActivityStartClick handler; the list item parameter
 * classes extend it.
 */
package msp.android.engine.core.controllers;

import android.view.View;

public class ActivityStartClickParam {
    private View viewClicked;

    public ActivityStartClickParam(View viewClicked) {
        this.viewClicked = viewClicked;
    }

    public ActivityStartClickParam() {
    }

    public View getViewClicked() {
        return viewClicked;
    }

    public void setViewClicked(View viewClicked) {
        this.viewClicked = viewClicked;
    }

}
