/*
 * Action1 callback that holds an IndexFragment, a TaskM and a TaskDetailModel. When called with a
 * value, it passes all three and that value to IndexFragment._lambda$gotoTake$4.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskM;

final class IndexFragment$$Lambda$5 implements Action1 {
    private final IndexFragment fragment;
    private final TaskM task;
    private final TaskDetailModel detail;

    private IndexFragment$$Lambda$5(IndexFragment indexFragment, TaskM taskM, TaskDetailModel taskDetailModel) {
        this.fragment = indexFragment;
        this.task = taskM;
        this.detail = taskDetailModel;
    }

    public static Action1 lambdaFactory$(IndexFragment indexFragment, TaskM taskM, TaskDetailModel taskDetailModel) {
        return new IndexFragment$$Lambda$5(indexFragment, taskM, taskDetailModel);
    }

    /**
     * The argument is cast to String: null passes through as null, while any non-String value
     * throws ClassCastException before the fragment is reached.
     */
    public void call(Object obj) {
        IndexFragment._lambda$gotoTake$4(this.fragment, this.task, this.detail, (String) obj);
    }
}
