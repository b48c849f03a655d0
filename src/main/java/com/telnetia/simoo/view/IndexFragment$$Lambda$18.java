/*
 * Binds an IndexFragment, a TaskM and a List into a DialogInterface.OnClickListener. A dialog
 * press forwards all three, plus the dialog and the index i, to IndexFragment._lambda$complete$17.
 */
package com.telnetia.simoo.view;

import android.content.DialogInterface;

import com.telnetia.simoo.model.response.TaskM;

import java.util.List;

final class IndexFragment$$Lambda$18 implements DialogInterface.OnClickListener {
    private final IndexFragment fragment;
    private final TaskM task;
    private final List list;

    private IndexFragment$$Lambda$18(IndexFragment indexFragment, TaskM taskM, List list) {
        this.fragment = indexFragment;
        this.task = taskM;
        this.list = list;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(IndexFragment indexFragment, TaskM taskM, List list) {
        return new IndexFragment$$Lambda$18(indexFragment, taskM, list);
    }

    /**
     * i is the button or item index that Android reports, passed through untouched, so any
     * branching on which button was pressed happens in the callee.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        IndexFragment._lambda$complete$17(this.fragment, this.task, this.list, dialogInterface, i);
    }
}
