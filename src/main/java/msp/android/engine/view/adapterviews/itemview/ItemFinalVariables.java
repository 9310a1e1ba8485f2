package msp.android.engine.view.adapterviews.itemview;

/**
 * 描述：每个View的通用常量定义
 * 
 */
public final class ItemFinalVariables {
	/**
	 * 联系人列表中,每项的通用的尺寸常量定义
	 */
	// 每个联系人列表项的 通用的高度为52个dp(注:即每个联系人中头像和描述的高度top 与 bottom之间的距离)
	public static final int CONTACT_LIST_ITEM_COMMON_HEIGHT = 52;
	// 每个联系人列表项的 通用的左边头像的边长为42个dp(注:头像默认为正方形,即 宽度等于高度)
	public static final int CONTACT_IMAGE_COMMON_LENGTH = 42;
	// 每个联系人列表项的 通用的头像X坐标为5个dp(注:距离联系人列表左边距离)
	public static final int CONTACT_IMAGE_COMMON_COORDINATOR_X = 5;
	// 每个联系人列表项的 通用的右边描述的宽度(注:该常量只相对于该描述左边具有头像，同时右边没有其他按钮或控件)
	public static final int CONTACT_DESCRIPTION_COMMON_WIDTH = 260;
	// 每个联系人列表项的 通用的右边描述X坐标(注:距离联系人列表左边的距离)
	public static final int CONTACT_DESCRIPTION_COMMON_COORDINATOR_X = 58;

	/**
	 * 详情列表中,每项左边填充图片 右边填充描述 上面填充标题文字的通用的属性
	 */
	// 每个图片－标题－描述详情列表项的 通用的描述宽度(注:该常量只相对于该描述左边具有头像)
	public static final int DETAIL_DESCRIPTION_COMMON_WIDTH = 175;
	// 每个图片－标题－描述详情列表项的 通用的描述X坐标(注: 距离详情列表左边的距离)
	public static final int DETAIL_DESCRIPTION_COMMON_COORDINATOR_X = 130;
	// 每个图片－标题－描述详情列表项的 通用的标题的宽度(注:该常量只相对于该标题左边具有头像)
	public static final int DETAIL_TITLE_COMMON_WIDTH = 100;
	// 每个图片－标题－描述详情列表项的 通用的标题X坐标(注:距离详情列表左边的距离)
	public static final int DETAIL_TITLE_COMMON_COORDINATOR_X = 15;

	/**
	 * 选项卡View的区域属性
	 */
	// 选项卡栏的高度
	public static final int TAB_BAR_HEIGHT = 45;
	// 选项卡中的选中的文字背景颜色
	public static final int COLOR_TAB_EACH_BACKGROUND = 0xfff2f2f2;
	// 选项卡的背景颜色
	public static final int COLOR_TAB_BACKGROUND = 0xffd0d0d0;
	// 选项卡中的选中的文字颜色
	public static final int COLOR_TAB_SELECTED_TEXT = 0xff5684b6;
	// 选项卡中的未选中的文字颜色
	public static final int COLOR_TAB_NORMAL_TEXT = 0xff666666;
	// 选项卡最左边的对应消息位置
	public static final int TAB_POSITION_MESSAGE = 0;
	// 选项卡左边第二个对应联系人位置
	public static final int TAB_POSITION_CONTACTS = 1;
	// 选项卡中间的对应 我
	public static final int TAB_POSITION_ME = 2;
	// 选项卡中间的对应 设置
	public static final int TAB_POSITION_SETTINGS = 3;
	
	
	/**
	 * 标题栏View的区域属性
	 */
	// 标题栏的高度
	public static final int TITLE_BAR_HEIGHT = 40;
	// 标题栏中"返回"的颜色
	public static final int COLOR_TITLE_BAR_BACK = 0xfff2f2f2;
	// 标题栏中中间的文字颜色
	public static final int COLOR_TITLE_MIDDLE_FUNCTION_TEXT = 0xFF000000;
	// 标题栏中右边的文字颜色
	public static final int COLOR_TITLE_RIGHT_FUNCTION_TEXT = 0XFFACACAC;
	// 标题栏中选项卡被选中的颜色
	public static final int COLOR_TITLE_BAR_SELECTED = 0XFFFFFFFF;
	
}
