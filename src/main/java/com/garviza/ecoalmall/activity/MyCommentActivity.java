/*
 * Lists the current user's comments with pull-to-refresh and load-more paging. Tapping a row opens
 * the commented product, a long press deletes one comment, and a menu action deletes all. Requests
 * go out through RequestManager, and the replies come back through the onEventBackgroundThread
 * overloads, which hand lists to refreshList or appendList on the UI thread. A refresh replaces
 * the adapter data and stores the server's init time in mPushTime, which each load-more request
 * sends with its page number. Successful deletes and published comments reload the whole list, and
 * each refresh rebuilds the options menu so delete-all shows only when items exist.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.CommentEntity;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.data.DeleteCommentResult;
import com.garviza.ecoalmall.net.data.MyCommentListLoadMoreResult;
import com.garviza.ecoalmall.net.data.MyCommentListRefreshResult;
import com.garviza.ecoalmall.net.data.PublishCommentResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseActionBarActivity implements OnItemClickListener {
	private UltimateRecyclerView mMyCommentListView;
	private RecyclerView.LayoutManager mMyCommentLayoutManager;
	private MyCommentListAdapter mMyCommentListAdapter;
	/**
	 * Init time from the last successful refresh, sent unchanged with every load-more request. It
	 * is 0 until a refresh succeeds.
	 */
	private long mPushTime;

	private LayoutInflater mInflater;
	private LoadingMoreView mCommentLoadingMoreView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment);
		setTitleBarText(R.string.title_activity_my_comment);
		setBackButtonEnable(true);

		mInflater = getLayoutInflater();
		initView();

		// The refresh reply handler dismisses this dialog once the first page arrives.
		showProgressDialogCancelable(null);
		RequestManager.sendMyCommentListRefreshRequest(this, getUserId_2());
	}

	private void initView() {
		mMyCommentListView = (UltimateRecyclerView) findViewById(R.id.urv_my_comment_list);
		mMyCommentListView.setHasFixedSize(true);

		mMyCommentLayoutManager = new LinearLayoutManager(this);
		mMyCommentListView.setLayoutManager(mMyCommentLayoutManager);
		mMyCommentListAdapter = new MyCommentListAdapter();
		mMyCommentListAdapter.setOnItemClickListener(this);
		mMyCommentListView.setAdapter(mMyCommentListAdapter);

		mMyCommentListView.setItemAnimator(new FadeInAnimator());
		mMyCommentListView.getItemAnimator().setAddDuration(300);
		mMyCommentListView.getItemAnimator().setRemoveDuration(300);

		mMyCommentListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				RequestManager.sendMyCommentListRefreshRequest(MyCommentActivity.this, getUserId_2());
			}
		});

		mCommentLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
		mMyCommentListAdapter.setCustomLoadMoreView(mCommentLoadingMoreView);
		mMyCommentListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMore(int itemsCount, int maxLastVisiblePosition) {
				// Asks for the next page only when the list holds a whole number of full pages.
				// With page size N: 2N items give page 3 and send a request; 2N+3 items mean the
				// last page was short, so nothing is sent; fewer than N items give page 1, which
				// is skipped.
				int count = mMyCommentListAdapter.getAdapterItemCount();
				int page = (count / Constant.LIST_PAGE_SIZE) + 1;
				if (page > 1 && (count % Constant.LIST_PAGE_SIZE)==0) {
					RequestManager.sendMyCommentListLoadMoreRequest(MyCommentActivity.this, getUserId_2(), page, mPushTime);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The delete-all action is inflated only while items exist. refreshList calls
		// invalidateOptionsMenu, so this check runs again after every refresh.
		if (mMyCommentListAdapter.getAdapterItemCount() > 0) {
			getMenuInflater().inflate(R.menu.menu_my_comment, menu);
			MenuItem deleteItem = menu.findItem(R.id.my_comment_menu_action_delete);

			deleteItem.getActionView().findViewById(R.id.menu_title).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogHelper.showConfirmDialog(MyCommentActivity.this, null, getString(R.string.my_comment_delete_all_message), "确定", "取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showProgressDialogCancelable(null);
							RequestManager.sendDeleteAllCommentRequest(MyCommentActivity.this, getUserId_2());
						}
					}, null);
				}
			});
		}

		return true;
	}

	@Override
	public void onItemClick(int position) {
		// Decodes the product-link code from the adapter, which reports -(position+11). For
		// example, -14 becomes 14 - 11 = 3, so both the link and the row open the same item.
		if(position <= -11) {
			position = Math.abs(position) - 11;
		}
		CommentEntity item = mMyCommentListAdapter.getItem(position);
		int productId = -1;
		// Item IDs are strings. One that is not a whole number leaves productId at -1, and no
		// screen opens.
		try {
			productId = Integer.valueOf(item.getItemId());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (productId != -1) {
			Intent productDetailIntent = new Intent(MyCommentActivity.this, ProductDetailActivity.class);
			productDetailIntent.putExtra("product_id", productId);
			startActivity(productDetailIntent);
		}
	}

	@Override
	public void onItemLongClick(final int position) {
		String[] menu = getResources().getStringArray(R.array.my_comment_long_click_menu_items);
		List<String> list = Arrays.asList(menu);

		DialogHelper.showListDialog(this, list, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
				// Only index 0 of the long-press menu (delete) is handled; any other choice does
				// nothing.
				switch (which) {
					case 0: // 删除我的评论
						// The adapter position goes through getItem, which subtracts the header
						// offset when a custom header exists.
						CommentEntity item = mMyCommentListAdapter.getItem(position);
						showProgressDialogCancelable(null);
						RequestManager.sendDeleteCommentRequest(MyCommentActivity.this, item.getId());
						break;
				}
			}
		});
	}

	public void onEventBackgroundThread(MyCommentListRefreshResult event) {
		List<CommentEntity> list = null;
		String message = null;
		// Any non-negative result counts as success. On error the list stays null, which
		// refreshList treats as a failed refresh.
		if (event.getResult() >= 0) {
			list = event.getData().getPagerResults();
			// Remembered so that later pages are requested with this refresh's init time.
			mPushTime = event.getData().getInitTime();
		} else {
			message = com.garviza.ecoalmall.net.Error.parseError(event);
		}

		final List<CommentEntity> finalList = list;
		final String finalMessage = message;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshList(finalList);
				dismissProgressDialog();
				if (!TextUtils.isEmpty(finalMessage)) {
					showToast(finalMessage);
				}
			}
		});
	}

	/**
	 * Load-more replies only append rows. No progress dialog is shown for paging, so none is
	 * dismissed here.
	 */
	public void onEventBackgroundThread(MyCommentListLoadMoreResult event) {
		List<CommentEntity> list = null;
		String message = null;
		if (event.getResult() >= 0) {
			list = event.getData().getPagerResults();
		} else {
			message = com.garviza.ecoalmall.net.Error.parseError(event);
		}

		final List<CommentEntity> finalList = list;
		final String finalMessage = message;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appendList(finalList);
				if (!TextUtils.isEmpty(finalMessage)) {
					showToast(finalMessage);
				}
			}
		});
	}

	public void onEventBackgroundThread(PublishCommentResult event) {
		// A successfully published comment reloads the list. Nothing touches views here, so no
		// UI-thread post is needed.
		boolean state = event.getResult() >= 0 && event.getData();
		if (state) { // 重新刷新我的评论列表
			RequestManager.sendMyCommentListRefreshRequest(this, getUserId_2());
		}
	}

	public void onEventBackgroundThread(DeleteCommentResult event) {
		final boolean state = event.getResult() >= 0 && event.getData();
		final String message;
		// On success the progress dialog stays up. The refresh sent here ends in the refresh
		// handler, which dismisses the dialog after the list reloads.
		if (state) {
			RequestManager.sendMyCommentListRefreshRequest(this, getUserId_2());
			message = "删除成功";
		} else {
			message = com.garviza.ecoalmall.net.Error.parseError(event);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!state) {
					dismissProgressDialog();
				}
				showToast(message);
			}
		});
	}

	/**
	 * Replaces the adapter data and scrolls back to the top. A full page re-enables load-more with
	 * the loading footer, a short page shows the no-more footer, and an empty list disables
	 * load-more entirely.
	 */
	private void refreshList(List<CommentEntity> list) {
		if (list != null) {
			mMyCommentListAdapter.setData(list);
			mMyCommentLayoutManager.smoothScrollToPosition(mMyCommentListView.mRecyclerView, null, 0);
			if (list.size() > 0) {
				if (list.size() < Constant.LIST_PAGE_SIZE) {
					mCommentLoadingMoreView.showNoMore();
				} else {
					mMyCommentListView.reenableLoadmore();
					mCommentLoadingMoreView.showLoading();
				}
			} else {
				mMyCommentListView.disableLoadmore();
				mCommentLoadingMoreView.showNoMore();
			}
		} else {
			// A null list means the refresh failed. The old rows stay, and only the footer and the
			// pull spinner are reset.
			mCommentLoadingMoreView.showNoMore();
			mMyCommentListView.setRefreshing(false);
		}
		invalidateOptionsMenu();
	}

	private void appendList(List<CommentEntity> list) {
		if (list != null) {
			mMyCommentListAdapter.addData(list);
			// A page shorter than the page size is the last one, so the footer switches to
			// no-more.
			if (list.size() < Constant.LIST_PAGE_SIZE) {
				mCommentLoadingMoreView.showNoMore();
			} else {
				mCommentLoadingMoreView.showLoading();
			}
		}
	}

	/**
	 * Adapter over a list of CommentEntity. Positions it receives count the optional custom
	 * header, which getItem removes.
	 */
	private class MyCommentListAdapter extends UltimateViewAdapter<MyCommentListAdapter.ViewHolder> {
		private List<CommentEntity> mData;
		private OnItemClickListener mOnItemClickListener;

		public MyCommentListAdapter() {
			mData = new ArrayList<>();
		}

		public class ViewHolder extends UltimateRecyclerviewViewHolder {
			View mContainer;
			View mOpenProduct;
			TextView mTimeText;
			TextView mContentText;
			TextView mReplyText;
			View mReplyPanel;

			/**
			 * Holders built with isItem false (from getViewHolder) leave every field null and are
			 * never bound by onBindViewHolder.
			 */
			public ViewHolder(View v, boolean isItem) {
				super(v);
				if (isItem) {
					mContainer = v;
					mTimeText = (TextView) v.findViewById(R.id.tv_my_comment_list_time);
					mContentText = (TextView) v.findViewById(R.id.tv_my_comment_list_content);
					mReplyText = (TextView) v.findViewById(R.id.tv_my_comment_list_reply_content);
					mReplyPanel = v.findViewById(R.id.rl_my_comment_list_reply_panel);
					mOpenProduct = v.findViewById(R.id.tv_my_comment_list_open_product);
				}
			}
		}

		@Override
		public ViewHolder getViewHolder(View view) {
			return new ViewHolder(view, false);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
			View v = mInflater.inflate(R.layout.my_comment_list_item, viewGroup, false);
			return new ViewHolder(v, true);
		}

		@Override
		public int getAdapterItemCount() {
			return mData == null ? 0 : mData.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
			return null;
		}

		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

		}

		@Override
		public long generateHeaderId(int position) {
			return getItem(position).getId();
		}

		/**
		 * With a header, position 1 maps to index 0. A position past the end returns null instead
		 * of throwing.
		 */
		public CommentEntity getItem(int position) {
			if (customHeaderView != null)
				position--;
			return position < mData.size() ? mData.get(position) : null;
		}

		/**
		 * A null list is ignored and the current rows are kept. A non-null list is stored as given
		 * and fully redrawn.
		 */
		public void setData(List<CommentEntity> data) {
			if (data != null) {
				mData = data;
				notifyDataSetChanged();
			}
		}

		public void addData(List<CommentEntity> data) {
			for (CommentEntity entity : data) {
				// Each entity goes in at the current item count, so the page is appended in its
				// order.
				insert(mData, entity, getAdapterItemCount());
			}
		}

		public void insertData(CommentEntity comment, int position) {
			insert(mData, comment, position);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			// Binds only real rows. With a header, the valid positions are 1..size; without one
			// they are 0..size-1. Other positions, such as the load-more footer, are skipped.
			if (mData != null && position < getItemCount() && (customHeaderView != null ? position <= mData.size() : position < mData.size()) && (customHeaderView == null || position > 0)) { // bind your view here
				final CommentEntity item = getItem(position);

				holder.mOpenProduct.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mOnItemClickListener) {
							// The product link reports a negative code so it can be told apart
							// from a row tap. For example, position 3 is sent as -14.
							mOnItemClickListener.onItemClick(-(position+11));
						}
					}
				});
				holder.mContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mOnItemClickListener) {
							mOnItemClickListener.onItemClick(position);
						}
					}
				});

				holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (null != mOnItemClickListener) {
							mOnItemClickListener.onItemLongClick(position);
						}
						// Returning true consumes the long press, so a normal click does not also
						// fire.
						return true;
					}
				});

				holder.mContentText.setText(item.getContent());
				holder.mTimeText.setText(Constant.sdfhhmm.format(item.getDate1()));

				String reply = item.getReply();

				// A comment without a reply hides the reply panel. Holders are reused, so the
				// panel is shown again explicitly when a reply exists.
				if (TextUtils.isEmpty(reply)) {
					holder.mReplyPanel.setVisibility(View.GONE);
				} else {
					holder.mReplyPanel.setVisibility(View.VISIBLE);
					holder.mReplyText.setText(reply);
				}
			}
		}

		public void setOnItemClickListener(OnItemClickListener listener) {
			mOnItemClickListener = listener;
		}
	}
}
