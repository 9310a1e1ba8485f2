/*
 * Adds a title row to a TitlePageView, sized from its inherited mWidth and mCalculator. The row is
 * a magenta horizontal layout spanning the full width. It holds a blue text label reading "今天"
 * and, after it, a light-gray square view. Both children are getPxWidthX(50) wide with a
 * getPxWidthX(5) left margin. The getters expose the three views so callers can work with them
 * after init has run.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserSurroundingsListTitlePageView extends TitlePageView {
    public UserSurroundingsListTitlePageView(Context context) {
        super(context);
    }

    public UserSurroundingsListTitlePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LinearLayout createSurroundingsRootLayout;
    private TextView dateShowView;
    private View createSurroundingsView;


    /**
     * super.init() runs before anything else, so the inherited state is prepared before mWidth and
     * mCalculator are read.
     */
    @Override
    protected void init() {
        super.init();
        // The root uses the page's full mWidth rather than MATCH_PARENT, so its width is fixed
        // when init runs.
        int totalWidth = mWidth;
        int dateWidth = mCalculator.getPxWidthX(50);
        int dateMarginLeft = mCalculator.getPxWidthX(5);
        int createSurroundingsViewWidth = mCalculator.getPxWidthX(50);
        int createSurroundingsViewMarginLeft = mCalculator.getPxWidthX(5);
        createSurroundingsRootLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams createSurroundingsRootLayoutLayoutParams = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        createSurroundingsRootLayout.setLayoutParams(createSurroundingsRootLayoutLayoutParams);
        createSurroundingsRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        createSurroundingsRootLayout.setBackgroundColor(Color.MAGENTA);

        dateShowView = new TextView(getContext());
        LinearLayout.LayoutParams dateShowViewLayoutParams = new LinearLayout.LayoutParams(dateWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateShowViewLayoutParams.leftMargin = dateMarginLeft;
        dateShowView.setLayoutParams(dateShowViewLayoutParams);
        dateShowView.setBackgroundColor(Color.BLUE);
        dateShowView.setText("今天");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The size is therefore raw pixels from the
        // calculator and scales with screen width, not with the user's font-scale setting.
        dateShowView.setTextSize(0, mCalculator.getPxWidthX(10));
        dateShowView.setTextColor(Color.BLACK);

        createSurroundingsView = new View(getContext());
        // Passing the same value for width and height makes this view square.
        LinearLayout.LayoutParams createSurroundingsViewLayoutParams = new LinearLayout.LayoutParams(createSurroundingsViewWidth, createSurroundingsViewWidth);
        createSurroundingsViewLayoutParams.leftMargin = createSurroundingsViewMarginLeft;
        createSurroundingsView.setLayoutParams(createSurroundingsViewLayoutParams);
        createSurroundingsView.setBackgroundColor(Color.LTGRAY);

        createSurroundingsRootLayout.addView(dateShowView);
        createSurroundingsRootLayout.addView(createSurroundingsView);

        addView(createSurroundingsRootLayout);

    }

    /**
     * A new instance is created each time init runs, so references taken before a later init call
     * point to the old views.
     */
    public LinearLayout getCreateSurroundingsRootLayout() {
        return createSurroundingsRootLayout;
    }

    public TextView getDateShowView() {
        return dateShowView;
    }

    public View getCreateSurroundingsView() {
        return createSurroundingsView;
    }
}
