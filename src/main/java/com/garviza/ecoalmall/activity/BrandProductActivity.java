/*
 * Lists one brand's products in a paged, pull-to-refresh list under a header image of the brand.
 * The screen also has a contact panel and an info menu item that opens BrandDetailActivity.
 * Requests go out through RequestManager and results return as event objects to the
 * onEventBackgroundThread overloads. Each overload reads the outcome on its own thread and hands
 * the list or error text to the UI thread, where refreshList replaces the data and appendList
 * extends it. A successful refresh stores the server's init time in mPushTime, which every later
 * load-more request sends back with its page number. Long-pressing a row offers agent or
 * cancel-agent and share, and their results update the agent id of the matching row in place.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.BrandEntity;
import com.garviza.ecoalmall.data.BrandProductEntity;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.data.AgentProductResult;
import com.garviza.ecoalmall.net.data.BrandProductListLoadMoreResult;
import com.garviza.ecoalmall.net.data.BrandProductListRefreshResult;
import com.garviza.ecoalmall.net.data.DeleteAgentResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.SocialShareHelper;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * As the adapter's click listener, this receives raw adapter positions, which count the header
 * slot. A comment-panel click arrives encoded as a negative number.
 */
public class BrandProductActivity extends BaseActionBarActivity implements OnItemClickListener {
	private UltimateRecyclerView mBrandProductListView;
	private BrandProductListAdapter mBrandProductListAdapter;
    private LinearLayoutManager mBrandProductListLayoutManager;
	private LoadingMoreView mBrandProductListLoadingMoreView;

	private BrandEntity mBrandEntity;

	private LayoutInflater mInflater;

	/**
	 * Zero until the first successful refresh. It is written from the refresh result handler
	 * before the UI hand-off and read by the load-more listener on the UI thread.
	 */
	private long mPushTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_product);

		mInflater = getLayoutInflater();
		mBrandEntity = (BrandEntity) getIntent().getSerializableExtra("brand_entity");
		// All setup and the first load depend on the brand, so without the extra the screen stays
		// empty and no request is sent.
		if (mBrandEntity != null)
		{
			setBackButtonEnable(true);
			setTitleBarText(mBrandEntity.getName());

			initView();

			// The refresh result handler dismisses this dialog on the UI thread, whether the
			// request succeeded or failed.
			showProgressDialogCancelable(null);
			RequestManager.sendBrandProductListRefreshRequest(BrandProductActivity.this, getUserId_2(), mBrandEntity.getId());
		}
	}

	private void initView()
	{
		mBrandProductListView = (UltimateRecyclerView) findViewById(R.id.urv_brand_product_list);
		mBrandProductListView.setHasFixedSize(true);
		mBrandProductListLayoutManager = new LinearLayoutManager(BrandProductActivity.this);
        mBrandProductListView.setLayoutManager(mBrandProductListLayoutManager);

		mBrandProductListAdapter = new BrandProductListAdapter();
		// The credit column follows the login state at creation time. performUserLogin updates it
		// after a later login.
		mBrandProductListAdapter.setShowCredit(isUserLogin());
        mBrandProductListAdapter.setOnItemClickListener(this);
		mBrandProductListView.setAdapter(mBrandProductListAdapter);

		mBrandProductListView.setItemAnimator(new FadeInAnimator());
		mBrandProductListView.getItemAnimator().setAddDuration(300);
		mBrandProductListView.getItemAnimator().setRemoveDuration(300);

		// The list's inner RecyclerView is passed only for layout params; attachToRoot is false
		// because setNormalHeader adds the header itself.
		View header = mInflater.inflate(R.layout.brand_product_list_header, mBrandProductListView.mRecyclerView, false);
		ImageView imageView = (ImageView) header.findViewById(R.id.iv_brand_product_list_header_image);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Keeps the header image at a 1080:440 ratio of the screen width. For example, a 720 px
		// wide screen gives 720 / 1080 * 440 = 293.3, which truncates to 293 px.
		imageView.getLayoutParams().height = (int) (metric.widthPixels / 1080.0f * 440);
		Uri uri = Uri.parse(mBrandEntity.getAppLogoUrl());
		// Loading through the application context means the Glide request is not tied to this
		// activity's lifecycle.
		Glide.with(getAppContext()).load(uri).crossFade().into(imageView);
		mBrandProductListView.setNormalHeader(header);

		// The footer starts in its loading state; refreshList and appendList switch it to "no
		// more" once a short page arrives.
		mBrandProductListLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
		mBrandProductListLoadingMoreView.showLoading();
		mBrandProductListAdapter.setCustomLoadMoreView(mBrandProductListLoadingMoreView);

		mBrandProductListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMore(int itemsCount, int maxLastVisiblePosition) {
				// The page number is derived from the items already held. With a page size of 10,
				// 20 items request page 3. With 25 items the modulo test fails because the last
				// page was short, so nothing is sent. With 0 items the page is 1, which is skipped
				// because page one only comes from a refresh.
				int count = mBrandProductListAdapter.getAdapterItemCount();
				int page = count / Constant.LIST_PAGE_SIZE + 1;
		    	if (page > 1 && count % Constant.LIST_PAGE_SIZE == 0)
		    	{
		    		RequestManager.sendBrandProductListLoadMoreRequest(BrandProductActivity.this, getUserId_2(), mBrandEntity.getId(), page, mPushTime);
		    	}
			}
		});

		// A swipe always reloads page one. refreshList clears the spinner even when the request
		// fails.
		mBrandProductListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				RequestManager.sendBrandProductListRefreshRequest(BrandProductActivity.this, getUserId_2(), mBrandEntity.getId());
			}
		});

		// Same contact-panel rule as on the brand detail screen: without a phone number the panel
		// is hidden and the dial listener never attached.
		if (TextUtils.isEmpty(mBrandEntity.getContactTel()))
			findViewById(R.id.rl_brand_product_contact_panel).setVisibility(View.GONE);
		else
		{
			TextView contactName = (TextView) findViewById(R.id.tv_brand_product_contact_name);
			contactName.setText(mBrandEntity.getContactName());

			TextView contactTel = (TextView) findViewById(R.id.tv_brand_product_contact_phone_num);
			contactTel.setText(mBrandEntity.getContactTel());

			View contactButton = findViewById(R.id.ll_brand_product_contact_button);
			contactButton.setOnClickListener(mContactButtonOnClickListener);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_brand_product, menu);

		// The info item uses a custom action view, so the click is hooked on its menu_title child.
		// That handler forwards the same brand entity to BrandDetailActivity.
		MenuItem infoItem = menu.findItem(R.id.brand_product_action_info);
		infoItem.getActionView().findViewById(R.id.menu_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrandProductActivity.this, BrandDetailActivity.class);
				intent.putExtra("brand_entity", mBrandEntity);
				startActivity(intent);
			}
		});
		return true;
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		// Positions below -11 encode a click on the comment panel
		if (position < -11) {
			// Undoes the adapter's -(p + 11) encoding. For example, p = 3 arrives as -14, the
			// absolute value is 14, and subtracting 11 gives 3 again.
			position = Math.abs(position) - 11;
			intent.putExtra("comment", true);
		}
		// getItem takes the adapter position, which includes the header slot, and subtracts one
		// itself.
		BrandProductEntity item = mBrandProductListAdapter.getItem(position);
		int productId = item.getId();
		intent.putExtra("product_id", productId);
		startActivity(intent);
	}

	@Override
	public void onItemLongClick(int position) {
		final BrandProductEntity item = mBrandProductListAdapter.getItem(position);
		final int productId = item.getId();
		final String agentId = item.getAgentId();
		// z is true when the product has no agent id, meaning it is empty or "0". The first dialog
		// entry then offers to become an agent; otherwise it offers to cancel the agency.
		final boolean z = TextUtils.isEmpty(agentId) || agentId.equalsIgnoreCase("0");
		ArrayList<String> list = new ArrayList<String>();
		list.add(z ? getString(R.string.product_agent) : getString(R.string.product_delete_agent));
		list.add(getString(R.string.product_share));
		DialogHelper.showListDialog(this, list, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When startLoginIfNecessary returns true, the chosen action is dropped.
				if (startLoginIfNecessary())
					return;

				// The dialog index follows the order of the list built above: 0 is the agent
				// toggle and 1 is share.
				switch (position)
				{
					case 0:
						if (z)
							RequestManager.sendAgentProductRequest(BrandProductActivity.this, getUserId_2(), productId);
						else
							RequestManager.sendDeleteAgentProductRequest(BrandProductActivity.this, getUserId_2(), agentId);
						break;
					case 1:
						SocialShareHelper.shareProduct(BrandProductActivity.this, item, getUserId_2());
						break;
				}
			}
		});
	}

	public void onEventBackgroundThread(final BrandProductListRefreshResult event)
	{
		List<BrandProductEntity> list = null;
		String error = null;
		// A non-negative result counts as success. On failure the list stays null, so refreshList
		// keeps the current rows and only stops the spinner.
		if (event.getResult() >= 0)
		{
			list = event.getData().getPagerResults();

			// Saved here so that later load-more requests pass the init time of this refresh.
			mPushTime = event.getData().getInitTime();
		}
		else
			error = com.garviza.ecoalmall.net.Error.parseError(event);
		// Final copies are needed so the Runnable can capture the outcome.
		final List<BrandProductEntity> resultList = list;
		final String errorMessage = error;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 刷新完成，刷新列表
				refreshList(resultList);

				if (!TextUtils.isEmpty(errorMessage))
				{
					// 刷新失败，显示Toast提示对话框
					showToast(errorMessage);
				}

				dismissProgressDialog();
			}
		});
	}

	public void onEventBackgroundThread(final BrandProductListLoadMoreResult event)
	{
		// Load-more shows no progress dialog, so unlike refresh this handler dismisses none. On
		// failure appendList receives null and the footer keeps its current state.
		List<BrandProductEntity> list = null;
		String error = null;
		if (event.getResult() >= 0)
		{
			list = event.getData().getPagerResults();
		}
		else
			error = com.garviza.ecoalmall.net.Error.parseError(event);
		final List<BrandProductEntity> resultList = list;
		final String errorMessage = error;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 加载更多完成，追加到列表
				appendList(resultList);

				if (!TextUtils.isEmpty(errorMessage))
				{
					// 加载失败，显示Toast提示对话框
					showToast(errorMessage);
				}
			}
		});
	}

	public void onEventBackgroundThread(final AgentProductResult event)
	{
		final String agentId = event.getAgentId();
		final int productId = event.getItemId();
		// Success needs a non-negative result, a real agent id (neither empty nor "0") and a
		// product id other than -1.
		final boolean result = event.getResult() >= 0 && !TextUtils.isEmpty(agentId) && !agentId.equalsIgnoreCase("0") && productId != -1;
		// Parsed even on success, but the message is only shown on failure.
		final String errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result)
				{
					// Only the entity changes and no row is rebound. The next long press reads the
					// new agent id to choose its menu entry.
					BrandProductEntity item = mBrandProductListAdapter.getItemByProductId(productId);
					if (item != null)
					{
						item.setAgentId(agentId);
						showToast("代理成功");
					}
				}
				else
				{
					showToast(errorMessage);
				}

				dismissProgressDialog();
			}
		});
	}

	public void onEventBackgroundThread(final DeleteAgentResult event)
	{
		// The response data carries the agent id that was removed. The row is found by a
		// case-insensitive match on that id.
		final String agentId = event.getData();
		final boolean result = event.getResult() >= 0 && !TextUtils.isEmpty(agentId);
		final String errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result)
				{
					BrandProductEntity item = mBrandProductListAdapter.getItemByAgentId(agentId);
					// Clearing to "" makes z true on the next long press, so the dialog offers
					// becoming an agent again. The toast appears even when no row matched.
					if (item != null)
						item.setAgentId("");
					showToast("取消成功");
				}
				else
				{
					showToast(errorMessage);
				}

				dismissProgressDialog();
			}
		});
	}

	public void onEventBackgroundThread(UserLoginEvent event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A login changes what the list shows, so the work moves to the UI thread, where
				// the credit flag is updated and the list reloaded.
				performUserLogin();
			}
		});
	}

	private void performUserLogin()
	{
		showProgressDialogCancelable(null);

		// The flag is set before the refresh because setData notifies a full rebind, and
		// onBindViewHolder then reads the new value.
		mBrandProductListAdapter.setShowCredit(isUserLogin());

		RequestManager.sendBrandProductListRefreshRequest(this, getUserId_2(), mBrandEntity.getId());
	}

	/**
	 * A null list means the request failed and the current rows stay. The spinner is stopped in
	 * every case.
	 */
	private void refreshList(List<BrandProductEntity> list)
	{
		if (list != null)
		{
			// The adapter keeps this list object as its data without copying it, and later pages
			// are inserted into it.
			mBrandProductListAdapter.setData(list);
			// After new data replaces the old, the list scrolls back to the top.
			mBrandProductListLayoutManager.smoothScrollToPosition(mBrandProductListView.mRecyclerView, null, 0);

			if (list.size() > 0)
			{
				// 重新启用加载更多
				mBrandProductListView.reenableLoadmore();

				if (list.size() < Constant.LIST_PAGE_SIZE) // 服务器端告知已经没有更多结果了，显示禁用提示
					mBrandProductListLoadingMoreView.showNoMore();
				else // 服务器端还有结果等待加载，显示加载提示
					mBrandProductListLoadingMoreView.showLoading();
			}
			else
			{
				// An empty first page turns loading off entirely, so the listener is not called
				// again until a refresh with rows re-enables it.
				mBrandProductListView.disableLoadmore();
				mBrandProductListLoadingMoreView.showNoMore();
			}
		}

		mBrandProductListView.setRefreshing(false);
	}

	/**
	 * A null list means the load failed, and nothing changes. A short, non-empty page shows "no
	 * more" while loading stays enabled; the count then no longer divides by the page size, so the
	 * listener sends no further requests.
	 */
	private void appendList(List<BrandProductEntity> list)
	{
		if (list != null)
		{
			mBrandProductListAdapter.addData(list);

			if (list.size() < Constant.LIST_PAGE_SIZE) // 服务器端告知已经没有更多结果了，显示禁用提示
				mBrandProductListLoadingMoreView.showNoMore();
			else // 服务器端还有结果等待加载，显示加载提示
				mBrandProductListLoadingMoreView.showLoading();
		}
	}

	private final View.OnClickListener mContactButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String phoneNum = mBrandEntity.getContactTel();
			if (!TextUtils.isEmpty(phoneNum))
			{
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
				startActivity(intent);
			}
		}
	};

	/**
	 * With a custom header, adapter position 0 is the header and data rows start at position 1.
	 * Without a header they start at 0.
	 */
	private class BrandProductListAdapter extends UltimateViewAdapter<BrandProductListAdapter.ViewHolder>
	{
		private List<BrandProductEntity> mData = new ArrayList<>();

		public BrandProductListAdapter() {
			super();
		}

		public void setData(List<BrandProductEntity> data) {
			if (data != null) {
				mData = data;
				notifyDataSetChanged();
			}
		}

		/**
		 * Each entity is inserted through the base class at the current end, one at a time. The
		 * data must be non-null, since the loop reads it directly.
		 */
		public void addData(List<BrandProductEntity> data) {
			for (BrandProductEntity entity : data) {
				insert(mData, entity, getAdapterItemCount());
			}
		}

		private OnItemClickListener mOnItemClickListener;

		public void setOnItemClickListener(OnItemClickListener listener) {
			mOnItemClickListener = listener;
		}

		@Override
		public ViewHolder getViewHolder(View view) {
			// Used for non-item views, with isItem false, so none of the row fields are looked up.
			return new ViewHolder(view, false);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_product_list_item, parent, false);
			ViewHolder viewHolder = new ViewHolder(v, true);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {

			// Skips the header slot and anything past the data. With a header and 5 items,
			// positions 1 to 5 bind while 0 and 6 return early. Without a header, positions 0 to 4
			// bind.
			if (mData == null || position >= getItemCount() ||
					(customHeaderView != null ? position > mData.size() : position >= mData.size())
					|| (customHeaderView != null ? position <= 0 : false)) {
				return;
			}

			// Each listener captures the position from bind time. A later notify rebinds the row,
			// which refreshes the captured value.
			holder.mContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null)
					{
						mOnItemClickListener.onItemClick(position);
					}
				}
			});

			holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (mOnItemClickListener != null)
					{
						mOnItemClickListener.onItemLongClick(position);
					}
					return true;
				}
			});

			holder.mCommentPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null)
					{
						// Encodes a comment click as -(position + 11). With a header the smallest
						// data position is 1, giving -12, which is below onItemClick's -11
						// threshold.
						mOnItemClickListener.onItemClick(-(position + 11));
					}
				}
			});

			BrandProductEntity item = getItem(position);

			holder.mTitle.setText(item.getGoodsName());
			holder.mClub.setText(item.getClubCity());
			holder.mCalorific.setText(item.getFrl());
			holder.mWater.setText(item.getQsf_());
			holder.mSulfur.setText(item.getQl_());
			holder.mDeliver.setText(item.getOther());
			holder.mPrice.setText(item.getPriceFixed());
			holder.mPoint.setText(item.getCreditFixed());
			// When there is more than one price, the plural suffix is used, and it goes on both
			// the price and the points.
			int suffixStringResId = item.getPriceCount() > 1 ? R.string.price_suffix_multi : R.string.price_suffix_single;
			holder.mPriceSuffix.setText(suffixStringResId);
			holder.mPointSuffix.setText(suffixStringResId);
			// INVISIBLE rather than GONE keeps the row layout the same whether or not the user is
			// logged in.
			holder.mCreditPanel.setVisibility(mShowCredit ? View.VISIBLE : View.INVISIBLE);
		}

		private boolean mShowCredit;

		public boolean isShowCredit() {
			return mShowCredit;
		}

		public void setShowCredit(boolean showCredit) {
			mShowCredit = showCredit;
		}

		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
			return null;
		}

		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		}

		@Override
		public int getAdapterItemCount() {
			return mData == null ? 0 : mData.size();
		}

		@Override
		public long generateHeaderId(int position) {
			// Uses the first character's code as the id, so a name starting with 'A' gives 65; an
			// empty name gives -1.
			return getItem(position).getGoodsName().length() > 0 ? getItem(position).getGoodsName().charAt(0) : -1;
		}

		/**
		 * With a header, position 1 maps to mData index 0. A position at or past the end returns
		 * null.
		 */
		public BrandProductEntity getItem(int position) {
			if (customHeaderView != null)
				position--;

			return position < mData.size() ? mData.get(position) : null;
		}

		/**
		 * Linear scan that returns the first row with this product id, or null if none matches.
		 */
		public BrandProductEntity getItemByProductId(int productId) {
			Iterator<BrandProductEntity> iterator = mData.iterator();
			while (iterator.hasNext())
			{
				BrandProductEntity item = iterator.next();
				if (item.getId() == productId)
					return item;
			}
			return null;
		}

		/**
		 * Case-insensitive match on the agent id. An empty id returns null without scanning.
		 */
		public BrandProductEntity getItemByAgentId(String agentId) {
			if (!TextUtils.isEmpty(agentId))
			{
				for (BrandProductEntity item : mData)
				{
					if (agentId.equalsIgnoreCase(item.getAgentId()))
						return item;
				}
			}
			return null;
		}

		public class ViewHolder extends UltimateRecyclerviewViewHolder
		{
			View mContainer;
			View mCommentPanel;
			View mCreditPanel;
			TextView mTitle;
			TextView mClub;
			TextView mCalorific;
			TextView mWater;
			TextView mSulfur;
			TextView mDeliver;
			TextView mPrice;
			TextView mPriceSuffix;
			TextView mPoint;
			TextView mPointSuffix;

			/**
			 * When isItem is false, every field stays null, so such a holder must never reach
			 * onBindViewHolder.
			 */
			public ViewHolder(View v, boolean isItem)
			{
				super(v);
				if (isItem)
				{
					mContainer = v;
					mCommentPanel = v.findViewById(R.id.ll_brand_product_list_item_comment_panel);
					mCreditPanel = v.findViewById(R.id.ll_brand_product_list_item_credit_panel);
					mTitle = (TextView) v.findViewById(R.id.tv_brand_product_list_item_title);
					mClub = (TextView) v.findViewById(R.id.tv_brand_product_list_item_club);
					mCalorific = (TextView) v.findViewById(R.id.tv_brand_product_list_item_calorific);
					mWater = (TextView) v.findViewById(R.id.tv_brand_product_list_item_water);
					mSulfur = (TextView) v.findViewById(R.id.tv_brand_product_list_item_sulfur);
					mDeliver = (TextView) v.findViewById(R.id.tv_brand_product_list_item_deliver);
					mPrice = (TextView) v.findViewById(R.id.tv_brand_product_list_item_price);
					mPriceSuffix = (TextView) v.findViewById(R.id.tv_brand_product_list_item_price_suffix);
					mPoint = (TextView) v.findViewById(R.id.tv_brand_product_list_item_point);
					mPointSuffix = (TextView) v.findViewById(R.id.tv_brand_product_list_item_credit_suffix);
				}
			}
		}
	}
}
