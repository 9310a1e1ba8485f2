/*
 * Placeholder tab page: a full-size light-gray label that shows the tab number read from the
 * fragment's arguments.
 */
package msp.android.engine.widgets;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import msp.android.engine.ui.fragment.UIBaseFragment;

/** 功能详情Fragment */
public class FunctionDetailFragment extends UIBaseFragment {

	private static final boolean DEBUG = false;
	private static final String sourceFileName = "FunctionDetailFragment.java";
	/**
	 * Stays 0 until onCreate reads it; onCreateView runs later and prints it.
	 */
	private int tagNumber = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an arguments Bundle, since a null from getArguments() makes this throw
		// NullPointerException; a missing "test" key reads as 0.
		this.tagNumber = getArguments().getInt("test");// TODO 测试用
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView curtain = new TextView(mActivity);
		curtain.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));// 画帘占据整个Tab显示区域
		curtain.setText("当前是" + tagNumber + "号标签");// TODO 测试用
		curtain.setGravity(Gravity.CENTER);
		curtain.setBackgroundColor(Color.LTGRAY);
		curtain.setTextColor(Color.BLACK);
		// The size is in scaled pixels, so it follows the user's font scale setting.
		curtain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
		return curtain;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
