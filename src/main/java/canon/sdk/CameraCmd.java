/*
 * Base command with empty bodies for cmd() and for every callback of the two native listener
 * interfaces, so a subclass overrides only what it needs; the command subclasses here override
 * only cmd(), which leaves these callbacks as no-ops.
 */
package canon.sdk;

/**
 * 相机指令基类
 */
public class CameraCmd implements CanonAction, SDKCamera.CameraImgListener, SDKCamera.CameraAllPhotoListener {
    @Override
    public void cmd() {

    }

    @Override
    public void cameraAddImg(String fileName, String filePath, String fileTime, String fileSize) {

    }

    @Override
    public void getAllPhotos(String fileTime, String fileName, String filePath, String fileSize, boolean last) {

    }

    @Override
    public void downPhotoThumbnail(String fileName, String filePath, String fileTime, String fileSize, byte[] data) {

    }

    @Override
    public void downPhoto(String fileName, String filePath, String fileTime, String fileSize, byte[] data) {

    }

    @Override
    public void noFoundPhoto(String fileName, String filePath, int errorCode) {

    }
}
