/*
 * Stand-in for Android's USB host service, for the stand-in camera stubs/standin/UsbPtpCamera (kept with the
 * tests because it is made of Robolectric shadows, which the main build cannot see). Plugging a camera in adds
 * it to Robolectric's UsbManager with permission granted, broadcasts ACTION_USB_DEVICE_ATTACHED and starts the
 * activity whose manifest filter takes the device; a permission request is answered at once, as the system does
 * for a device the user already allowed; the device connection's bulk transfers go to the camera. Tests and the
 * start name both shadows in @Config(shadows = {UsbHost.Manager.class, UsbHost.Connection.class}).
 */
package standin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class UsbHost {

    /**
     * Plugs the camera in. Returns the intent the system starts the matching activity with (null when no
     * activity's filter takes it); the caller starts it.
     */
    public static Intent plugIn(UsbPtpCamera camera) {
        Context app = RuntimeEnvironment.getApplication();
        UsbDevice device = camera.device();
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device);
        app.sendBroadcast(attached);
        List<ResolveInfo> r = app.getPackageManager().queryIntentActivities(new Intent(attached).setPackage(app.getPackageName()), 0);
        if (r.isEmpty()) {
            return null;
        }
        return new Intent(attached).setClassName(app, r.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Pulls the cable: the device leaves the list, ACTION_USB_DEVICE_DETACHED is broadcast, transfers fail. */
    public static void unplug(UsbPtpCamera camera) {
        Context app = RuntimeEnvironment.getApplication();
        camera.unplug();
        shadowOf(app.getSystemService(UsbManager.class)).removeUsbDevice(camera.device());
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, camera.device()));
    }

    @Implements(UsbManager.class)
    public static class Manager extends ShadowUsbManager {
        /** The system's answer to a permission request: the PendingIntent comes back with the device and the grant. */
        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent pi) {
            Intent answer = new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, hasPermission(device));
            try {
                pi.send(RuntimeEnvironment.getApplication(), 0, answer);
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Implements(UsbDeviceConnection.class)
    public static class Connection extends ShadowUsbDeviceConnection {
        @RealObject
        private UsbDeviceConnection real;

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            UsbPtpCamera camera = UsbPtpCamera.of(ReflectionHelpers.getField(real, "mDevice"));
            return camera == null ? -1 : camera.bulkTransfer(endpoint, buffer, offset, length, timeout);
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }
    }
}
