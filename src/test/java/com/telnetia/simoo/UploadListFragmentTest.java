package com.telnetia.simoo;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.view.AddPhonePhotoFragment;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.TakeActivity;
import com.telnetia.simoo.view.UploadListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29: the upload queue of a task and the background upload to the task's upload address. */
public class UploadListFragmentTest extends PhotosTest {

    /** Adds every photo of the phone tab to the task, and goes back to the shooting screen. */
    private TakeActivity addAll(int photos) throws Exception {
        AddPhotoActivity add = addPhoto();
        RecyclerView grid = fragment(add, AddPhonePhotoFragment.class).getView().findViewById(R.id.listView);
        waitFor(() -> grid.getAdapter().getItemCount() == photos + 1);
        View root = fragment(add, AddPhonePhotoFragment.class).getView();
        click(root.findViewById(R.id.chooseAll));
        click(root.findViewById(R.id.addUpload));
        waitFor(add::isFinishing);
        return backToTake();
    }

    private static View list(TakeActivity a) {
        return fragment(a, UploadListFragment.class).getView();
    }

    /** The upload list's rows as drawn in the next frame. */
    private static RecyclerView rows(TakeActivity a) {
        idle(20);
        return list(a).findViewById(R.id.listView);
    }

    private static int count(TakeActivity a) {
        return ((BaseQuickAdapter<?, ?>) rows(a).getAdapter()).getData().size();
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.progressState)).getText().toString();
    }

    private List<String> sent() {
        List<String> names = new ArrayList<>();
        server.photos.getOrDefault(JOB, new ArrayList<>()).forEach(p -> names.add(p.get("original_file_name").getAsString()));
        return names;
    }

    @Test
    public void manualModeHoldsPhotosUntilTheUserUploadsThem() throws Exception {
        mode(1);
        photo("Camera", "IMG_1.jpg", 0);
        photo("Camera", "IMG_2.jpg", 0);
        take();
        TakeActivity a = addAll(2);
        waitFor(() -> count(a) == 2 && tab(a, 0).equals("上传列表 (2)"));
        assertEquals("上传列表 (2)", tab(a, 0));
        assertEquals("已暂停", state(rows(a).getChildAt(0)));
        assertEquals("[已暂停, 已暂停]", DB.getJobUpload(JOB).stream().map(UploadM::getState).collect(Collectors.toList()).toString());
        assertEquals(0, sent().size());

        // one is chosen and deleted from the queue
        click(rows(a).getChildAt(0).findViewById(R.id.checked));
        click(list(a).findViewById(R.id.del));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_positive_btn).performClick();
        waitFor(() -> count(a) == 1 && tab(a, 0).equals("上传列表 (1)"));
        assertEquals("上传列表 (1)", tab(a, 0));
        assertEquals(1, DB.getJobUpload(JOB).size());

        // the other is chosen and uploaded: it reaches the task's album and moves to the cloud tab
        click(list(a).findViewById(R.id.chooseAll));
        click(list(a).findViewById(R.id.upload));
        waitFor(() -> sent().size() == 1 && count(a) == 0 && tab(a, 1).equals("已上传 (1)"));
        assertEquals(1, sent().size());
        assertEquals(0, count(a));
        assertEquals("已上传 (1)", tab(a, 1));
        assertEquals("待上传 0 张，上传失败 0 张", ((TextView) list(a).findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void repeatedNetworkFailuresStopTheQueueAndRetryUploadsAgain() throws Exception {
        mode(0);
        for (int i = 1; i <= 8; i++) photo("Camera", "IMG_" + i + ".jpg", 0);
        take();
        // the network is down: nothing listens where the requests go; each upload tried is noted. A phone's requests
        // to an unreachable server fail only after a while, once the user is back on the shooting screen (whose
        // return hands the pending uploads to the service again); here they are held until then.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("simoo.server", "http://127.0.0.1:" + closed);
        Set<Object> tried = ConcurrentHashMap.newKeySet();
        java.util.concurrent.CountDownLatch back = new java.util.concurrent.CountDownLatch(1);
        AndroidNetworking.initialize(app(), ServiceFactory.getInstance().getClient().newBuilder()
                .addInterceptor(chain -> {
                    tried.add(chain.request().tag());
                    try {
                        back.await(20, java.util.concurrent.TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new java.io.InterruptedIOException();
                    }
                    return chain.proceed(chain.request());
                }).build());

        TakeActivity a = addAll(8);
        waitFor(() -> count(a) == 8);
        back.countDown();
        waitFor(() -> {
            List<UploadM> f = DB.getUploadFails(JOB);
            return f != null && f.size() == 8;
        });
        // four failures within ten seconds stop the queue: every photo is marked failed, the rest are never tried
        assertEquals(8, DB.getUploadFails(JOB).size());
        assertEquals("上传失败：网络异常", DB.getUploadFails(JOB).get(7).getState());
        assertTrue("tried " + tried, tried.size() >= 4 && tried.size() <= 5);
        waitFor(() -> ((TextView) list(a).findViewById(R.id.state)).getText().toString().equals("待上传 0 张，上传失败 8 张"));
        assertEquals("待上传 0 张，上传失败 8 张", ((TextView) list(a).findViewById(R.id.state)).getText().toString());

        // the network is back: the retry mark of a failed photo uploads it
        System.setProperty("simoo.server", server.base());
        View row = rows(a).getChildAt(0);
        assertTrue(state(row).startsWith("上传失败"));
        click(row.findViewById(R.id.stopFlag));
        waitFor(() -> sent().size() == 1 && count(a) == 7);
        assertEquals(1, sent().size());
        assertEquals(7, count(a));
    }
}
