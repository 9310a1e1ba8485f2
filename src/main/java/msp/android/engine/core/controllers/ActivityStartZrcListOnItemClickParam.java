/*
 * Carries the arguments of a ZrcListView item click to an onActivityStartClick handler: the row
 * view goes to the superclass, while the ZrcListView, position and id are kept here. It mirrors
 * the AdapterView parameter class, but its parent field has the ZrcListView type.
 */
package msp.android.engine.core.controllers;

import android.view.View;

import msp.android.engine.view.thirdpart.zrclistview.ZrcListView;

public class ActivityStartZrcListOnItemClickParam extends ActivityStartClickParam {
    private ZrcListView viewParent;
    private int position;
    private long id;

    public ActivityStartZrcListOnItemClickParam(ZrcListView viewParent, View view,
                                                int position, long id) {
        super(view);
        this.viewParent = viewParent;
        this.position = position;
        this.id = id;
    }

    /**
     * All fields start at null or zero until the setters fill them.
     */
    public ActivityStartZrcListOnItemClickParam() {

    }

    public ZrcListView getViewParent() {
        return viewParent;
    }

    public void setViewParent(ZrcListView viewParent) {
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
