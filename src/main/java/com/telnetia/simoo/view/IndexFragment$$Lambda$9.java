/*
 * DialogInterface.OnClickListener holding an IndexFragment and a ShareBean. Each press forwards
 * both, with the dialog and the index i, to IndexFragment._lambda$share$7. It differs from its two
 * share siblings only in that target.
 */
package com.telnetia.simoo.view;

import android.content.DialogInterface;

import com.telnetia.simoo.model.ShareBean;

final class IndexFragment$$Lambda$9 implements DialogInterface.OnClickListener {
    private final IndexFragment fragment;
    private final ShareBean bean;

    private IndexFragment$$Lambda$9(IndexFragment indexFragment, ShareBean shareBean) {
        this.fragment = indexFragment;
        this.bean = shareBean;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(IndexFragment indexFragment, ShareBean shareBean) {
        return new IndexFragment$$Lambda$9(indexFragment, shareBean);
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        IndexFragment._lambda$share$7(this.fragment, this.bean, dialogInterface, i);
    }
}
