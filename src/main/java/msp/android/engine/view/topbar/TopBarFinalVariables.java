/*
 * Holds the default title bar colors as mutable statics, each with a getter and a setter.
 * SimpleTitleBar reads them when it paints, so a new value shows up wherever they are read later,
 * such as the touch highlight and rebuilt state drawables. Backgrounds that were already applied
 * keep the old color. The values are ARGB ints, and each initial value has alpha 0xFF, which is
 * fully opaque.
 */
package msp.android.engine.view.topbar;

import android.graphics.Color;

/**
 * 顶部控制栏内部使用变量
 *
 */
public final class TopBarFinalVariables {

    /** 默认标题栏的背景色 */
    private static int defaultColorTitleBarBackNormal = 0xFF199AFF;
    /** 默认标题栏的背景色 点击 */
    private static int defaultColorTitleBarBackTouch = 0xFF5EB8FF;
    /** 默认标题栏右侧功能键的字体色 */
    private static int defaultColorTitleRightFunctionText = 0xFFACACAC;
    /** 默认标题栏中间的字体色 */
    private static int defaultColorTitleMiddleFunctionText = Color.BLACK;

    /**
     * 获取默认标题栏的背景色<br>
     *
     * @return colorTitleBarBackNormal
     */
    public static int getDefaultColorTitleBarBackNormal() {
        return defaultColorTitleBarBackNormal;
    }

    /**
     * 设置默认标题栏的背景色<br>
     *
     * @param colorTitleBarBackNormal
     */
    public static void setDefaultColorTitleBarBackNormal(
            int colorTitleBarBackNormal) {
        // Takes effect on the next read. SimpleTitleBar also uses this color as the normal half of
        // its fallback state lists and as the reset color after a drag.
        defaultColorTitleBarBackNormal = colorTitleBarBackNormal;
    }

    /**
     * 获取默认标题栏的背景色 点击<br>
     *
     * @return colorTitleBarBackTouch
     */
    public static int getDefaultColorTitleBarBackTouch() {
        return defaultColorTitleBarBackTouch;
    }

    /**
     * 设置默认标题栏的背景色 点击<br>
     *
     * @param colorTitleBarBackTouch
     */
    public static void setDefaultColorTitleBarBackTouch(
            int colorTitleBarBackTouch) {
        defaultColorTitleBarBackTouch = colorTitleBarBackTouch;
    }

    /**
     * 获取默认标题栏右侧功能键的字体色<br>
     *
     * @return colorTitleRightFunctionText
     */
    public static int getDefaultColorTitleRightFunctionText() {
        // SimpleTitleBar also uses this color for the left slot's text.
        return defaultColorTitleRightFunctionText;
    }

    /**
     * 设置默认标题栏右侧功能键的字体色<br>
     *
     * @param colorTitleRightFunctionText
     */
    public static void setDefaultColorTitleRightFunctionText(
            int colorTitleRightFunctionText) {
        defaultColorTitleRightFunctionText = colorTitleRightFunctionText;
    }

    /**
     * 获取默认标题栏中间的字体色<br>
     *
     * @return colorTitleMiddleFunctionText
     */
    public static int getDefaultColorTitleMiddleFunctionText() {
        return defaultColorTitleMiddleFunctionText;
    }

    /**
     * 设置默认标题栏中间的字体色<br>
     *
     * @param colorTitleMiddleFunctionText
     */
    public static void setDefaultColorTitleMiddleFunctionText(
            int colorTitleMiddleFunctionText) {
        defaultColorTitleMiddleFunctionText = colorTitleMiddleFunctionText;
    }
}
