/*
 * Thumbnail download command: copies name, folder and time from a PhotoInfo when constructed and
 * hands them to the native thumbnail download when the worker runs it.
 */
package canon.sdk;

/**
 * 下载缩略图
 */
public class CameraDownPhotoThumbnailCmd extends CameraCmd {
    private String fileName;
    private String folder;
    private String time;
    public CameraDownPhotoThumbnailCmd(SDKCamera.PhotoInfo info) {
        this.fileName = info.getFileName();
        this.folder = info.getFilePath();
        this.time = info.getFileTime();
    }

    @Override
    public void cmd() {
        super.cmd();
        SDKCamera.downPhotoThumbnail(fileName,folder,time);
    }
}
