/*
 * Connect command: prefixes the stored address with "ptpip:" and passes that device string to the
 * native connect.
 */
package canon.sdk;

/**
 * 连接相机
 */
public class CameraConnect extends CameraCmd {
    private String ip = "";

    public CameraConnect(String ip) {
        this.ip = ip;
    }

    @Override
    public void cmd() {
        super.cmd();
        //连接相机
        SDKCamera.doConnectCamera("ptpip:" + ip);
    }
}
