package msp.android.engine.view.adapterviews.itemview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

/**
 * 
 * 描述： 项为一张图片显示 右边为一行文字描述,最右边为新消息数提示
 * 
 */
public class NewSignImageTextListItem extends FrameLayout {
	private ImageView iconView;
	private TextView tipView;
	private TextView newSignCountView;
	/**
	 * This is initialised after super(context), so getContext() is valid. It requires a
	 * BaseAutoFitApplication.
	 */
	private BaseAndroidScreenCalculator screenCalculator = ((BaseAutoFitApplication) getContext().getApplicationContext())
			.getScreenCalculatorNoTitleBar();

	public NewSignImageTextListItem(Context context) {
		super(context);
		// A real pixel width (320 design units) is needed here, not MATCH_PARENT, because the
		// badge X is computed as width minus badge size.
		layoutChildren(screenCalculator.getPxWidthX(320),
				screenCalculator.getPxHeightY(ItemFinalVariables.CONTACT_LIST_ITEM_COMMON_HEIGHT),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_IMAGE_COMMON_LENGTH),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_IMAGE_COMMON_COORDINATOR_X),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_DESCRIPTION_COMMON_WIDTH),
				screenCalculator.getPxHeightY(30),
				screenCalculator.getPxWidthX(ItemFinalVariables.CONTACT_DESCRIPTION_COMMON_COORDINATOR_X));
	}

	/**
	 * All arguments are pixels. sessionListWidth must be an actual width, since the badge is
	 * placed at width minus badge side.
	 */
	public NewSignImageTextListItem(Context context, int sessionListWidth, int sessionListHeight,
			int iconLength, int iconCoordinatorX, int textWidth, int textHeight,
			int textCoordinatorX) {
		super(context);
		layoutChildren(sessionListWidth, sessionListHeight, iconLength, iconCoordinatorX,
				textWidth, textHeight, textCoordinatorX);
	}

	/**
	 * 根据传来的参数完成子view的位置,大小,尺寸的布局
	 */
	private void layoutChildren(int sessionListWidth, int sessionListHeight, int iconLength,
			int iconCoordinatorX, int textWidth, int textHeight, int textCoordinatorX) {
		int coordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(iconLength, sessionListHeight);
		int textCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(textHeight, sessionListHeight);
		// The badge side is 57% of the icon side, rounded: a 42 px icon gives 23.94 + 0.5,
		// truncated to 24 px. The text size is half that, 12 px.
		int newSignLength = (int) (0.57f * iconLength + 0.5f);
		float newSignTextSize = newSignLength / 2f;
		// The badge sits flush against the row's right edge.
		int newSignCoordinatorX = sessionListWidth - newSignLength;
		int newSignCoordinatorY = (int) ViewCalculator.getCoordinatorOfCenter(newSignLength, sessionListHeight);

		setLayoutParams(new ViewGroup.LayoutParams(sessionListWidth, sessionListHeight));
		setBackgroundColor(Color.GREEN);

		iconView = new ImageView(getContext());
		LayoutParams iconViewParams = new LayoutParams(iconLength, iconLength, Gravity.TOP);
		iconViewParams.leftMargin = iconCoordinatorX;
		iconViewParams.topMargin = coordinatorY;
		iconView.setLayoutParams(iconViewParams);
		ColorDrawable drawable = new ColorDrawable(Color.BLUE);
		iconView.setImageDrawable(drawable);

		tipView = new TextView(getContext());
		LayoutParams tipViewLayoutParams = new LayoutParams(textWidth, textHeight, Gravity.TOP);
		tipViewLayoutParams.leftMargin = textCoordinatorX;
		tipViewLayoutParams.topMargin = textCoordinatorY;
		tipView.setLayoutParams(tipViewLayoutParams);
		tipView.setBackgroundColor(Color.BLUE);
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight * 0.6F);
		String text = "测个试~么么哒~";
		tipView.setText(text);

		newSignCountView = new TextView(getContext());
		LayoutParams channelIconViewParams = new LayoutParams(newSignLength, newSignLength, Gravity.TOP);
		channelIconViewParams.leftMargin = newSignCoordinatorX;
		channelIconViewParams.topMargin = newSignCoordinatorY;
		newSignCountView.setLayoutParams(channelIconViewParams);
		newSignCountView.setBackgroundColor(Color.BLUE);
		newSignCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSignTextSize);
		newSignCountView.setInputType(InputType.TYPE_CLASS_NUMBER);
		newSignCountView.setGravity(Gravity.CENTER);
		newSignCountView.setTextColor(Color.WHITE);
		// The badge starts hidden. newSignCountView is created just above, so this call never
		// meets a null view.
		setNewSignNumber(-1);

		addView(iconView);
		addView(tipView);
		addView(newSignCountView);
	}

	public ImageView getIconView() {
		return iconView;
	}

	public TextView getTipView() {
		return tipView;
	}

	/**
	 * 1 to 9 shows the digit, 10 or more shows "9+", and zero or a negative count hides the badge
	 * and clears its text.
	 */
	public void setNewSignNumber(int unreadCommGroupMsgCount) {
		if (unreadCommGroupMsgCount > 0 && unreadCommGroupMsgCount < 10) {
			newSignCountView.setVisibility(VISIBLE);
			newSignCountView.setText(String.valueOf(unreadCommGroupMsgCount));
		} else if (unreadCommGroupMsgCount >= 10) {
			newSignCountView.setVisibility(VISIBLE);
			newSignCountView.setText("9+");
		} else {
			newSignCountView.setVisibility(GONE);
			newSignCountView.setText("");// 显示空或者本就是空的
		}
	}

	public TextView getNewSighCountView() {
		return newSignCountView;
	}
}
