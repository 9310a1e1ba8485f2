/*
 * Handles a plain view click by taking the shared click lock and handing the clicked view to
 * onActivityStartClick; clicks arriving while the lock is held are ignored until unlockClick runs.
 */
package msp.android.engine.core.controllers;

import android.app.Activity;
import android.view.View;

public abstract class ActivityStartClickListener extends ActivityStartClickController<ActivityStartClickParam>
        implements View.OnClickListener {


    private static final String FILE_NAME = "ActivityStartClickListener.java";
    private static final boolean DEBUG = false;

    public ActivityStartClickListener(Activity activity) {
        super(activity);
    }


    @Override
    public void onClick(View view) {
        if (!isClickRunning()) {
            lockClick();
            onActivityStartClick(new ActivityStartClickParam(view));
        }
    }

}
