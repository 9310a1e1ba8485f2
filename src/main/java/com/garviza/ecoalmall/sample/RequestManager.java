/*
 * Builds and sends the app's server requests through static helpers. Most endpoint constants are
 * made by appending a path to a base address that is read once from a system property. Each method
 * except cancelRequestsByActivity does the same steps: it builds a parameter map or takes one from
 * the caller, wraps the expected result class in a Gson TypeToken, and passes the URL, the map,
 * the context's request tag and that type to doJsonHttpGet on the HttpRequestExecutor obtained for
 * the context. The class holds no mutable state. The only thing linking calls is the request tag,
 * which cancelRequestsByActivity later uses to cancel everything that context started. Paged lists
 * come in refresh and load-more pairs that hit the same URL and differ only in page fields and
 * result class.
 */
package com.garviza.ecoalmall.sample;

import android.text.TextUtils;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.base.RequestContext;
import com.garviza.ecoalmall.net.HttpRequestExecutor;
import com.garviza.ecoalmall.net.data.AdListResult;
import com.garviza.ecoalmall.net.data.AddBankCardResult;
import com.garviza.ecoalmall.net.data.AgentProductResult;
import com.garviza.ecoalmall.net.data.BaiduInfoResult;
import com.garviza.ecoalmall.net.data.BrandListLoadMoreResult;
import com.garviza.ecoalmall.net.data.BrandListRefreshResult;
import com.garviza.ecoalmall.net.data.BrandProductListLoadMoreResult;
import com.garviza.ecoalmall.net.data.BrandProductListRefreshResult;
import com.garviza.ecoalmall.net.data.CityMallListLoadMoreResult;
import com.garviza.ecoalmall.net.data.CityMallListRefreshResult;
import com.garviza.ecoalmall.net.data.ClubCityListResult;
import com.garviza.ecoalmall.net.data.ClubDetailResult;
import com.garviza.ecoalmall.net.data.CommitMyRequirementGsonResult;
import com.garviza.ecoalmall.net.data.DeleteAgentResult;
import com.garviza.ecoalmall.net.data.DeleteCommentResult;
import com.garviza.ecoalmall.net.data.EditBanCardResult;
import com.garviza.ecoalmall.net.data.FeedBackResult;
import com.garviza.ecoalmall.net.data.FilterGsonDataResult;
import com.garviza.ecoalmall.net.data.GetBindPhoneCheckCodeResult;
import com.garviza.ecoalmall.net.data.GetCashResult;
import com.garviza.ecoalmall.net.data.GetLoginCheckCodeResult;
import com.garviza.ecoalmall.net.data.LiankeCardListResult;
import com.garviza.ecoalmall.net.data.LogisticsInfoGsonResult;
import com.garviza.ecoalmall.net.data.LogisticsSingleListGsonResult;
import com.garviza.ecoalmall.net.data.LogoutResult;
import com.garviza.ecoalmall.net.data.MessageDataAllDeleteGsonResult;
import com.garviza.ecoalmall.net.data.MessageDataAllMarkGsonResult;
import com.garviza.ecoalmall.net.data.MessageDataDeleteGsonResult;
import com.garviza.ecoalmall.net.data.MessageDataMarkGsonResult;
import com.garviza.ecoalmall.net.data.MessageDetailGsonResult;
import com.garviza.ecoalmall.net.data.MessageListLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.MessageListRefreshGsonResult;
import com.garviza.ecoalmall.net.data.MineMyPointsDetailsEntityResult;
import com.garviza.ecoalmall.net.data.MineQueryMakerResult;
import com.garviza.ecoalmall.net.data.MyCommentListLoadMoreResult;
import com.garviza.ecoalmall.net.data.MyCommentListRefreshResult;
import com.garviza.ecoalmall.net.data.MyProxyOffShelfLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.MyProxyOffShelfRefreshGsonResult;
import com.garviza.ecoalmall.net.data.MyProxyOnSaleLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.MyProxyOnSaleRefreshGsonResult;
import com.garviza.ecoalmall.net.data.OrderDetailGsonResult;
import com.garviza.ecoalmall.net.data.OrderListLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.OrderListRefreshGsonResult;
import com.garviza.ecoalmall.net.data.OrderStatusDetailGsonResult;
import com.garviza.ecoalmall.net.data.ProductCommentListLoadMoreResult;
import com.garviza.ecoalmall.net.data.ProductCommentListRefreshResult;
import com.garviza.ecoalmall.net.data.ProductDetailResult;
import com.garviza.ecoalmall.net.data.PublishCommentResult;
import com.garviza.ecoalmall.net.data.QueryMineCashMsg;
import com.garviza.ecoalmall.net.data.SaveShareInfoResult;
import com.garviza.ecoalmall.net.data.SettingAcceptMsgResult;
import com.garviza.ecoalmall.net.data.ShareDataGsonResult;
import com.garviza.ecoalmall.net.data.UnreadMessageGsonResult;
import com.garviza.ecoalmall.net.data.UserBindPhoneAccompleteResult;
import com.garviza.ecoalmall.net.data.UserBindPhoneCityListResult;
import com.garviza.ecoalmall.net.data.UserBindPhoneResult;
import com.garviza.ecoalmall.net.data.UserDeleteBankCardResult;
import com.garviza.ecoalmall.net.data.UserLoginResult;
import com.garviza.ecoalmall.net.data.UserMineBankChooseResult;
import com.garviza.ecoalmall.net.data.UserMinePersonIntroduceResult;
import com.garviza.ecoalmall.net.data.VersionUpdataInfoResult;
import com.garviza.ecoalmall.net.data.WithDrawTotalCashResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * All members are static, so callers never create an instance. No field can change after class
 * initialization, so concurrent calls from different screens share nothing here except what
 * getInstance hands back.
 */
public class RequestManager {
	
	
	// The setting ecoalmall.server points the app at another server (the stand-in in stubs/).
	public static final String REQUEST_URL = System.getProperty("ecoalmall.server", "http://203.0.113.10");

	/**
	 * Unlike the other constants, this is a plain key string, not a URL. Its value equals its own
	 * name and does not depend on REQUEST_URL.
	 */
	public static final String FAMOUS_COMPANY = "FAMOUS_COMPANY";// 名企
	

	
	/**
	 * Every constant that starts with REQUEST_URL is concatenated during class initialization,
	 * after REQUEST_URL has already been read from the ecoalmall.server property. Setting that
	 * property after RequestManager first loads therefore changes none of these URLs. Each path
	 * begins with a slash, so a base value that ends in a slash would put a double slash before
	 * cmweb. This one is sent by sendQueryMaker with MineQueryMakerResult.
	 */
	public static final String MINE_FRAGMENT_INIT_DATA = REQUEST_URL + "/cmweb/main/maker/queryMaker.do";
	
	/**
	 * Constant names and method names do not always line up. This detail URL belongs to
	 * requestMessageDetail, so search for a constant's uses before renaming or repointing it.
	 */
	public static final String REQUEST_MESSAGE_DETAIL = REQUEST_URL + "/cmweb/main/push/queryMsgInfo.do";
	
	public static final String REQUEST_UPDATE_BAIDU_INFO = REQUEST_URL + "/cmweb/main/user/supplement.do";
	
	/**
	 * The three agreement constants point at html pages, not .do endpoints, and no method in this
	 * class passes them to doJsonHttpGet. Because they are built from REQUEST_URL, they still
	 * follow the ecoalmall.server property.
	 */
	public static final String AGREEMENTPAGE_ALL = REQUEST_URL + "/cmweb/pages/caption/user_agreement.html"; // 全部协议界面
	
	public static final String AGREEMENTPAGE_WITHDRAW = REQUEST_URL + "/cmweb/pages/caption/rule2.html"; // 提取积分协议界面
	
	
	public static final String AGREEMENTPAGE_POINTS = REQUEST_URL + "/cmweb/pages/caption/rule1.html"; // 积分机制协议界面
	
	
	/**
	 * BIND_PHONE is the target of sendBindPhoneRequest, which parses the reply as
	 * UserBindPhoneAccompleteResult. BIND_PHONE_NEXT further down belongs to
	 * sendBindPhoneNextReqest and UserBindPhoneResult. Each URL is paired with its result class
	 * only inside those methods, so change both places together.
	 */
	public static final String BIND_PHONE = REQUEST_URL + "/cmweb/main/user/reg.do";
	
	public static final String MODIFY_INTRODUCE_FILE = REQUEST_URL + "/cmweb/main/maker/updateMaker.do";
	
	/**
	 * CITY_CHOOSE_LIST (region path) and CLUB_CITY_LIST (mall path) are different endpoints.
	 * sendCityChooseListRequest uses the first with caller params, and sendClubCityListRequest
	 * uses the second with none.
	 */
	public static final String CITY_CHOOSE_LIST = REQUEST_URL + "/cmweb/main/region/queryClub.do";
	
	/**
	 * Login codes and registration codes come from separate endpoints. Each has its own sender and
	 * result class, so the two flows cannot swap URLs without also swapping types.
	 */
	public static final String GET_LOGIN_CHECK_CODE = REQUEST_URL + "/cmweb/main/user/getVCodeForLogin.do";
	
	public static final String GET_BIND_PHONE_CHECK_CODE = REQUEST_URL + "/cmweb/main/user/getVCodeForReg.do";
	
	public static final String CLUB_CITY_LIST = REQUEST_URL + "/cmweb/mall/queryClubCitys.do";
	
	public static final String BIND_PHONE_NEXT = REQUEST_URL + "/cmweb/main/user/checkVCodeForReg.do";
	
	/**
	 * AGENT_PRODUCT and DELETE_AGENT_PRODUCT are used by sendAgentProductRequest and
	 * sendDeleteAgentProductRequest. The add call sends the goods id as itemId, while the delete
	 * call sends it as id.
	 */
	public static final String AGENT_PRODUCT = REQUEST_URL + "/cmweb/agent/saveAgentInfo.do";
	
	public static final String DELETE_AGENT_PRODUCT = REQUEST_URL + "/cmweb/agent/deleteAgentInfo.do";
	
	/**
	 * The three bank-card mutation URLs share the terrbank path, as do REQUEST_BANK_LIST and
	 * REQUEST_LIANKE_CARD_LIST. All five take caller-built maps, so the field names live in the
	 * calling code.
	 */
	public static final String ADD_BANK_CARD = REQUEST_URL + "/cmweb/main/terrbank/saveCard.do";
			
	public static final String CLUB_DETAIL = REQUEST_URL + "/cmweb/main/clubs/queryClubsDesc.do";
	
	public static final String DELETE_BANK_CARD = REQUEST_URL + "/cmweb/main/terrbank/deleteCard.do";
	
	public static final String EDIT_BANK_CARD = REQUEST_URL + "/cmweb/main/terrbank/updateCard.do";
	
	public static final String PRODUCT_DETAIL = REQUEST_URL + "/cmweb/mall/getGoodsDetail.do";
	
	/**
	 * COMMENT_LIST serves two lists. Product comments are keyed by itemId and project; the user's
	 * own comments are keyed by userId and userType. Only those parameters tell the server which
	 * list is meant, and only the result class tells them apart on return.
	 */
	public static final String COMMENT_LIST = REQUEST_URL + "/cmweb/comment/getCommentList.do";
	
	public static final String PUBLISH_COMMENT = REQUEST_URL + "/cmweb/comment/saveCommentInfo.do";
	
	/**
	 * One URL handles both deletions: sendDeleteCommentRequest sends an id, and
	 * sendDeleteAllCommentRequest sends a userId. Both parse as DeleteCommentResult.
	 */
	public static final String DELETE_COMMENT = REQUEST_URL + "/cmweb/comment/deleteCommentInfo.do";
	
	public static final String LOG_IN = REQUEST_URL + "/cmweb/main/user/login.do";
	
	public static final String BRAND_LIST = REQUEST_URL + "/cmweb/brand/getBrandList.do";
	
	public static final String BRAND_PRODUCT_LIST = REQUEST_URL + "/cmweb/brand/getBrandGoodsList.do";
	
	/**
	 * CITY_MALL_LIST is the only list URL that also receives a caller-supplied condition map,
	 * merged in after the fixed paging keys.
	 */
	public static final String CITY_MALL_LIST =  REQUEST_URL + "/cmweb/mall/getGoodsListForPage.do";
	
	public static final String AD_LIST = REQUEST_URL + "/cmweb/main/screen/queryAdvert.do";
	
	/**
	 * Each of the message list, delete and mark-read URLs is shared by two methods, a single-item
	 * one and an all-items one (or refresh and load-more). The caller's params decide the scope.
	 */
	public static final String REQEST_MESSAGE_LIST = REQUEST_URL + "/cmweb/main/push/queryMsg.do";
	
	public static final String REQEST_DELETE_MESSAGE = REQUEST_URL + "/cmweb/main/push/deleteMsg.do";
	
	public static final String REQEST_REMARK_MESSAGE = REQUEST_URL + "/cmweb/main/push/updateIsRead.do";
	
	/**
	 * Read by requestUnreadMessageCount, which parses the reply as UnreadMessageGsonResult.
	 */
	public static final String REQUEST_UNREAD_MESSAGE_COUNT = REQUEST_URL + "/cmweb/main/push/getMsgCount.do";
	
	public static final String ACCEPT_MESSAGE = REQUEST_URL + "/cmweb/main/maker/updateUserInit.do";
	
	/**
	 * This host is written out in full instead of being built from REQUEST_URL, so the
	 * ecoalmall.server property does not redirect it.
	 */
	public static final String ABOUT_REDERECT_URL = "http://203.0.113.10/cmweb/pages/caption/ecoallinker_download.html";//跳转至官网
		
	/**
	 * LEARN_ECOALMALL points to a page on another host and is independent of REQUEST_URL and its
	 * property.
	 */
	public static final String LEARN_ECOALMALL = "http://e.eqxiu.com/s/x6Di0KN2";
	
	public static final String REQUEST_FILTER_DATA = REQUEST_URL + "/cmweb/main/screen/queryDict.do";// 全局筛选数据
	
	/**
	 * Used by queryMineCashMsg, whose result class is QueryMineCashMsg, not a name that matches
	 * this constant.
	 */
	public static final String REQUEST_GET_MINE_POINTS = REQUEST_URL + "/cmweb/main/integral/queryIntegral.do";// 获取积分
	
	public static final String REQUEST_BANK_LIST = REQUEST_URL + "/cmweb/main/terrbank/queryBaseBank.do";// 获取银行列表
	
	public static final String REQUEST_MY_POINTS_DETAILS = REQUEST_URL + "/cmweb/main/integral/querySerialPage.do";// 获取积分明细
	
	public static final String LOGOUT = REQUEST_URL + "/cmweb/main/user/logout.do";// 退出登陆
	
	public static final String VERSION_UPDATE = REQUEST_URL + "/cmweb/main/config/querySysconfig.do";// 版本更新
	
	/**
	 * Used by requestCashIntegral with WithDrawTotalCashResult.
	 */
	public static final String REQUEST_TOTAL_CASH = REQUEST_URL + "/cmweb/main/integral/queryCashIntegral.do";
	
	public static final String REQUEST_LIANKE_CARD_LIST = REQUEST_URL + "/cmweb/main/terrbank/queryMakeCard.do";// 获取联科卡列表
		
	/**
	 * Shared by requestAllOrderData and requestMoreOrderData; the caller's map carries the paging
	 * fields.
	 */
	public static final String REQUEST_ORDER_DATA_LIST = REQUEST_URL + "/cmweb/mall/getOrderListForPage.do";// 订单首页list
	
	public static final String REQUEST_ORDER_STATUS_DATA = REQUEST_URL + "/cmweb/mall/getOrderChangeList.do";// 订单物流信息
	
	public static final String REQUEST_ALL_ORDER_DETAIL = REQUEST_URL + "/cmweb/mall/getOrderDetail.do";// 订单详细信息
	
	/**
	 * Four methods share this one URL: on-sale and off-shelf, each in a refresh and a load-more
	 * form. The caller's params choose the shelf state, and the four result classes keep the
	 * replies apart.
	 */
	public static final String REQUEST_MY_PROXY_DATA_LIST = REQUEST_URL + "/cmweb/mall/getMyGoodsList.do";// 代理数据
	
	public static final String REQUEST_LOGISTICS_INFO_DATA = REQUEST_URL + "/cmweb/main/logistics/logisticsOrder.do";// 物流信息
	
	public static final String REQUEST_SINGLE_LOGISTICS_LIST_DATA = REQUEST_URL + "/cmweb/main/logistics/logisticsPlan.do";// 单个物流信息列表
	
	public static final String REQEST_SHARE_DATA = REQUEST_URL + "/cmweb/mall/getShareDemoInfo.do";// 获取分享数据
	
	public static final String REQEST_COMMIT_MY_REQUIREMENT = REQUEST_URL + "/cmweb/demand/saveDemandInfo.do";// 发布需求
	
	public static final String SAVE_SHARE_INFO = REQUEST_URL + "/cmweb/share/saveShareInfo.do";// 保存分享信息
	
	/**
	 * Used by getCash with GetCashResult. The request goes through doJsonHttpGet like the
	 * read-only queries.
	 */
	public static final String GET_CASH = REQUEST_URL + "/cmweb/main/integral/savedarwdl.do";// 提现
	
	/**
	 * Used by sendFeedbackText, which parses the reply as FeedBackResult.
	 */
	public static final String FEEDBACK_TEXT = REQUEST_URL + "/cmweb/main/consult/saveConsult.do";
	
	/** 轮播图列表 */
	public static void sendAdListRequest(RequestContext context) {

		// The map stays empty but is still passed, so the executor gets an empty map rather than
		// null for the advert list.
		HashMap<String, Object> params = new HashMap<String, Object>();

		// The executor is fetched from the context on each call instead of being stored in a
		// field, so this class keeps no reference to any context.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		// The anonymous subclass (the empty braces) keeps the result class available at runtime so
		// Gson can deserialize into AdListResult. Removing the braces would not compile, because
		// the TypeToken constructor used here is protected.
		Type type = new TypeToken<AdListResult>() {
		}.getType();

		// The context's request tag marks this request so that cancelRequestsByActivity with the
		// same context can cancel it. The trailing 0 is passed unchanged by every call in this
		// class.
		executor.doJsonHttpGet(AD_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 品牌列表 下拉刷新  */
	public static void sendBrandListRefreshRequest(RequestContext context) {

		// A refresh always starts from page 1 and sends no pushTime. Only the load-more variant
		// carries that field.
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		params.put("currentPage", 1);
		
		// Each list request built in this class sends type as the Integer 1.
		params.put("type", 1);
		
		// rowCount goes in as a String while currentPage and type go in as boxed Integers. The map
		// holds Objects, so both are accepted. The page size comes from Constant.LIST_PAGE_SIZE
		// and is shared by every list here.
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<BrandListRefreshResult>() {
		}.getType();

		executor.doJsonHttpGet(BRAND_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 品牌列表 加载更多  */
	public static void sendBrandListLoadMoreRequest(RequestContext context, int currentPage, long pushTime) {

		// No page counter is kept here, so the caller must track currentPage and pushTime across
		// calls. For example, after a refresh and one load-more, the caller passes currentPage 3
		// for the next page.
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		params.put("currentPage", currentPage);
		
		params.put("pushTime", pushTime);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		// Apart from the page fields, this request differs from the refresh only in its result
		// class. Because both hit BRAND_LIST, the type is what makes the two replies arrive as
		// different classes.
		Type type = new TypeToken<BrandListLoadMoreResult>() {
		}.getType();

		executor.doJsonHttpGet(BRAND_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 品牌商品列表 下拉刷新  */
	public static void sendBrandProductListRefreshRequest(RequestContext context, String userId, int brandId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// TextUtils.isEmpty is true for both null and the empty string, so either value leaves the
		// userId key out entirely instead of sending a blank value.
		if(!TextUtils.isEmpty(userId)) {
			
			params.put("userId", userId);
			
		}
		
		// brandId is an int, so it is always sent and cannot be missing. The caller has to pass a
		// real brand.
		params.put("brandId", brandId);
		
		params.put("currentPage", 1);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<BrandProductListRefreshResult>() {
		}.getType();

		executor.doJsonHttpGet(BRAND_PRODUCT_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 品牌商品列表 加载更多  */
	public static void sendBrandProductListLoadMoreRequest(RequestContext context, String userId, int brandId, int currentPage, long pushTime) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// The userId and brandId handling matches the refresh variant. Only currentPage, pushTime
		// and the result class differ.
		if(!TextUtils.isEmpty(userId)) {
			
			params.put("userId", userId);
			
		}
		
		params.put("brandId", brandId);
		
		params.put("currentPage", currentPage);
		
		params.put("pushTime", pushTime);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<BrandProductListLoadMoreResult>() {
		}.getType();

		executor.doJsonHttpGet(BRAND_PRODUCT_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 全城夹 下拉刷新 */
	public static void sendCityMallListRefreshRequest(RequestContext context, String userId, int cityId, HashMap<String, Object> condition) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// -1 means "no city". For example, cityId 5 adds clubCityCode=5, while cityId -1 adds no
		// clubCityCode key. The key name differs from the parameter name.
		if(cityId != -1) {
			
			params.put("clubCityCode", cityId);
			
		}
		
		if(!TextUtils.isEmpty(userId)) {
			
			params.put("userId", userId);
			
		}
		
		params.put("currentPage", 1);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));
		
		// putAll runs after the fixed keys, so a condition entry named currentPage, type or
		// rowCount replaces the value set above. An empty map adds nothing, and a null map makes
		// HashMap.putAll throw a NullPointerException.
		params.putAll(condition);
		
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<CityMallListRefreshResult>() {
		}.getType();

		executor.doJsonHttpGet(CITY_MALL_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 全城夹 加载更多 */
	public static void sendCityMallListLoadMoreRequest(RequestContext context, String userId, int cityId, int currentPage, long pushTime, HashMap<String, Object> condition) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// This uses the same -1 rule for clubCityCode as the refresh variant, so both halves of a
		// paged list filter by the same city.
		if(cityId != -1) {
			
			params.put("clubCityCode", cityId);
			
		}
		
		if(!TextUtils.isEmpty(userId)) {
			
			params.put("userId", userId);
			
		}
		
		params.put("currentPage", currentPage);
		
		params.put("pushTime", pushTime);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));
		
		// Merging the conditions last means a condition key named currentPage or pushTime would
		// override the caller's paging arguments here too.
		params.putAll(condition);
		
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<CityMallListLoadMoreResult>() {
		}.getType();

		executor.doJsonHttpGet(CITY_MALL_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 商品详情 */
	public static void sendProductDetailRequest(RequestContext context, String userId, int goodsId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// The userId is optional on the detail request as well. A null or empty value sends only
		// goodsId.
		if(!TextUtils.isEmpty(userId)) {
			
			params.put("userId", userId);
			
		}
		
		params.put("goodsId", goodsId);
		
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<ProductDetailResult>() {
		}.getType();

		executor.doJsonHttpGet(PRODUCT_DETAIL, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 商品评论列表 下来刷新  */
	public static void sendProductCommentListRefreshRequest(RequestContext context, int goodsId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// goodsId is sent under the key itemId, with project fixed to "mall". This pair is what
		// marks the COMMENT_LIST request as a product comment list.
		params.put("itemId", goodsId);
		
		params.put("project", "mall");
		
		params.put("currentPage", 1);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<ProductCommentListRefreshResult>() {
		}.getType();

		executor.doJsonHttpGet(COMMENT_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 商品评论列表 加载更多 */
	public static void sendProductCommentListLoadMoreRequest(RequestContext context, int currentPage, long pushTime, int goodsId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// The load-more variant keeps the same itemId and project pair, so pages of one product's
		// comments stay on that product.
		params.put("itemId", goodsId);
		
		params.put("project", "mall");
		
		params.put("currentPage", currentPage);
		
		params.put("pushTime", pushTime);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<ProductCommentListLoadMoreResult>() {
		}.getType();

		executor.doJsonHttpGet(COMMENT_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 发表评论 */
	public static void sendPublishCommentRequest(RequestContext context, String userId, String goodsId, String comment) {

		// Unlike most senders here, this one puts userId even when it is null or empty. HashMap
		// accepts a null value, so the key is present either way. goodsId arrives as a String
		// here, while the comment list methods take an int.
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		params.put("project", "mall");
		
		// commentType and userType are fixed at 1 for every published comment; only itemId, userId
		// and content come from the caller.
		params.put("commentType", 1);
		
		params.put("itemId", goodsId);
		
		params.put("userType", 1);
		
		params.put("userId", userId);

		params.put("content", comment);
		
		// The remark key is always present, with a literal value.
		params.put("remark", "");

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<PublishCommentResult>() {
		}.getType();

		executor.doJsonHttpGet(PUBLISH_COMMENT, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 删除单条评论 */
	public static void sendDeleteCommentRequest(RequestContext context, int commentId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// The comment id goes under the generic key id. The sibling delete-all method sends userId
		// on the same URL instead.
		params.put("id", commentId);

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<DeleteCommentResult>() {
		}.getType();

		executor.doJsonHttpGet(DELETE_COMMENT, params, context.getRequestTag(), type,
				0);
		
	}
	
	
	/** 删除用户的全部评论 */
	public static void sendDeleteAllCommentRequest(RequestContext context, String userId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// Only userId is sent, with no id, on the same DELETE_COMMENT URL. The reply parses into
		// the same DeleteCommentResult as a single delete, so the type alone does not show which
		// call produced it.
		params.put("userId", userId);

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<DeleteCommentResult>() {
		}.getType();

		executor.doJsonHttpGet(DELETE_COMMENT, params, context.getRequestTag(), type,
				0);
		
	}

	
	/** 我的评论下拉刷新 */
	public static void sendMyCommentListRefreshRequest(RequestContext context, String userId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// userId is always put, without an emptiness check, and userType 1 accompanies it.
		// Together they select the user's own comments on COMMENT_LIST instead of a product's.
		params.put("userId", userId);
		
		params.put("userType", 1);
		
		params.put("currentPage", 1);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MyCommentListRefreshResult>() {
		}.getType();

		executor.doJsonHttpGet(COMMENT_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 我的评论加载更多 */
	public static void sendMyCommentListLoadMoreRequest(RequestContext context, String userId, int currentPage, long pushTime) {

		// Paging works as in the other load-more methods: the caller supplies currentPage and
		// pushTime, and the result class differs from the refresh variant.
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		params.put("userId", userId);
		
		params.put("userType", 1);
		
		params.put("currentPage", currentPage);
		
		params.put("pushTime", pushTime);
		
		params.put("type", 1);
		
		params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MyCommentListLoadMoreResult>() {
		}.getType();

		executor.doJsonHttpGet(COMMENT_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 俱乐部城市列表  */
	public static void sendClubCityListRequest(RequestContext context) {

		// No parameters are sent. The club city list is requested with an empty map.
		HashMap<String, Object> params = new HashMap<String, Object>();

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<ClubCityListResult>() {
		}.getType();

		executor.doJsonHttpGet(CLUB_CITY_LIST, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 登录 */
	public static void sendLogInRequest(RequestContext context, HashMap<String, Object> params) {

		// The caller's map goes straight to the executor with no keys added, so the login field
		// names are decided entirely by the calling code.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UserLoginResult>() {
		}.getType();

		executor.doJsonHttpGet(LOG_IN, params, context.getRequestTag(), type,
				0);

	}
	
	/** 获取登录验证码 */
	public static void sendGetLoginCheckCodeRequest(RequestContext context, HashMap<String, Object> params) {

		// Like login, this method adds nothing to the map; it only fixes the URL and result class.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<GetLoginCheckCodeResult>() {
		}.getType();

		executor.doJsonHttpGet(GET_LOGIN_CHECK_CODE, params, context.getRequestTag(), type,
				0);

	}
	
	/** 获取绑定手机验证码 */
	public static void sendGetBindPhoneCheckCodeRequest(RequestContext context, HashMap<String, Object> params) {

		// The registration code request shares this shape but uses its own URL and
		// GetBindPhoneCheckCodeResult.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<GetBindPhoneCheckCodeResult>() {
		}.getType();

		executor.doJsonHttpGet(GET_BIND_PHONE_CHECK_CODE, params, context.getRequestTag(), type,
				0);

	}
	
	/** 绑定手机 验证手机号码和验证码 */
	public static void sendBindPhoneRequest(RequestContext context, HashMap<String, Object> params) {

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UserBindPhoneAccompleteResult>() {
		}.getType();

		executor.doJsonHttpGet(BIND_PHONE, params, context.getRequestTag(), type,
				0);

	}
	
	/** 绑定手机 获取城市列表 */
	public static void sendCityChooseListRequest(RequestContext context, HashMap<String, Object> params) {

		// The map is forwarded as given to the region club query and parsed as
		// UserBindPhoneCityListResult.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UserBindPhoneCityListResult>() {
		}.getType();

		executor.doJsonHttpGet(CITY_CHOOSE_LIST, params, context.getRequestTag(), type,
				0);

	}
	
	/** 绑定手机 下一步 */
	public static void sendBindPhoneNextReqest(RequestContext context, HashMap<String, Object> params) {

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UserBindPhoneResult>() {
		}.getType();

		executor.doJsonHttpGet(BIND_PHONE_NEXT, params, context.getRequestTag(), type,
				0);

	}
	
	/** 我的——提交代理数据 */
	public static void sendAgentProductRequest(RequestContext context, String userId, int goodsId) {

		// project "mall" and itemId set to the goods id match the shape used for comments, while
		// userId is put without an emptiness check.
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		params.put("project", "mall");
		
		params.put("itemId", goodsId);

		params.put("userId", userId);

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<AgentProductResult>() {
		}.getType();

		executor.doJsonHttpGet(AGENT_PRODUCT, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 我的——移除代理商品*/
	public static void sendDeleteAgentProductRequest(RequestContext context, String userId, String goodsId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// Here the goods id is a String sent under id, not an int under itemId as in
		// sendAgentProductRequest.
		params.put("id", goodsId);

		params.put("userId", userId);

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<DeleteAgentResult>() {
		}.getType();

		executor.doJsonHttpGet(DELETE_AGENT_PRODUCT, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 我的——修改个人介绍资料 */
	public static void sendQueryModifyIntroduceFile(RequestContext context, HashMap<String, Object> params) {

		// The caller's map is forwarded to updateMaker unchanged, and the reply is parsed as
		// UserMinePersonIntroduceResult.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UserMinePersonIntroduceResult>() {
		}.getType();

		executor.doJsonHttpGet(MODIFY_INTRODUCE_FILE, params, context.getRequestTag(), type,
				0);

	}
	
	/** 我的——获取个人数据 */
	public static void sendQueryMaker(RequestContext context, HashMap<String, Object> params) {

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MineQueryMakerResult>() {
		}.getType();

		executor.doJsonHttpGet(MINE_FRAGMENT_INIT_DATA, params, context.getRequestTag(), type,
				0);

	}
	
	/** 获取俱乐部详情 */
	public static void sendClubDetailRequest(RequestContext context, String clubId) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// clubId is put even when null, since there is no emptiness check before it.
		params.put("clubId", clubId);
		
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<ClubDetailResult>() {
		}.getType();

		executor.doJsonHttpGet(CLUB_DETAIL, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 请求积分明细 */
	public static void requestMyPonintsDetails(RequestContext context, HashMap<String, Object> params) {

		// The caller supplies the paging and user fields for the points detail list; this method
		// only fixes the URL and result class.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MineMyPointsDetailsEntityResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_MY_POINTS_DETAILS, params, context.getRequestTag(), type,
				0);

	}
	
	/** 请求联科卡列表 */
	public static void requestMakeCardList(RequestContext context, HashMap<String, Object> params) {

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<LiankeCardListResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_LIANKE_CARD_LIST, params, context.getRequestTag(), type,
				0);

	}
	
	/** 请求 总积分 */
	public static void requestCashIntegral(RequestContext context, HashMap<String, Object> params) {

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<WithDrawTotalCashResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_TOTAL_CASH, params, context.getRequestTag(), type,
				0);

	}
	
	/** 删除银行卡 */
	public static void deleteBankCard(RequestContext context, HashMap<String, Object> params) {

		// This method and the next two forward caller maps to the terrbank endpoints. Each reply
		// parses into its own result class, so the executor reports delete, edit and add
		// separately.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UserDeleteBankCardResult>() {
		}.getType();

		executor.doJsonHttpGet(DELETE_BANK_CARD, params, context.getRequestTag(), type,
				0);

	}
	
	/** 编辑银行卡信息 */
	public static void editBankCard(RequestContext context, HashMap<String, Object> params) {

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<EditBanCardResult>() {
		}.getType();

		executor.doJsonHttpGet(EDIT_BANK_CARD, params, context.getRequestTag(), type,
				0);

	}
	
	/** 添加银行卡 */
	public static void addBankCard(RequestContext context, HashMap<String, Object> params) {

		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<AddBankCardResult>() {
		}.getType();

		executor.doJsonHttpGet(ADD_BANK_CARD, params, context.getRequestTag(), type,
				0);

	}
	
	/** 请求银行选择数据 */
	public static void queryBankList(RequestContext context, HashMap<String, Object> params) {

		// The bank list is fetched with the caller's map and parsed as UserMineBankChooseResult.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UserMineBankChooseResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_BANK_LIST, params, context.getRequestTag(), type,
				0);

	}
	
	
	
	
	
	/** 根据Activity取消请求 */
	public static void cancelRequestsByActivity(RequestContext context) {

		// The same getRequestTag value that every request method above passes is handed to
		// cancelRequestsByTag. Calling this with a context cancels only the requests that were
		// tagged with that context's tag.
		final HttpRequestExecutor executor = HttpRequestExecutor
				.getInstance(context);
		executor.cancelRequestsByTag(context.getRequestTag());

	}
	
	/** 请求筛选数据 */
	public static void requestFilterData(RequestContext context) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);
		// The filter data request sends an empty map, like the advert and club city list requests.
		HashMap<String, Object> params = new HashMap<String, Object>();
		Type type = new TypeToken<FilterGsonDataResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_FILTER_DATA, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求消息列表 */
	public static void requestAllMeesageListData(RequestContext context, HashMap<String, Object> params) {

		// The refresh and load-more message requests share REQEST_MESSAGE_LIST. The caller's
		// params carry the page, and the result class marks which kind of reply arrives.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MessageListRefreshGsonResult>() {}.getType();

		executor.doJsonHttpGet(REQEST_MESSAGE_LIST, params, context.getRequestTag(), type,
				0);

	}
	
	/** 请求更多消息列表 */
	public static void requestMoreMeesageListData(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MessageListLoadMoreGsonResult>() {}.getType();

		executor.doJsonHttpGet(REQEST_MESSAGE_LIST, params, context.getRequestTag(), type,
				0);

	}
	
	/** 请求消息详情 */
	public static void requestMessageDetail(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MessageDetailGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_MESSAGE_DETAIL, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求标记消息已读 */
	public static void requestMarkMeesage(RequestContext context, HashMap<String, Object> params) {

		// Marking one message and marking all hit the same updateIsRead URL. The scope comes from
		// the caller's params, and the two result classes keep the replies apart.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MessageDataMarkGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQEST_REMARK_MESSAGE, params,
				context.getRequestTag(), type,
				0);
	}
	
	
	/** 请求标记全部消息已读 */
	public static void requestMarkAllMeesage(RequestContext context, HashMap<String, Object> params) {

		// This method is identical to requestMarkAllMeesage's sibling except for
		// MessageDataAllMarkGsonResult, so swapping the two methods at a call site would send the
		// same request but parse the reply differently.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MessageDataAllMarkGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQEST_REMARK_MESSAGE, params,
				context.getRequestTag(), type,
				0);
	}
	
	/** 请求删除消息 */
	public static void requestDeleteMeesage(RequestContext context, HashMap<String, Object> params) {

		// Single and bulk message deletion share REQEST_DELETE_MESSAGE in the same way that
		// marking does.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MessageDataDeleteGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQEST_DELETE_MESSAGE, params,
				context.getRequestTag(), type,
				0);
	}
	
	/** 请求删除全部消息 */
	public static void requestDeleteAllMeesage(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MessageDataAllDeleteGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQEST_DELETE_MESSAGE, params,
				context.getRequestTag(), type,
				0);
	}
	
	/** 请求全部订单 */
	public static void requestAllOrderData(RequestContext context, HashMap<String, Object> params) {

		// The order list refresh and load-more use one URL. Paging values must be in the caller's
		// map, since none are added here.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<OrderListRefreshGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_ORDER_DATA_LIST, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求加载更多订单 */
	public static void requestMoreOrderData(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<OrderListLoadMoreGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_ORDER_DATA_LIST, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求单个订单详情 */
	public static void requestOrderDetail(RequestContext context, HashMap<String, Object> params) {

		// The order detail request takes whatever identifiers the caller puts in the map.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<OrderDetailGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_ALL_ORDER_DETAIL, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 更新百度信息 */
	public static void requestUpdateBaiduInfo(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<BaiduInfoResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_UPDATE_BAIDU_INFO, params,
				context.getRequestTag(), type,
				0);

	}
	
	
	/** 请求订单状态详情 */
	public static void requestOrderStatusDetailListData(RequestContext context, HashMap<String, Object> params) {

		// Order status changes come from getOrderChangeList, parsed as
		// OrderStatusDetailGsonResult.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<OrderStatusDetailGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_ORDER_STATUS_DATA, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求全部已上架代理数据 */
	public static void requestAllOnSaleProxyData(RequestContext context, HashMap<String, Object> params) {

		// The first of four proxy list methods on REQUEST_MY_PROXY_DATA_LIST. Only the result
		// class separates on-sale from off-shelf and refresh from load-more on the reply side.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MyProxyOnSaleRefreshGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_MY_PROXY_DATA_LIST, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求加载更多已上架代理数据 */
	public static void requestLoadMoreOnSaleProxyData(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MyProxyOnSaleLoadMoreGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_MY_PROXY_DATA_LIST, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求全部已下架代理数据 */
	public static void requestAllOffShelfProxyData(RequestContext context, HashMap<String, Object> params) {

		// The off-shelf pair mirrors the on-sale pair. The caller's params must select the
		// off-shelf state, since the URL is the same.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MyProxyOffShelfRefreshGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_MY_PROXY_DATA_LIST, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求加载更多已下架代理数据 */
	public static void requestLoadMoreOffShelfProxyData(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<MyProxyOffShelfLoadMoreGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_MY_PROXY_DATA_LIST, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求物流信息 */
	public static void requestLogisticsInfoData(RequestContext context, HashMap<String, Object> params) {

		// The logistics order and logistics plan requests use separate URLs and result classes but
		// take caller maps in the same way.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<LogisticsInfoGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_LOGISTICS_INFO_DATA, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求单个物流列表信息 */
	public static void requestSingleLogisticsListData(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<LogisticsSingleListGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_SINGLE_LOGISTICS_LIST_DATA, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 请求分享数据 */
	public static void requestShareData(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<ShareDataGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQEST_SHARE_DATA, params,
				context.getRequestTag(), type,
				0);

	}
	
	/** 提交我的需求 */
	public static void requestCommitMyRequirement(RequestContext context, HashMap<String, Object> params) {

		// The caller's map is forwarded to saveDemandInfo as the demand submission, and the reply
		// is parsed as CommitMyRequirementGsonResult.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<CommitMyRequirementGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQEST_COMMIT_MY_REQUIREMENT, params,
				context.getRequestTag(), type,
				0);

	}
	
	
	/** 请求未读消息数 */
	public static void requestUnreadMessageCount(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<UnreadMessageGsonResult>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_UNREAD_MESSAGE_COUNT, params,
				context.getRequestTag(), type,
				0);
	}
	

	/** 设置是否接收消息 */
	public static void setAcceptMessage(RequestContext context, HashMap<String, Object> params) {

		// Whether messages are accepted is decided by the caller's params. This method only
		// targets updateUserInit and parses SettingAcceptMsgResult.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<SettingAcceptMsgResult>() {
		}.getType();

		executor.doJsonHttpGet(ACCEPT_MESSAGE, params,
				context.getRequestTag(), type,
				0);
	}
	
	/** 获取版本更新信息 */
	public static void getVersionUpdateInfo(RequestContext context, HashMap<String, Object> params) {

		// The version check forwards the caller's map to querySysconfig, and the reply is parsed
		// as VersionUpdataInfoResult.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<VersionUpdataInfoResult>() {
		}.getType();

		executor.doJsonHttpGet(VERSION_UPDATE, params,
				context.getRequestTag(), type,
				0);
	}
	
	/** 提交意见反馈 */
	public static void sendFeedbackText(RequestContext context, HashMap<String, Object> params) {

		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<FeedBackResult>() {
		}.getType();

		executor.doJsonHttpGet(FEEDBACK_TEXT, params,
				context.getRequestTag(), type,
				0);
	}
	
	/** 退出登录*/
	public static void logOut(RequestContext context, HashMap<String, Object> params) {

		// Logging out here only sends the request; no local state is cleared in this class.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<LogoutResult>() {
		}.getType();

		executor.doJsonHttpGet(LOGOUT, params,
				context.getRequestTag(), type,
				0);
	}
	
	/** 请求用户积分 */
	public static void queryMineCashMsg(RequestContext context, HashMap<String, Object> params) {

		// This method reads REQUEST_GET_MINE_POINTS and parses the reply as QueryMineCashMsg, so
		// the constant name, the method name and the type name all differ.
		final HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<QueryMineCashMsg>() {
		}.getType();

		executor.doJsonHttpGet(REQUEST_GET_MINE_POINTS, params,
				context.getRequestTag(), type,
				0);
	}
	
	
	/**  保存分享信息
	 * @param userId 用户id，为空时不传
	 * @param shareType 分享类型
	 * @param project 项目名称
	 * @param itemId 分享模块的id，为-1时不传
	 * @param shareTo 分享目标
	 * */
	public static void sendSaveShareInfoRequest(RequestContext context, String userId, int shareType, String project, int itemId, int shareTo) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		
		if(!TextUtils.isEmpty(userId)) {
			
			params.put("userId", userId);
			
		}
		
		// userType is fixed at 1, as in the comment methods, whether or not a userId was added
		// above.
		params.put("userType", 1);
		
		params.put("shareType", shareType);
		
		// project is put without a check, so a null project is still sent as a key with a null
		// value.
		params.put("project", project);
		
		// For example, itemId 12 adds itemId=12, while -1 leaves the key out.
		if(itemId != -1) {
			
			params.put("itemId", itemId);
			
		}
		
		params.put("shareTo", shareTo);
		
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<SaveShareInfoResult>() {
		}.getType();

		executor.doJsonHttpGet(SAVE_SHARE_INFO, params, context.getRequestTag(), type,
				0);
		
	}
	
	/** 获取现金 */
	public static void getCash(RequestContext context, HashMap<String, Object> params) {

		// The cash request forwards the caller's map and parses the reply as GetCashResult, with
		// the same tag and trailing 0 as every other request.
		HttpRequestExecutor executor = HttpRequestExecutor.getInstance(context);

		Type type = new TypeToken<GetCashResult>() {
		}.getType();

		executor.doJsonHttpGet(GET_CASH, params, context.getRequestTag(), type,
				0);

	}
	
}
