/*
 * Full-image download command: copies name, folder and time from a PhotoInfo when constructed,
 * then passes them to the native download when run; size is not sent.
 */
package canon.sdk;

/**
 * 下载文件
 */
public class CameraDownPhotoCmd extends CameraCmd {
    private String fileName;
    private String folder;
    private String time;
    public CameraDownPhotoCmd(SDKCamera.PhotoInfo info) {
        this.fileName = info.getFileName();
        this.folder = info.getFilePath();
        this.time = info.getFileTime();
    }

    @Override
    public void cmd() {
        super.cmd();
        SDKCamera.downPhoto(fileName,folder,time);
    }
}
