/*
 * Binds an IndexFragment, a CustomDialog and a TaskM into a View.OnClickListener. Each click
 * forwards all three, plus the clicked view, to the static IndexFragment._lambda$showErCode$8.
 */
package com.telnetia.simoo.view;

import android.view.View;

import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.model.response.TaskM;

final class IndexFragment$$Lambda$10 implements View.OnClickListener {
    private final CustomDialog dialog;
    private final TaskM task;
    private final IndexFragment fragment;

    /**
     * The constructor and factory take the fragment first, then the dialog, then the task, even
     * though the fields are declared in another order. Callers must follow the parameter order.
     */
    private IndexFragment$$Lambda$10(IndexFragment indexFragment, CustomDialog customDialog, TaskM taskM) {
        this.fragment = indexFragment;
        this.dialog = customDialog;
        this.task = taskM;
    }

    public static View.OnClickListener lambdaFactory$(IndexFragment indexFragment, CustomDialog customDialog, TaskM taskM) {
        return new IndexFragment$$Lambda$10(indexFragment, customDialog, taskM);
    }

    public void onClick(View view) {
        IndexFragment._lambda$showErCode$8(this.fragment, this.dialog, this.task, view);
    }
}
