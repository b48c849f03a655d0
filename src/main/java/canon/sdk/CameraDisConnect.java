/*
 * Disconnect command that runs the native disconnect when the worker takes it.
 */
package canon.sdk;

/**
 * 断开相机连接
 */
public class CameraDisConnect extends CameraCmd {
    @Override
    public void cmd() {
        super.cmd();
        //断开相机连接
        SDKCamera.cameraDisconnect();
    }
}
