package msp.javacore.engine.ui.screencalculate;

/**
 * Screen Scaled Calculator base.
 * <p>
 * create abstracted function to make scaling utils.
 */
public abstract class BaseScreenScaler
{
	private final static boolean DEBUG = false;
	private final static String SOURCE_FILE = "BaseScreenCalculator.java";
	
	/**
	 * The width of scaled screen size, it is the number from real terminal
	 * screen size setting.
	 */
	protected int mScreenScaledWidth = Integer.MIN_VALUE;
	/**
	 * The Length of scaled screen size, it is the number from real terminal
	 * screen size setting.
	 */
	protected int mScreenScaledHeight = Integer.MIN_VALUE;
	/**
	 * The standard width size of setting.
	 */
	protected int mScreenStandardWidth = Integer.MIN_VALUE;
	/**
	 * The standard height size of setting.
	 */
	protected int mScreenStandardHeight = Integer.MIN_VALUE;
	
	private double widthScale;
	private double heightScale;
	
	/**
	 * constructor by initialize parameter.
	 * 
	 * @param attrs_onInit
	 */
	public BaseScreenScaler(Object attrs_onInit)
	{
		this.onInit(attrs_onInit);
		
		// scaled size
		this.mScreenScaledWidth = this.initScreenScaledWidth();
		this.mScreenScaledHeight = this.initScreenScaledHeight();
		// standard size
		this.mScreenStandardWidth = this.initScreenStandardWidth();
		this.mScreenStandardHeight = this.initScreenStandardHeight();
		
		// calculation of screen scale
		this.widthScale = this.calculateWidthScale(this.mScreenScaledWidth, this.mScreenStandardWidth);
		this.heightScale = this.calculateHeightScale(this.mScreenScaledHeight, this.mScreenStandardHeight);
	}
	
	/** constructor */
	public BaseScreenScaler()
	{
		this(null);
	}
	
	/**
	 * Hook for additional initialization.
	 * <p>
	 * It is called by the constructor before initScreenScaledWidth(),
	 * initScreenScaledHeight(), initScreenStandardWidth() and
	 * initScreenStandardHeight().
	 * 
	 * @param attrs_onInit
	 */
	protected void onInit(Object attrs_onInit)
	{
		// implement by sub-class
	}
	
	/**
	 * UI method, which use scale to generate true height(px) from given
	 * <em>scaled height or width</em>.
	 * 
	 * @param scale
	 *        given scale
	 * @param scaledPixelHeight
	 *        It is the number represent to calculate real height(px) from terminal
	 *        screen size. which would be call <em>scaled px</em> in android.
	 * @return
	 */
	public int getPxFromScale(double scale, float scaledPixelHeight)
	{
		return (int) (scaledPixelHeight * scale + 0.5);
	}
	
	/** see {@link #getPxFromScale(double, float)} */
	public double getDoublePxFromScale(double scale, float scaledPixelHeight)
	{
		return scaledPixelHeight * scale;
	}
	
	/**
	 * Get the result of scale calculate call.
	 * <p>
	 * Example:<br>
	 * if the result if width scale is 1.5<br>
	 * and the scaledPixelWidthX is 30,<br>
	 * that means, this function will return 45.
	 * 
	 * @param scaledPixelWidthX
	 * @return
	 */
	public double getDoublePxWidthX(float scaledPixelWidthX)
	{
		return getDoublePxFromScale(widthScale, scaledPixelWidthX);
	}
	
	/** see {@link #getDoublePxWidthX(float)} */
	public double getDoublePxHeightY(float scaledPixelHeightY)
	{
		return getDoublePxFromScale(heightScale, scaledPixelHeightY);
	}
	
	/** see {@link #getDoublePxWidthX(float)} */
	public int getPxWidthX(float scaledPixelWidthX)
	{
		return getPxFromScale(widthScale, scaledPixelWidthX);
	}
	
	/** see {@link #getDoublePxWidthX(float)} */
	public int getPxHeightY(float scaledPixelHeightY)
	{
		return getPxFromScale(heightScale, scaledPixelHeightY);
	}
	
	/** see {@link #getDoublePxWidthX(float)} */
	public double getDoublePxWidthXTurnedBack(float scaledPixelWidthX)
	{
		return getDoublePxFromScale(1D / widthScale, scaledPixelWidthX);
	}
	
	/** see {@link #getDoublePxWidthX(float)} */
	public double getDoublePxHeightYTurnedBack(float scaledPixelHeightY)
	{
		return getDoublePxFromScale(1D / heightScale, scaledPixelHeightY);
	}
	
	/** see {@link #getDoublePxWidthX(float)} */
	public int getPxWidthXTurnedBack(float scaledPixelWidthX)
	{
		return getPxFromScale(1D / widthScale, scaledPixelWidthX);
	}
	
	/** see {@link #getDoublePxWidthX(float)} */
	public int getPxHeightYTurnedBack(float scaledPixelHeightY)
	{
		return getPxFromScale(1D / heightScale, scaledPixelHeightY);
	}
	
	/** @see #initScreenScaledWidth() */
	public int getScreenScaledWidth()
	{
		return this.mScreenScaledWidth;
	}
	
	/** @see #initScreenScaledHeight() */
	public int getScreenScaledHeight()
	{
		return this.mScreenScaledHeight;
	}
	
	/** @see #initScreenStandardWidth() */
	public int getScreenStandardWidth()
	{
		return this.mScreenStandardWidth;
	}
	
	/** @see #initScreenStandardHeight() */
	public int getScreenStandardHeight()
	{
		return this.mScreenStandardHeight;
	}
	
	/** width scale calculation: scaled width divided by standard width. */
	protected double calculateWidthScale(int sscaledScreenWidth, int standardScreenWidth)
	{
		return (double) sscaledScreenWidth / standardScreenWidth;
	}
	/**
	 * height scale calculation: scaled height divided by standard height.
	 */
	protected double calculateHeightScale(int scaledScreenHeight, int standardScreenHeight)
	{
		return (double) scaledScreenHeight / standardScreenHeight;
	}
	
	/** return width scale, see {@link #calculateWidthScale(int, int)} */
	public double getWidthScale()
	{
		return widthScale;
	}
	
	/** return length scale, see {@link #calculateHeightScale(int, int)} */
	public double getHeightScale()
	{
		return heightScale;
	}
	
	/** Initialize the terminal screen size, automatically called. */
	protected abstract int initScreenScaledWidth();
	
	/** Initialize the terminal screen size, automatically called. */
	protected abstract int initScreenScaledHeight();
	
	/** Initialize the standard screen size, automatically called. */
	protected abstract int initScreenStandardWidth();
	
	/** Initialize the standard screen size, automatically called. */
	protected abstract int initScreenStandardHeight();
}
