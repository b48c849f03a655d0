package com.telnetia.simoo.service.otg.ptp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.telnetia.BuildConfig;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.service.otg.Dir;
import com.telnetia.simoo.service.otg.ptp.model.DeviceInfo;
import com.telnetia.simoo.service.otg.ptp.model.Info;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A PTP session run on one worker thread. The worker opens the session, then runs the queued
 * requests one at a time; whenever it has been idle for EVENTCHECK_PERIOD ms it asks the camera
 * for events (new or deleted shots). A broken transfer ends the session with onError.
 */
public abstract class PtpCamera implements Camera {

    public enum State {
        Starting, Active, Stopping, Stopped, Error
    }

    interface Job {
        void run() throws IOException;
    }

    protected final PtpUsbConnection connection;
    protected volatile CameraListener listener;
    private final WorkerListener workerListener;
    private final LinkedBlockingQueue<Job> queue = new LinkedBlockingQueue<>();
    private final Thread worker;
    protected DeviceInfo deviceInfo;
    private volatile State state = State.Starting;
    private int capturedPictureSampleSize = 1;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PtpCamera(PtpUsbConnection connection, CameraListener listener, WorkerListener workerListener) {
        this.connection = connection;
        this.listener = listener;
        this.workerListener = workerListener;
        worker = new Thread(this::work, "PtpCamera");
        worker.start();
    }

    /** Called right after the session is open, before the camera counts as started. */
    protected void onSessionOpened() throws IOException {
    }

    /** Asks the camera for object added/removed events and reports them to the listener. */
    protected abstract void checkEvents() throws IOException;

    private void work() {
        if (workerListener != null) {
            workerListener.onWorkerStarted();
        }
        try {
            deviceInfo = new DeviceInfo(connection.transaction(PtpConstants.Operation.GetDeviceInfo).buffer());
            PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.OpenSession, 1);
            if (!r.isOk() && r.code != PtpConstants.Response.SessionAlreadyOpen) {
                throw new IOException("OpenSession failed: 0x" + Integer.toHexString(r.code));
            }
            onSessionOpened();
            if (state == State.Starting) {
                state = State.Active;
                post(() -> listener.onFoundDevice(deviceInfo));
                post(() -> listener.onCameraStarted(this));
            }
            while (state == State.Active) {
                Job job = queue.poll(BuildConfig.EVENTCHECK_PERIOD, TimeUnit.MILLISECONDS);
                try {
                    if (job != null) {
                        job.run();
                    } else {
                        checkEvents();
                    }
                } catch (RuntimeException e) {
                    EZLog.e(e);
                }
            }
        } catch (InterruptedException ignored) {
        } catch (Exception e) {
            if (state == State.Starting || state == State.Active) {
                state = State.Error;
                EZLog.e(e);
                post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        }
        boolean stopping = state == State.Stopping;
        if (stopping) {
            try {
                connection.transaction(PtpConstants.Operation.CloseSession);
            } catch (Exception ignored) {
            }
        }
        listener.releaseInterface();
        connection.close();
        if (state != State.Error) {
            state = State.Stopped;
        }
        if (stopping) {
            post(() -> listener.onCameraStopped(this));
        }
        if (workerListener != null) {
            workerListener.onWorkerEnded();
        }
    }

    /** CameraListener calls go to the main thread, where the screens take them. */
    protected void post(Runnable r) {
        main.post(r);
    }

    private void enqueue(Job job) {
        queue.add(job);
    }

    public State getState() {
        return state;
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public void setCapturedPictureSampleSize(int sampleSize) {
        this.capturedPictureSampleSize = sampleSize;
    }

    /** Closes the session once the running request is done. */
    public void shutdown() {
        if (state == State.Starting || state == State.Active) {
            state = State.Stopping;
        }
    }

    /** Drops the session at once, without closing it on the camera. */
    public void shutdownHard() {
        state = State.Stopped;
        worker.interrupt();
    }

    @Override
    public String getDeviceName() {
        return deviceInfo != null ? deviceInfo.model : "";
    }

    /** Reports the storage ids (onDirFound(long[])) and then the storages with their names. */
    public void getStorages(DirListener l) {
        enqueue(() -> {
            PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.GetStorageIDs);
            List<Long> present = new ArrayList<>();
            if (r.isOk()) {
                for (long id : readU32Array(r.buffer())) {
                    // a storage id with a 0 low half is a slot without media
                    if ((id & 0xffff) != 0) {
                        present.add(id);
                    }
                }
            }
            if (present.isEmpty()) {
                l.dirNotFound();
                return;
            }
            long[] ids = new long[present.size()];
            List<Dir> dirs = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                ids[i] = present.get(i);
                dirs.add(new Dir(ids[i], storageName(ids[i], i)));
            }
            l.onDirFound(ids);
            l.onDirFound(dirs);
        });
    }

    private String storageName(long id, int index) throws IOException {
        PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.GetStorageInfo, (int) id);
        if (r.isOk()) {
            try {
                ByteBuffer b = r.buffer();
                b.position(2 + 2 + 2 + 8 + 8 + 4); // type, filesystem, access, capacity, free bytes, free images
                String description = Info.readString(b);
                String label = Info.readString(b);
                if (!description.isEmpty()) {
                    return description;
                }
                if (!label.isEmpty()) {
                    return label;
                }
            } catch (RuntimeException e) {
                EZLog.e(e);
            }
        }
        return "卡" + (index + 1);
    }

    /** Object handles of one storage and format; an empty array when the camera refuses. */
    public void getImgIds(ImgIdListener l, long storageId, int format) {
        enqueue(() -> {
            long[] ids = new long[0];
            try {
                PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.GetObjectHandles, (int) storageId, format, 0);
                if (r.isOk()) {
                    ids = readU32Array(r.buffer());
                }
            } finally {
                l.onImageIds(storageId, format, ids);
            }
        });
    }

    /** Object info and thumbnail; the thumbnail is null when either cannot be read. */
    public void thumbInfo(ImageInfoListener l, long id) {
        enqueue(() -> {
            Info info = null;
            Bitmap thumb = null;
            try {
                info = getInfo(id);
                if (info != null) {
                    PtpUsbConnection.Result t = connection.transaction(PtpConstants.Operation.GetThumb, (int) id);
                    if (t.isOk() && t.data.length > 0) {
                        thumb = BitmapFactory.decodeByteArray(t.data, 0, t.data.length);
                    }
                }
            } finally {
                l.onImageInfo(id, info != null ? info : new Info(), thumb);
            }
        });
    }

    /** The whole object; the buffer is null when it cannot be read. */
    public void getImage(long id, ImageListener l) {
        enqueue(() -> {
            ByteBuffer buffer = null;
            try {
                PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.GetObject, (int) id);
                if (r.isOk()) {
                    buffer = ByteBuffer.wrap(r.data);
                }
            } finally {
                l.onImageByteBuffer(id, buffer);
            }
        });
    }

    protected Info getInfo(long id) throws IOException {
        PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.GetObjectInfo, (int) id);
        if (!r.isOk()) {
            return null;
        }
        try {
            return new Info(r.buffer());
        } catch (RuntimeException e) {
            EZLog.e(e);
            return null;
        }
    }

    protected static long[] readU32Array(ByteBuffer b) {
        long[] a = new long[b.remaining() >= 4 ? b.getInt() : 0];
        for (int i = 0; i < a.length; i++) {
            a[i] = b.getInt() & 0xffffffffL;
        }
        return a;
    }
}
