/*
 * View.OnClickListener carrying an IndexFragment and a TaskM. A click forwards both, plus the
 * clicked View, to IndexFragment._lambda$convert$2. The task is fixed at construction, so a reused
 * view keeps acting on it until a new listener is set.
 */
package com.telnetia.simoo.view;

import android.view.View;

import com.telnetia.simoo.model.response.TaskM;

final class IndexFragment$$Lambda$3 implements View.OnClickListener {
    private final IndexFragment fragment;
    private final TaskM task;

    private IndexFragment$$Lambda$3(IndexFragment indexFragment, TaskM taskM) {
        this.fragment = indexFragment;
        this.task = taskM;
    }

    public static View.OnClickListener lambdaFactory$(IndexFragment indexFragment, TaskM taskM) {
        return new IndexFragment$$Lambda$3(indexFragment, taskM);
    }

    public void onClick(View view) {
        IndexFragment._lambda$convert$2(this.fragment, this.task, view);
    }
}
