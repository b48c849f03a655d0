/*
 * Idle-time command that runs the native camera listener call each time it executes.
 */
package canon.sdk;

/**
 * 查看相机状态指令
 */
public class CameraCheck extends CameraCmd {
    @Override
    public void cmd() {
        super.cmd();
        //主动监听相机
        SDKCamera.cameraListener();
    }
}
