/*
 * Static bridge to native camera code: it loads the native library on first use and exposes
 * connect, disconnect, listing, download and status calls. It also defines the callback interfaces
 * whose implementations are registered with the three set methods, with the delete methods as
 * their counterparts. PhotoInfo is the plain value object the Java side builds from those callback
 * arguments.
 */
package canon.sdk;

import android.graphics.Bitmap;

public class SDKCamera {
    static {
        // Runs once when the class initializes; if the library cannot be loaded it throws
        // UnsatisfiedLinkError, and every later use of the class fails.
        System.loadLibrary("libgphoto2");
    }

    /*
     * 连接相机
     */
    public native static int doConnectCamera(String deviceMsg);

    /**
     * 断开相机
     */
    public native static int cameraDisconnect();

    public native static void setCameraImgListener(CameraImgListener ctiListen);

    public native static void setCameraAllPhotoListener(CameraAllPhotoListener iListen);

    public native static void setCameraConnectListener(CameraConnectListener listener);

    /**
     * 下载相片缩略图
     *
     * @param fileName 相片名称
     * @param folder   相片路径
     * @param fileTime 文件创建时间
     */
    public native static void downPhotoThumbnail(String fileName, String folder, String fileTime);

    /**
     * 下载相片
     *
     * @param fileName 相片名称
     * @param folder   相片路径
     * @param fileTime 文件创建时间
     */
    public native static void downPhoto(String fileName, String folder, String fileTime);

    public native static void deleteCameraImgListener();

    public native static void deleteCameraAllPhotoListener();

    public native static void deleteCameraConnectListener();

    /**
     * The listing command calls this with a folder despite the parameter name, and it ignores the
     * returned int.
     */
    public native static int getCameraAllFile(String cameraName);

    /**
     * Called by the idle status check on the worker thread, repeatedly while connected.
     */
    public native static void cameraListener();

    /**
     * Mutable value holder; only the four-argument constructor fills dir, so an instance built
     * with the no-argument constructor and setters keeps dir null.
     */
    public static class PhotoInfo {
        private String fileName;// 名称
        private String filePath;// 路径
        private String fileTime;// 时间
        private String fileSize;// 大小
        private String dir;// 路径最后一级文件夹名
        private Bitmap bitmap;

        public PhotoInfo() {

        }

        public PhotoInfo(String fileName, String filePath, String fileTime, String fileSize) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.fileTime = fileTime;
            this.fileSize = fileSize;
            if (filePath != null) {
                // Keeps the text after the last '/', so "/DCIM/100IMAGE" gives "100IMAGE"; with no
                // '/', lastIndexOf is -1, +1 gives index 0, and dir is the whole path.
                setDir(filePath.substring(filePath.lastIndexOf("/") + 1));
            }
        }

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        /**
         * Does not update dir, which still reflects the path given to the constructor.
         */
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFileTime(String fileTime) {
            this.fileTime = fileTime;
        }

        public String getFileTime() {
            return fileTime;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileSize() {
            return fileSize;
        }

        @Override
        public String toString() {
            return "PhotoInfo{" +
                    "fileName='" + fileName + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", fileTime='" + fileTime + '\'' +
                    ", fileSize='" + fileSize + '\'' +
                    '}';
        }

    }

    public interface CameraImgListener {

        public void cameraAddImg(String name, String folder, String fileTime, String fileSize);

    }

    public interface CameraConnectListener {

        public void onCameraConnect(String name);

        public void onCameraDisConnect();

    }

    /**
     * Argument order differs between methods: getAllPhotos starts with fileTime while the others
     * start with name, so implementers must follow each signature exactly.
     */
    public interface CameraAllPhotoListener {

        public void getAllPhotos(String fileTime, String name, String folder, String fileSize, boolean last);

        public void downPhotoThumbnail(String name, String folder, String fileTime, String fileSize, byte[] bytes);

        public void downPhoto(String name, String folder, String fileTime, String fileSize, byte[] bytes);

        public void noFoundPhoto(String name, String folder, int errCode);

    }
}
