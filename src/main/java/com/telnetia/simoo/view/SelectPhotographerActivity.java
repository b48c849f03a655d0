/*
 * Lets the user pick a photographer and returns the choice to the calling activity. With an empty
 * search box the list shows history from historyPage, and typing stores the text in keywords and
 * queries photographerPage instead. The presenters are injected and attached in onCreateFinished
 * before the first refreshData, then report back through the view callbacks, which switch between
 * a one-column list and a two-column grid. Tapping an item records it in history, returns its
 * name, phone and uid with RESULT_OK, and finishes.
 */
package com.telnetia.simoo.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseListActivity;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.response.PhotographerBean;

import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.ViewInject;

public class SelectPhotographerActivity
        extends BaseListActivity<PhotographerBean>
        implements Contract.ViewPhotographerPage,
        TextWatcher,
        Contract.ViewPhotographerHistoryPage,
        Contract.ViewInsertPhotographerHistory {


    @Inject
    Contract.PresenterPhotographerPage photographerPage;
    @Inject
    Contract.PresenterPhotographerHistoryPage historyPage;
    @Inject
    Contract.PresenterInsertPhotographerHistory insertPhotographerHistory;
    @ViewInject(R.id.search)
    private EditText search;
    @ViewInject(R.id.tvNoMore)
    private TextView tvNoMore;
    @ViewInject(R.id.tvMayKnow)
    private TextView tvMayKnow;
    @ViewInject(R.id.tvTips)
    private TextView tvTips;

    /**
     * Starting empty makes the first refreshData load history rather than run a search.
     */
    private String keywords = "";

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PhotographerBean item) {
        String realName = item.getRealName();
        // Shortens the text shown in the row only, so a six-character name appears as its first
        // four characters plus "..."; the result intent still carries the full name.
        if (realName.length() > 4) {
            realName = realName.substring(0, 4) + "...";
        }
        baseViewHolder.setText(R.id.tvPhotographer, realName + "  " + item.getPhone());
        baseViewHolder.getView(R.id.tvPhotographer).setOnClickListener(v -> {
            // Stamps the current user id from SP onto the item before insertHistory receives it;
            // the id is null if SP holds no "uid".
            item.setUserId(SP.getStringData("uid", null));
            insertPhotographerHistory.insertHistory(item);
            Intent data = new Intent()
                    .putExtra("realName", item.getRealName())
                    .putExtra("phone", item.getPhone())
                    .putExtra("uid", item.getUid());
            // The result must be set before finish so the caller receives the extras.
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected int getAdapterItemResId() {
        return R.layout.item_select_photographer;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_photographer;
    }

    @Override
    protected void onCreateFinished() {
        super.onCreateFinished();
        // Injection has to come first because the presenter fields are null until then, and
        // refreshData must follow the attachUi calls so the presenters have a view to call back.
        ComponentFactory.getActivityComponent().inject(this);
        photographerPage.attachUi(this);
        historyPage.attachUi(this);
        insertPhotographerHistory.attachUi(this);
        search.addTextChangedListener(this);
        // Linear is the starting layout; onRefreshCompleted and onRefreshHistoryPage swap in a
        // grid when they get rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setEmpTyTv(tvTips);
        refreshData();
    }

    @Override
    protected void refreshData() {
        // tvMayKnow is hidden at the start of each load, and only onRefreshHistoryPage shows it
        // again, so it never lingers over search results.
        tvMayKnow.setVisibility(View.GONE);
        // A null or empty keyword string selects the history presenter; anything else runs a
        // search.
        if (keywords != null && !keywords.isEmpty()) {
            photographerPage.refreshData(keywords);
        } else {
            historyPage.refreshData("");
        }
    }

    @Override
    protected void loadMoreData() {
        tvMayKnow.setVisibility(View.GONE);
        if (keywords != null && !keywords.isEmpty()) {
            photographerPage.refreshData(keywords);
        } else {
            historyPage.loadMoreData("");
        }
    }

    @Override
    protected void configEmptyView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty_photographer, null);
        setEmpTyTv((TextView) inflate.findViewById(R.id.tvTip));
        singleAdapter.setEmptyView(inflate);
    }

    @Override
    public void onRefreshCompleted(List<PhotographerBean> result) {
        tvNoMore.setVisibility(View.GONE);
        // An empty search result goes back to a single-column list and hides tvTips; a non-empty
        // one uses a two-column grid and shows it.
        if (result.size() == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            tvTips.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            tvTips.setVisibility(View.VISIBLE);
        }
        setListData(result);
    }

    @Override
    public void onLoadMoreCompleted(List<PhotographerBean> result) {
        addListData(result);
    }

    @Override
    public void enableLoadCompleted(boolean has) {
        endLoading(has);
    }

    @Override
    public void enableLoadMore(boolean state) {
        endLoading(state);
        // After ending the load, marks the refresh layout as having no more data, so paging stops
        // for this result set.
        refresh.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void onFail(String msg) {
        // Failures from every attached presenter arrive here and are both logged and shown as a
        // toast.
        EZLog.w("请求失败：" + msg);
        ToastUtil.showToastF(msg);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit stores the whole text and reloads at once, so every keystroke issues a
        // request, and clearing the box returns to the history list.
        keywords = s.toString();
        refreshData();
    }

    @Override
    public void onRefreshHistoryPage(List<PhotographerBean> result) {
        // History rows show the tvMayKnow header and a two-column grid; with no history the layout
        // manager is left as it was.
        if (result.size() > 0) {
            tvMayKnow.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            tvMayKnow.setVisibility(View.GONE);
        }
        setListData(result);
    }

    @Override
    public void onLoadMoreHistoryPage(List<PhotographerBean> result) {
        addListData(result);
    }

    @Override
    public void enableLoadHistoryPage(boolean has) {
        endLoading(has);
        // tvNoMore is shown only when the list holds rows and has is false, meaning history has
        // been loaded to its end.
        if (singleAdapter.getData().size() == 0 || has) {
            tvNoMore.setVisibility(View.GONE);
        } else {
            tvNoMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void searchResult(List<PhotographerBean> result) {

    }

    // Colours the three parts of the empty-search hint text
    private void setEmpTyTv(TextView tvEmptyTip) {
        SpannableString spannableString = new SpannableString(getString(R.string.search_empty));
        // Spans cover characters 0–11, 13–19 and 21 to the end, leaving characters 12 and 20
        // uncoloured; setSpan throws if the search_empty string is shorter than 21 characters.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF2F2F2")), 13, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")), 21, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A movement method like this is what lets clickable spans in the text receive taps.
        tvEmptyTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvEmptyTip.setText(spannableString);
    }

    /**
     * Draws its span in a fixed colour without an underline and, on tap, opens a fixed web address
     * through a browser chooser.
     */
    private class TextAgreementClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FFF2F2F2"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://www.baidu.com");
            intent.setData(content_url);
            // Checking resolveActivity first avoids an ActivityNotFoundException when no app can
            // view the link; in that case a warning toast is shown instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                ToastUtil.showToastW("链接错误或无浏览器");
            }
        }
    }
}
