/*
 * List screen base for fragments: the layout fragment_base_list supplies a RecyclerView and
 * SmartRefreshLayout. onCreateFinished wires an adapter from getListAdapter and registers the
 * fragment itself as the item-click listener. It then sets up refresh gestures and the empty view
 * before the onCreateViewFinished hook. Gestures call the abstract refreshData and loadMoreData,
 * results come back through setListData or addListData, and endLoading closes the gesture. Header,
 * footer and fixed views are set up only when configHeaderAndFooterViews is called, which
 * onCreateFinished here does not do.
 */
package com.telnetia.simoo.common.base;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.app.App;
import com.telnetia.simoo.common.adapter.BaseSingleAdapter;
import com.telnetia.simoo.common.adapter.DividerListItemDecoration;
import com.telnetia.simoo.common.loger.AppLogger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 列表的Fragment基类，封装了SmartRefreshLayout、RecyclerView相关操作
 */
public abstract class BaseListFragment<T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @ViewInject(R.id.listView)
    protected RecyclerView listView;

    @ViewInject(R.id.refresh)
    protected SmartRefreshLayout refresh;

    /**
     * Typed as the library base so that getListAdapter can return any adapter; null until
     * onCreateFinished.
     */
    protected BaseQuickAdapter<T, BaseViewHolder> singleAdapter;
    private View emptyView;
    /**
     * Set only by the default getEmptyView; while it is null the empty view is not tappable for
     * refresh.
     */
    private EmptyViewHelper emptyViewHelper;
    private DividerListItemDecoration divider;
    protected View fixedHeaderView;
    protected View fixedFooterView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void onCreateFinished() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.sInstance);
        listView.setLayoutManager(layoutManager);
        // If an override of getListAdapter returns something other than BaseListSingleAdapter, the
        // abstract convert is bypassed and binding lives in that adapter.
        singleAdapter = getListAdapter();
        listView.setAdapter(singleAdapter);
        // Must follow the assignment of singleAdapter, which it dereferences; the default
        // onItemClick does nothing.
        setOnItemClickListener(this);
        configRefreshLayout();
        configEmptyView();
        onCreateViewFinished();
    }

    /**
     * 获取SmartRefreshLayout相关配置
     */
    protected void configRefreshLayout() {
        refresh.setEnableOverScrollBounce(true);
        refresh.setEnableRefresh(true);
        // Load-more starts enabled, and endLoading(false) turns it off when no more pages remain.
        refresh.setEnableLoadMore(true);
        refresh.setEnableFooterFollowWhenLoadFinished(true);
        refresh.setEnableOverScrollDrag(true);
        refresh.setEnableScrollContentWhenLoaded(true);
        refresh.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    /**
     * 获取列表EmptyView配置，默认行为是点击列表时进行刷新操作
     */
    protected void configEmptyView() {
        emptyView = getEmptyView();
        if (emptyView != null) {
            emptyView.setClickable(true);
            if (emptyViewHelper != null) {
                // Logs the tap, shows the spinner, starts refreshData and hides the spinner after
                // a fixed 200 ms, regardless of when data arrives.
                emptyView.setOnClickListener(view -> {
                    AppLogger.d("占位图点击");
                    emptyViewHelper.setRefreshing(true);
                    refreshData();
                    new Handler().postDelayed(() -> emptyViewHelper.setRefreshing(false), 200);
                });
            }
            singleAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 获取列表HeaderView、FooterView相关配置
     * 列表HeaderView和FooterView会添加到Adapter中
     */
    protected void configHeaderAndFooterViews() {
        // onCreateFinished in this class does not call this. Adapter-owned header and footer views
        // scroll with the items, while the fixed ones stay outside the list.
        View headerView = getHeaderView();
        View footerView = getFooterView();
        if (headerView != null) {
            singleAdapter.addHeaderView(headerView);
        }
        if (footerView != null) {
            singleAdapter.addFooterView(footerView);
        }
        configFixedHeaderView();
        configFixedFooterView();
    }

    /**
     * 设置固定的HeaderView
     * 此方法返回的headerView不会添加到Adapter中，SmartRefreshLayout会放在headerView的下方
     * 注意headerView不可设置TranslationY属性
     */
    protected void configFixedHeaderView() {
        fixedHeaderView = getFixedHeaderView();
        if (fixedHeaderView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int headerId = fixedHeaderView.getId();
            // A view with no id (-1) gets a fixed resource id so that the RelativeLayout rule has
            // something to anchor to.
            if (headerId < 0) {
                headerId = R.id.id_fragment_list_fixed_header;
                fixedHeaderView.setId(headerId);
            }
            // Requires the refresh layout's parent to be a RelativeLayout; the fixed view joins
            // that parent and the list is laid out below it.
            RelativeLayout.LayoutParams swipeLayoutLayoutParams = (RelativeLayout.LayoutParams) refresh.getLayout().getLayoutParams();
            swipeLayoutLayoutParams.addRule(RelativeLayout.BELOW, headerId);
            refresh.getLayout().setLayoutParams(swipeLayoutLayoutParams);
            ((ViewGroup) refresh.getLayout().getParent()).addView(fixedHeaderView, layoutParams);
        }
    }

    /**
     * 设置固定的FooterView
     * 此方法返回的footerView不会添加到Adapter中，SmartRefreshLayout会放在footerView的上方
     * 注意footerView不可设置TranslationY属性
     */
    protected void configFixedFooterView() {
        fixedFooterView = getFixedFooterView();
        if (fixedFooterView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int bottomId = fixedFooterView.getId();
            if (bottomId < 0) {
                bottomId = R.id.id_fragment_list_fixed_footer;
                fixedFooterView.setId(bottomId);
            }
            // Mirrors the header case with ABOVE; when both fixed views exist, the list sits
            // between them.
            RelativeLayout.LayoutParams swipeLayoutLayoutParams = (RelativeLayout.LayoutParams) refresh.getLayout().getLayoutParams();
            swipeLayoutLayoutParams.addRule(RelativeLayout.ABOVE, bottomId);
            refresh.getLayout().setLayoutParams(swipeLayoutLayoutParams);
            ((ViewGroup) refresh.getLayout().getParent()).addView(fixedFooterView, layoutParams);
        }
    }

    class BaseListSingleAdapter extends BaseSingleAdapter<T, BaseViewHolder> {
        public BaseListSingleAdapter() {
            super(getAdapterItemResId());
        }

        public BaseListSingleAdapter(@Nullable List<T> data) {
            super(getAdapterItemResId(), data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            BaseListFragment.this.convert(helper, item);
        }

        public void setData(List<T> data) {
            // Assigns the backing list without notifying the adapter, with null mapped to an empty
            // list.
            mData = data == null ? new ArrayList<T>() : data;
        }
    }

    protected BaseQuickAdapter<T, BaseViewHolder> getListAdapter() {
        // The default adapter inflates getAdapterItemResId and forwards binding to convert;
        // override this to supply another adapter.
        return new BaseListSingleAdapter();
    }

    /**
     * 设置列表数据
     *
     * @param data
     */
    protected void setListData(List<T> data) {
        if (singleAdapter != null) {
            // Replaces all items; calls made before onCreateFinished are ignored.
            singleAdapter.setNewData(data);
        }
    }

    protected void addListData(List<T> data) {
        if (singleAdapter != null) {
            // Appends a page behind the current items.
            singleAdapter.addData(data);
        }
    }

    /**
     * 结束列表更新的刷新状态
     *
     * @param isEnabledLoadMore 是否可以加载更多
     */
    protected void endLoading(boolean isEnabledLoadMore) {
        // Finishes whichever gesture is active and sets whether further load-more pulls are
        // allowed.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(isEnabledLoadMore);
    }

    /**
     * 获取列表数据
     */
    protected abstract void loadMoreData();

    /**
     * 刷新列表数据
     */
    protected abstract void refreshData();

    /**
     * 获取BaseQuickAdapter的布局Id
     *
     * @return 布局Id
     */
    protected abstract int getAdapterItemResId();

    /**
     * BaseQuickAdapter绑定数据的操作
     *
     * @param helper BaseViewHolder
     * @param item   Item的类型
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * 列表完成操作的回调方法
     */
    protected void onCreateViewFinished() {

    }

    /**
     * 获取列表EmptyView
     *
     * @return EmptyView
     */
    protected View getEmptyView() {
        // Inflates from the host activity, so the fragment must be attached; creating the helper
        // here is what enables tap-to-refresh.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_default, null);
        emptyViewHelper = new EmptyViewHelper(view);
        return view;
    }

    protected void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // Requires singleAdapter, so it works only from onCreateFinished onward; onCreateFinished
        // already registers the fragment itself this way.
        singleAdapter.setOnItemClickListener(listener);
    }

    /**
     * 获取列表HeaderView
     *
     * @return HeaderView
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * 获取列表FooterView
     *
     * @return FooterView
     */
    protected View getFooterView() {
        return null;
    }

    /**
     * 获取固定的HeaderView
     * 此方法返回的headerView不会添加到Adapter中，SmartRefreshLayout会放在headerView的下方
     * 注意headerView不可设置TranslationY属性
     *
     * @return 固定HeaderView
     */
    protected View getFixedHeaderView() {
        return null;
    }

    /**
     * 获取固定的FooterView
     * * 此方法返回的footerView不会添加到Adapter中，SmartRefreshLayout会放在footerView的上方
     * * 注意footerView不可设置TranslationY属性
     *
     * @return 固定FooterView
     */
    protected View getFixedFooterView() {
        return null;
    }

    /**
     * Empty default for the listener that onCreateFinished registers; subclasses override it to
     * react to a tap on item position i.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    /**
     * Finds the spinner, image and tip text by id and swaps the spinner for the tip while a
     * tap-triggered refresh is shown.
     */
    private class EmptyViewHelper {

        @ViewInject(R.id.loding)
        ProgressBar loadingBar;

        @ViewInject(R.id.iv_empty)
        ImageView emptyImageView;

        @ViewInject(R.id.tv_tips)
        TextView tvTips;

        boolean isRefreshing;

        private View view;

        EmptyViewHelper(View view) {
            this.view = view;
            x.view().inject(this, view);
        }

        public void setImageResId(int resId) {
            if (emptyImageView != null) {
                emptyImageView.setImageResource(resId);
            }
        }

        public boolean isRefreshing() {
            return isRefreshing;
        }

        public void setRefreshing(boolean refreshing) {
            isRefreshing = refreshing;
            // While refreshing only the spinner shows, and otherwise only the tip text.
            if (isRefreshing) {
                loadingBar.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
            } else {
                loadingBar.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
            }
        }
    }
}
