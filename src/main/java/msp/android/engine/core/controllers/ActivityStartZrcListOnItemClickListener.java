/*
 * Does for a ZrcListView item click what the AdapterView listener does for a standard list: it
 * checks and takes the shared click lock, then passes parent, row view, position and id to the
 * subclass's onActivityStartClick, dropping any tap made while the lock is held.
 */
package msp.android.engine.core.controllers;

import android.app.Activity;
import android.view.View;

import msp.android.engine.view.thirdpart.zrclistview.ZrcAdapterView;
import msp.android.engine.view.thirdpart.zrclistview.ZrcListView;

public abstract class ActivityStartZrcListOnItemClickListener extends
        ActivityStartClickController<ActivityStartZrcListOnItemClickParam>
        implements ZrcAdapterView.OnItemClickListener {


    private static final String FILE_NAME = "ActivityStartZrcListOnItemClickListener.java";
    private static final boolean DEBUG = false;

    public ActivityStartZrcListOnItemClickListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Only the first tap after an unlockClick gets through; later taps are dropped without any
        // callback.
        if (!isClickRunning()) {
            lockClick();
            onActivityStartClick(new ActivityStartZrcListOnItemClickParam(parent, view, position, id));
        }
    }

}
