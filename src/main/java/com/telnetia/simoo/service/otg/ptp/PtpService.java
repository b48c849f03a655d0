package com.telnetia.simoo.service.otg.ptp;

/**
 * Connection control of the USB camera service.
 */
public interface PtpService {
    void setCameraListener(Camera.CameraListener listener);

    void initialize();

    void shutdown();

    void lazyShutdown();
}
