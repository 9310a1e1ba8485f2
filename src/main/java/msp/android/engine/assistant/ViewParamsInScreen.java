package msp.android.engine.assistant;

/**
 * A view's position on screen and its size, in pixels.
 * 视图在屏幕中的坐标与尺寸
 */
public class ViewParamsInScreen {

	private final int left;
	private final int top;
	private final int width;
	private final int height;

	public ViewParamsInScreen(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
