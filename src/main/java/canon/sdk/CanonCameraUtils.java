/*
 * Singleton that routes every camera operation through one static queue drained by a single worker
 * thread, and turns raw native callbacks into PhotoInfo- or ImgM-based callbacks for the app.
 * Request methods build a PhotoInfo, record who should get the answer, and enqueue a command. The
 * worker runs commands in order, and when the queue stays empty for 200 ms while connected it runs
 * a status check instead. Nothing queued runs until init() registers the three native listeners
 * and starts the worker. The connect and disconnect callbacks empty the queue and flip the
 * connection flag that several requests check before queuing.
 */
package canon.sdk;

import android.os.Handler;

import com.telnetia.simoo.model.ImgM;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 佳能相机操作管理
 */
public class CanonCameraUtils implements SDKCamera.CameraImgListener, SDKCamera.CameraAllPhotoListener, SDKCamera.CameraConnectListener {
    private String TAG = "CanonCameraUtils";
    /**
     * Built when the class is first initialized, which also constructs the Handler field on that
     * same thread.
     */
    private static final CanonCameraUtils sInstance = new CanonCameraUtils();//单例模式
    private boolean isConnect = false;
    private boolean isNewPic = false;// 是否有新图片
    /**
     * Unbounded, so add() never blocks; only the worker takes from it, while the connect and
     * disconnect callbacks empty it.
     */
    static LinkedBlockingQueue<CanonAction> cmd = new LinkedBlockingQueue<CanonAction>();
    private CameraAllPhotoListener cameraAllPhotoListener;
    /** Thumbnail requests in flight, by file name + folder: each answer goes to its own requester. */
    private final Map<String, DownPhotoThumbnailListener> thumbnailListeners = new ConcurrentHashMap<>();
    /** Images whose thumbnails are in flight, by file name + folder: each answer goes with its own image. */
    private final Map<String, ImgM> thumbnailImgs = new ConcurrentHashMap<>();
    /**
     * Single slot: the latest downImage caller receives every full-image result, and also every
     * not-found report that has no thumbnail requester.
     */
    private DownPhotoListener photoListener;
    private CameraImgListener cameraImgListener;
    private CameraConnectListener cameraConnectListener;
    /**
     * The no-argument constructor binds to the Looper of the thread that first initializes this
     * class, so that thread must have one; the delayed download posts run on it.
     */
    private Handler handler = new Handler();
    private WorkerThread thread;
    /**
     * Latest image passed to the one-argument thumbnail request, used when a thumbnail answer
     * matches no entry in thumbnailImgs.
     */
    private ImgM imgM;

    public static CanonCameraUtils getInstance() {
        return sInstance;
    }

    //图库新增相片监听
    public interface CameraImgListener {
        public void cameraAddImg(SDKCamera.PhotoInfo info);
    }

    //相机全部相片监听
    public interface CameraAllPhotoListener {
        public void getAllPhotos(SDKCamera.PhotoInfo info, boolean last);

        public void downPhotoThumbnail(ImgM info, byte[] bytes);

        public void noFoundPhoto(SDKCamera.PhotoInfo info, int errCode);

    }

    //相机缩略图下载监听
    public interface DownPhotoThumbnailListener {
        public void downPhotoThumbnail(SDKCamera.PhotoInfo info, byte[] bytes);

        public void noFoundPhoto(SDKCamera.PhotoInfo info, int errCode);

    }

    //相机下载图片监听
    public interface DownPhotoListener {
        public void downPhoto(SDKCamera.PhotoInfo info, byte[] bytes);

        public void noFoundPhoto(SDKCamera.PhotoInfo info, int errCode);

    }

    //相机连接监听
    public interface CameraConnectListener {
        public void onCameraConnect(String name);

        public void onCameraDisConnect();
    }

    /**
     * Runs one command at a time, so native calls never overlap, and returns when interrupted
     * while waiting.
     */
    private class WorkerThread extends Thread {
        public void run() {
            super.run();
            while (true) {
                CanonAction cmdSend;
                try {
                    // waits for a command instead of spinning
                    cmdSend = cmd.poll(200, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return;
                }
                // 队列为空时主动检查相机
                if (cmdSend == null && isConnect) {
                    // Each empty 200 ms wait while connected yields one status check, so an idle
                    // connected camera is checked at most about five times a second, less the time
                    // each check itself takes.
                    cmdSend = new CameraCheck();
                }
                if (cmdSend != null) {
                    cmdSend.cmd();
                }
            }
        }
    }

    /**
     * Registers this object for all three native callback kinds on every call, but starts the
     * worker only once; a repeat call re-registers the listeners without creating a second thread.
     */
    public void init() {
        SDKCamera.setCameraImgListener(this);
        SDKCamera.setCameraAllPhotoListener(this);
        SDKCamera.setCameraConnectListener(this);
        // one worker for all callers, so native calls never run at the same time
        if (thread == null) {
            thread = new CanonCameraUtils.WorkerThread();
            thread.start();
        }
    }

    //连接相机
    public void connectCamera(String ip) {
        // isConnect turns true only in onCameraConnect, so each call made before that callback
        // queues its own connect.
        if (!isConnect) {
            //连接指令
            cmd.add(new CameraConnect(ip));
        }
    }

    //断开相机连接
    public void disConnectCamera() {
        // Queued even when not connected, and it runs after every command already waiting.
        cmd.add(new CameraDisConnect());
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    /**
     * Thumbnail request whose answer reaches cameraAllPhotoListener paired with this image;
     * nothing is queued or recorded while disconnected.
     */
    public void downPhotoThumbnail(ImgM img) {
        //未连接直接返回
        if (!isConnect) {
            return;
        }
        // The most recent image is kept; each thumbnail callback is reported to
        // cameraAllPhotoListener with the image that requested it.
        this.imgM = img;
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo();
        // Removes the last '_' part before the extension: "IMG_0001_s.JPG" becomes "IMG_0001" +
        // ".JPG" = "IMG_0001.JPG". A name with no '_' or no '.' gives index -1 and substring
        // throws, and the stripped name must equal the one the native callback reports for the map
        // lookups to match.
        String fileName = img.getName();
        //去掉缩略图关键字
        info.setFileName(fileName.substring(0,
                fileName.lastIndexOf("_")) + fileName.substring(fileName.lastIndexOf(".")));
        info.setFilePath(img.getDirPath());
        info.setFileTime(img.getCreateTimeStr());
        // Key is stripped name, newline, folder, the same key the thumbnail and not-found
        // callbacks build; a second request for the same file before its answer replaces the
        // earlier image.
        thumbnailImgs.put(info.getFileName() + "\n" + info.getFilePath(), img);
        //发送下载命令
        cmd.add(new CameraDownPhotoThumbnailCmd(info));
    }

    /**
     * Same request with a per-call listener; the answer also reaches cameraAllPhotoListener,
     * paired with imgM when thumbnailImgs holds no entry for that key.
     */
    public void downPhotoThumbnail(ImgM img, DownPhotoThumbnailListener listener) {
        //未连接直接返回
        if (!isConnect) {
            return;
        }
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo();
        String fileName = img.getName();
        //去掉缩略图关键字
        info.setFileName(fileName.substring(0,
                fileName.lastIndexOf("_")) + fileName.substring(fileName.lastIndexOf(".")));
        info.setFilePath(img.getDirPath());
        info.setFileTime(img.getCreateTimeStr());
        // One listener per key: a repeat request for the same file before its answer replaces the
        // earlier listener, which then hears nothing.
        thumbnailListeners.put(info.getFileName() + "\n" + info.getFilePath(), listener);
        //发送下载命令
        cmd.add(new CameraDownPhotoThumbnailCmd(info));
    }

    /**
     * Replaces photoListener at once and queues the download after a one-second delay, without
     * checking the connection or keying the listener.
     */
    public void downImage(ImgM img, DownPhotoListener listener) {
        this.photoListener = listener;
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo();
        String fileName = img.getName();
        //去掉缩略图关键字
        info.setFileName(fileName.substring(0,
                fileName.lastIndexOf("_")) + fileName.substring(fileName.lastIndexOf(".")));
        info.setFilePath(img.getDirPath());
        info.setFileTime(img.getCreateTimeStr());

        // The command enters the queue about 1000 ms later on the Handler's thread, so a queue
        // clear within that second does not drop it.
        handler.postDelayed(() -> {
            //发送下载命令
            cmd.add(new CameraDownPhotoCmd(info));
        }, 1000);

    }

    //获取图库文件
    public void getAllPhoto(String folder) {
        // Queues the listing without checking the connection or changing the listener; results go
        // to whatever cameraAllPhotoListener is set.
        cmd.add(new CameraGetAllPhotoCmd(folder));
    }

    //获取图库文件
    public void getAllPhoto(String folder, CameraAllPhotoListener listener) {
        // The listener is replaced even when disconnected, though nothing is queued then.
        this.cameraAllPhotoListener = listener;
        this.isNewPic = true;
        if (isConnect) {
            cmd.add(new CameraGetAllPhotoCmd(folder));
        }
    }

    public void setCameraConnectListener(CameraConnectListener cameraConnectListener) {
        this.cameraConnectListener = cameraConnectListener;
    }

    public void setCameraImgListener(CameraImgListener cameraImgListener) {
        this.cameraImgListener = cameraImgListener;
    }

    public void setCameraAllPhotoListener(CameraAllPhotoListener l) {
        this.cameraAllPhotoListener = l;
    }


    /**
     * 有新图片
     *
     * @param fileName 图片名称
     * @param dir      文件夹
     * @param fileTime 图片时间
     * @param fileSize 图片大小
     */
    @Override
    public void cameraAddImg(String fileName, String dir, String fileTime, String fileSize) {
        isNewPic = true;
        // The PhotoInfo constructor also derives dir from the folder path.
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo(fileName, dir, fileTime, fileSize);
        if (cameraImgListener != null) {
            cameraImgListener.cameraAddImg(info);
        }
    }

    /**
     * 图库文件
     *
     * @param fileTime 图片时间
     * @param fileName 图片名称
     * @param dir      文件夹
     * @param fileSize 图片大小
     */
    @Override
    public void getAllPhotos(String fileTime, String fileName, String dir, String fileSize, boolean last) {
        // Forwards each listed file as it arrives; last is passed through unchanged from the
        // native call.
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo(fileName, dir, fileTime, fileSize);
        if (cameraAllPhotoListener != null) {
            cameraAllPhotoListener.getAllPhotos(info, last);
        }
    }

    /**
     * 下载缩略图文件
     *
     * @param fileName 图片名称
     * @param dir      文件夹
     * @param fileTime 图片时间
     * @param fileSize 图片大小
     * @param data     图片bytes
     */
    @Override
    public void downPhotoThumbnail(String fileName, String dir, String fileTime, String fileSize, byte[] data) {
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo(fileName, dir, fileTime, fileSize);
        isNewPic = true;
        // Removing here means each recorded image answers once; a repeated answer for the same
        // file finds nothing and falls back to imgM.
        ImgM requested = thumbnailImgs.remove(fileName + "\n" + dir);
        if (cameraAllPhotoListener != null) {
            cameraAllPhotoListener.downPhotoThumbnail(requested != null ? requested : imgM, data);
        }
        // The listener entry is consumed too, so a per-call listener is notified at most once per
        // request.
        DownPhotoThumbnailListener thumbnailListener = thumbnailListeners.remove(fileName + "\n" + dir);
        if (thumbnailListener != null) {
            thumbnailListener.downPhotoThumbnail(info, data);
        }
    }

    /**
     * 下载高清图文件
     *
     * @param fileName 图片名称
     * @param dir      文件夹
     * @param fileTime 图片时间
     * @param fileSize 图片大小
     * @param data     图片bytes
     */
    @Override
    public void downPhoto(String fileName, String dir, String fileTime, String fileSize, byte[] data) {
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo(fileName, dir, fileTime, fileSize);
        if (photoListener != null) {
            photoListener.downPhoto(info, data);
        }
    }

    @Override
    public void noFoundPhoto(String fileName, String dir, int errCode) {
        // Not-found reports carry no time or size, so both become empty strings while dir is still
        // derived from the folder.
        SDKCamera.PhotoInfo info = new SDKCamera.PhotoInfo(fileName, dir, "", "");
        if (cameraAllPhotoListener != null) {
            cameraAllPhotoListener.noFoundPhoto(info, errCode);
        }
        // Drops any recorded image for this file so a failed request leaves no entry behind.
        thumbnailImgs.remove(fileName + "\n" + dir);
        // a missing thumbnail goes to its requester only, anything else to the download
        DownPhotoThumbnailListener thumbnailListener = thumbnailListeners.remove(fileName + "\n" + dir);
        if (thumbnailListener != null) {
            thumbnailListener.noFoundPhoto(info, errCode);
        } else if (photoListener != null) {
            photoListener.noFoundPhoto(info, errCode);
        }
    }

    @Override
    public void onCameraConnect(String name) {
        // Everything queued before this point is discarded; requests made afterwards see isConnect
        // true and queue normally.
        cmd.clear();
        isConnect = true;
        if (cameraConnectListener != null) {
            cameraConnectListener.onCameraConnect(name);
        }
    }

    @Override
    public void onCameraDisConnect() {
        // Discards pending commands, and with isConnect false the worker stops creating idle
        // status checks.
        cmd.clear();
        isConnect = false;
        if (cameraConnectListener != null) {
            cameraConnectListener.onCameraDisConnect();
        }
    }

}
