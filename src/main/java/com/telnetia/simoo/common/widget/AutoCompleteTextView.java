/*
 * An auto-complete text field that proposes e-mail addresses by appending a fixed set of domain
 * suffixes to what the user types. Suggestions live in the inner adapter's list, which
 * afterTextChanged rebuilds on every edit and which is shown in an external ListView handed over
 * by setListView. Nothing is suggested until setListView is called, since that call creates the
 * adapter and registers the text watcher. When the field loses focus, a Timer clears the list half
 * a second later on the UI thread.
 */
package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.telnetia.simoo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoCompleteTextView extends android.support.v7.widget.AppCompatAutoCompleteTextView implements TextWatcher {

    /**
     * Null until setListView runs; afterTextChanged and the focus-loss task both check for null.
     */
    MyAdatper adapter;

    //邮箱后缀
    private String[] emailSuffix;


    /**
     * Timer and task for the delayed clear after focus loss, shared between onFocusChanged and the
     * task body, which nulls them once it has run.
     */
    Timer timer;
    TimerTask timerTask;


    public AutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        emailSuffix = new String[]{"@163.com", "@qq.com"};
    }

    /**
     * Must be called once before typing produces suggestions; calling it again creates a new
     * adapter and registers the watcher a second time.
     */
    public void setListView(ListView mlistView) {
        adapter = new MyAdatper(getContext());
        mlistView.setAdapter(adapter);
        this.addTextChangedListener(this);
        setThreshold(1);// 设置输入一个字符 执行自动完成提示
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only focus loss schedules work; gaining focus returns at once.
        if (focused)
            return;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timerTask == null) {
            // TimerTask.run executes on the Timer's background thread, so the list change is
            // posted to the UI thread before the adapter is notified.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    post(() -> {
                        if (adapter != null) {
                            adapter.mList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                    });
                }
            };
        } else {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer == null) {
            timer = new Timer();
            // Gives a tap on a suggestion 500 ms to land before the list is emptied.
            timer.schedule(timerTask, 500);
        } else {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        String input = editable.toString();
        // Returns before touching the list if setListView has not been called.
        if (adapter == null)
            return;
        adapter.mList.clear();
        if (input.length() > 0) {
            if (input.contains("@")) {

                String sbStr = input.substring(input.indexOf("@"));
                String sbStr1 = input.substring(0, input.indexOf("@"));
                adapter.mList.clear();
                for (int i = 0; i < emailSuffix.length; i++) {

                    if (TextUtils.equals(emailSuffix[i], sbStr)) {
                        adapter.mList.clear();
                        break;
                    }
                    if (emailSuffix[i].startsWith(sbStr)) {
                        adapter.mList.add(sbStr1 + emailSuffix[i]);
                    }
                }
            } else {
                for (int i = 0; i < emailSuffix.length; i++) {
                    if (editable.toString().contains(emailSuffix[i])) {
                        adapter.mList.clear();
                        break;
                    }
                    adapter.mList.add(input + emailSuffix[i]);

                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //适配器
    class MyAdatper extends BaseAdapter implements Filterable {

        List<String> mList;

        private Context mContext;

        private MyFilter mFilter;

        public MyAdatper(Context mContext) {
            this.mContext = mContext;
            this.mList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Backs the external ListView and hands the field's Filterable contract a filter that
            // returns the list as already built.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList == null ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            TextView txt;
            if (view != null)
                txt = (TextView) view;
            else
                txt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_text, viewGroup, false);
            txt.setText(mList.get(i));
            // Setting the chosen address fires afterTextChanged again, and because it ends in an
            // exact suffix the list is cleared.
            txt.setOnClickListener(v -> setText(mList.get(i)));
            return txt;
        }

        @Override
        public Filter getFilter() {
            // 获取自定义的过滤器
            if (mFilter == null) {
                mFilter = new MyFilter();
            }
            return mFilter;
        }

        //自定义过滤器
        private class MyFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                // 获取过滤的结果
                filterResults.values = mList;
                filterResults.count = mList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // 刷新适配器
                if (filterResults.count > 0) {
                    // A non-empty result refreshes the rows; an empty one marks the data invalid.
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
