/*
 * Lays out a fixed-size row inside a FrameLayout, with an image-hint edit box on the left and a
 * text button on the right, both placed by top and left margins. The constructor creates no
 * children, so init must run first; until then both getters return null.
 */
package msp.android.engine.view.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.view.views.custombutton.CustomTextButton;
import msp.android.engine.view.views.edittext.ImageHintEditText;

public class EditTextButtonItem extends FrameLayout {
	/**
	 * 编辑框.
	 */
	private ImageHintEditText editText;
	/**
	 * 按钮.
	 */
	private CustomTextButton button;
	/*
	 * 构造函数.
	 * @param context 上下文对象.
	 */
	public EditTextButtonItem(Context context) {
		super(context);
	}
	/**
	 * 初始化.
	 * @param width 编辑框的长度.
	 * @param height 编辑框的高度.
	 * @param buttonWidth 按钮的宽度.
	 * @param buttonHeight 按钮的高度.
	 * @param marginTop 编辑框上下画线距边界的距离.
	 * @param padding 编辑框、按钮距离边界、两者之间的距离.
	 */
	public void init(int width, int height, int buttonWidth, int buttonHeight, int marginTop, int padding) {
		// The edit box gets what is left after three paddings (left edge, gap, right edge) and the
		// button. For example, width 400, padding 10 and buttonWidth 100 give 270.
		int editWidth = width - 3 * padding - buttonWidth;
		int buttonY = (int) ViewCalculator.getCoordinatorOfCenter(buttonHeight, height);
		this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		editText = new ImageHintEditText(getContext());
		// The edit box loses marginTop at both top and bottom, so height 60 with marginTop 5 gives
		// 50.
		editText.init(editWidth, height - marginTop * 2);
		LayoutParams editTextParams = new LayoutParams(editText.getLayoutParams());
		editTextParams.gravity = Gravity.TOP;
		editTextParams.leftMargin = padding;
		editTextParams.topMargin = marginTop;
		editText.setLayoutParams(editTextParams);
		button = new CustomTextButton(getContext());
		LayoutParams buttonParams = new LayoutParams(buttonWidth, buttonHeight, Gravity.TOP);
		// The button starts after the left padding, the edit box and the gap: 20 + 270 = 290, so
		// it ends at 390 and leaves 10 of right padding.
		buttonParams.leftMargin = padding * 2 + editWidth;
		buttonParams.topMargin = buttonY;
		button.setLayoutParams(buttonParams);
		button
				.getIconView()
				.setText(
						((MSPCoreApplication) getContext().getApplicationContext()).getResourceLoader().getString(
								"common_string_null"));

		// The button is added last, so it draws above the edit box wherever the two overlap.
		addView(editText);
		addView(button);
	}
	/**
	 * 获取编辑框.
	 * @return 编辑框.
	 */
	public ImageHintEditText getImageHintEditText() {
		return editText;
	}
	/**
	 * 获取按钮.
	 * @return 按钮.
	 */
	public CustomTextButton getButton() {
		return button;
	}
}
