/*
 * Gives list screens a ready-made RecyclerView inside a SmartRefreshLayout, leaving subclasses to
 * supply the item layout, bind each item and fetch data. onCreateFinished injects the annotated
 * views and builds the adapter. It then runs the refresh, header/footer and empty-view setup in
 * that order and ends with the onCreateViewFinished hook. Pull-to-refresh and load-more call
 * refreshData and loadMoreData; the subclass then pushes results through setListData or
 * addListData and closes the gesture with endLoading. The inner adapter routes binding and
 * sticky-header calls back to the activity's overridable methods, and EmptyViewHelper switches the
 * default empty view between spinner and tip text.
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
import com.telnetia.simoo.common.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class BaseListActivity<T> extends BaseActivity {

    @ViewInject(R.id.navigationBar)
    protected NavigationBar navigationBar;

    @ViewInject(R.id.listView)
    protected RecyclerView recyclerView;

    @ViewInject(R.id.refresh)
    protected SmartRefreshLayout refresh;

    /**
     * Created in onCreateFinished and null before that, which is why the data setters check it
     * while the listener setters do not.
     */
    protected BaseListSingleAdapter singleAdapter;
    private View emptyView;
    /**
     * Set only as a side effect of the default getEmptyView; while it stays null the empty view
     * gets no tap-to-refresh listener.
     */
    private EmptyViewHelper emptyViewHelper;
    protected View fixedHeaderView;
    protected View fixedFooterView;
    private DividerListItemDecoration divider;

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void onCreateFinished() {
        // Binds the @ViewInject fields against the inflated content view; every later step
        // dereferences them, so this must run first.
        x.view().inject(this, this.contentView);
        // Uses the application instance as context; LinearLayoutManager defaults to a vertical
        // list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(App.sInstance);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before the sticky decoration and the header, footer and
        // empty-view steps below, all of which attach to it.
        singleAdapter = new BaseListSingleAdapter();
        recyclerView.setAdapter(singleAdapter);
        //添加StickyHeader
        if (getStickyHeaderResId() > 0) {
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(singleAdapter);
            recyclerView.addItemDecoration(headersDecor);
        }
        configRefreshLayout();
        configHeaderAndFooterViews();
        configEmptyView();
        onCreateViewFinished();
    }

    /**
     * StickyHeader布局ID，为0时取消StickyHeader
     */
    protected int getStickyHeaderResId() {
        return 0;
    }

    /**
     * 获取SmartRefreshLayout相关配置
     */
    protected void configRefreshLayout() {
        // Refresh and load-more both start enabled; endLoading later decides whether load-more
        // stays on.
        refresh.setEnableOverScrollBounce(true);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setEnableFooterFollowWhenLoadFinished(true);
        refresh.setEnableOverScrollDrag(true);
        refresh.setEnableScrollContentWhenLoaded(true);
        // Both gestures only dispatch to the abstract loaders; their spinners stay up until
        // endLoading is called.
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
        // A null empty view skips this setup, so the adapter gets no empty view.
        if (emptyView != null) {
            emptyView.setClickable(true);
            if (emptyViewHelper != null) {
                // Tapping shows the spinner, starts refreshData and hides the spinner again after
                // a fixed 200 ms, independent of when the data actually arrives.
                emptyView.setOnClickListener(view -> {
                    emptyViewHelper.setRefreshing(true);
                    refreshData();
                    // The Handler binds to the thread handling the click, which is the UI thread,
                    // so the spinner reset also runs there.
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
        // Views added here belong to the adapter and scroll with the items, while the fixed
        // variants set up below stay outside the list.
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
            // View.NO_ID is -1, so a view without an id gets a fixed resource id here; the
            // RelativeLayout rule below needs a real id to anchor to.
            if (headerId < 0) {
                headerId = R.id.id_fragment_list_fixed_header;
                fixedHeaderView.setId(headerId);
            }
            // The cast requires the refresh layout to sit directly in a RelativeLayout. The fixed
            // view is added to that same parent so the BELOW rule can resolve, and with both fixed
            // views present the list ends up between them.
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
            // Same anchoring as the fixed header, with ABOVE instead of BELOW, so the list stops
            // where the footer begins.
            RelativeLayout.LayoutParams swipeLayoutLayoutParams = (RelativeLayout.LayoutParams) refresh.getLayout().getLayoutParams();
            swipeLayoutLayoutParams.addRule(RelativeLayout.ABOVE, bottomId);
            refresh.getLayout().setLayoutParams(swipeLayoutLayoutParams);
            ((ViewGroup) refresh.getLayout().getParent()).addView(fixedFooterView, layoutParams);
        }
    }


    /**
     * 设置列表数据
     *
     * @param data
     */
    protected void setListData(List<T> data) {
        if (singleAdapter != null) {
            // Replaces the whole list, as for the first page after a refresh; calls made before
            // onCreateFinished are silently ignored.
            singleAdapter.setNewData(data);
        }
    }

    protected void addListData(List<T> data) {
        if (singleAdapter != null) {
            // Appends to the existing items, as for a page fetched by loadMoreData.
            singleAdapter.addData(data);
        }
    }

    /**
     * 结束列表更新的刷新状态
     *
     * @param isEnabledLoadMore 是否可以加载更多
     */
    protected void endLoading(boolean isEnabledLoadMore) {
        // Closes both gestures whichever one was running, so one call serves refresh and load-more
        // alike; pass false once the last page has arrived to stop further load-more pulls.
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

    public long getStickyHeaderId(int position) {
        // By default every position returns the same header id, so all items form one sticky
        // group; override to split them.
        return 0;
    }

    public void onBindStickyHeaderViewHolder(BaseViewHolder holder, int position) {

    }

    public class BaseListSingleAdapter extends BaseSingleAdapter<T, BaseViewHolder> implements StickyRecyclerHeadersAdapter<BaseViewHolder> {
        public BaseListSingleAdapter() {
            // Reads the item layout id from the activity once, when the adapter is constructed.
            super(getAdapterItemResId());
        }

        public BaseListSingleAdapter(@Nullable List<T> data) {
            super(getAdapterItemResId(), data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // Delegates binding so that subclasses implement only the activity's convert.
            BaseListActivity.this.convert(helper, item);
        }

        public void setData(List<T> data) {
            // Swaps the backing list directly and turns null into an empty list; the adapter is
            // not notified, so the screen changes only on a later notify call.
            mData = data == null ? new ArrayList<T>() : data;
        }

        @Override
        public long getHeaderId(int position) {
            return getStickyHeaderId(position);
        }

        @Override
        public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // Inflates the sticky header layout without attaching it to the parent; with a zero id
            // there is nothing to inflate and null is returned.
            if (getStickyHeaderResId() != 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(getStickyHeaderResId(), parent, false);
                return new BaseViewHolder(view);
            } else {
                return null;
            }
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            onBindStickyHeaderViewHolder(holder, position);
        }
    }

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
        // Inflated with no parent and paired with a helper for its loading and tip views; an
        // override that creates no helper also loses tap-to-refresh in configEmptyView.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        emptyViewHelper = new EmptyViewHelper(view);
        return view;
    }

    protected void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // Dereferences the adapter directly, so call this only after onCreateFinished.
        singleAdapter.setOnItemClickListener(listener);
    }

    protected void setOnItemLongClickListener(BaseQuickAdapter.OnItemLongClickListener listener) {
        singleAdapter.setOnItemLongClickListener(listener);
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
     * Finds the spinner, image and tip text inside the empty view by id and switches between
     * spinner and tip during a tap-triggered refresh.
     */
    class EmptyViewHelper {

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
            // Fills the annotated fields from the empty layout; setRefreshing relies on the
            // spinner and the tip text being found there.
            x.view().inject(this, view);
        }

        public void setImageResId(int resId) {
            // The image view is null-checked, so this call also works on a layout without it.
            if (emptyImageView != null) {
                emptyImageView.setImageResource(resId);
            }
        }

        public boolean isRefreshing() {
            return isRefreshing;
        }

        public void setRefreshing(boolean refreshing) {
            isRefreshing = refreshing;
            // Spinner and tip never show together: refreshing hides the tip, and otherwise the tip
            // replaces the spinner.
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
