/*
 * Listing command that asks the native side for the files of one folder; the int result is
 * discarded.
 */
package canon.sdk;

/**
 * 获取相机文件列表
 */
public class CameraGetAllPhotoCmd extends CameraCmd {

    private String folder;
    public CameraGetAllPhotoCmd(String folder) {
        this.folder = folder;
    }

    @Override
    public void cmd() {
        super.cmd();
        SDKCamera.getCameraAllFile(folder);
    }
}
