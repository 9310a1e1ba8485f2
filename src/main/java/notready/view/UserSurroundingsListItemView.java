/*
 * Builds one horizontal row of a surroundings list: a square blue date box on the left and a
 * SingleDaySurroundingsListView filling the rest. Sizes are worked out through the application's
 * default BaseAndroidScreenCalculator, so they scale with screen width. The constructors only
 * create an empty layout. The children are created, and the getters stop returning null, only once
 * init has been called.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

public class UserSurroundingsListItemView extends LinearLayout {

    private Integer position;
    private TextView dateShowView;
    private SingleDaySurroundingsListView singleDaySurroundingsListView;

    private BaseAndroidScreenCalculator screenCalculator;

    public UserSurroundingsListItemView(Context context) {
        super(context);
    }

    public UserSurroundingsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The application context must be a BaseAutoFitApplication, or the cast throws
     * ClassCastException. Each call builds new children and adds them again.
     */
    public void init(Integer position) {

        screenCalculator = ((BaseAutoFitApplication) getContext().getApplicationContext()).getDefaultScreenCalculator();

        this.position = position;

        int leftmargin = screenCalculator.getPxWidthX(5);
        int totalwidth = screenCalculator.getPxWidthX(50);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);

        dateShowView = new TextView(getContext());
        // Width and height are both totalwidth, which keeps the date box square.
        LayoutParams dateShowViewLayoutParams = new LayoutParams(totalwidth, totalwidth);
        dateShowViewLayoutParams.leftMargin = leftmargin;
        dateShowView.setLayoutParams(dateShowViewLayoutParams);
        dateShowView.setBackgroundColor(Color.BLUE);

        // The inner list view is initialised with a list of five entries, each of value 1.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);
        singleDaySurroundingsListView = new SingleDaySurroundingsListView(getContext());
        LayoutParams SingleDaySurroundingsListViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        singleDaySurroundingsListView.setLayoutParams(SingleDaySurroundingsListViewLayoutParams);
        singleDaySurroundingsListView.init(list);

        // Adding order sets the position: the date box sits at the left, and the MATCH_PARENT list
        // then takes whatever width is left in the row.
        addView(dateShowView);
        addView(singleDaySurroundingsListView);
    }


    public View getDateShowView() {
        return dateShowView;
    }

    public SingleDaySurroundingsListView getSingleDaySurroundingsListView() {
        return singleDaySurroundingsListView;
    }
}
