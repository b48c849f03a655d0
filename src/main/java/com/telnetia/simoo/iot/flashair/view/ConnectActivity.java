/*
 * Shows a dialog screen that looks for an attached USB device, keeping the first one from a
 * compatible vendor or else the last one listed. It then checks that device for an interface with
 * exactly three endpoints that include a bulk-in and a bulk-out endpoint. When such an interface
 * is found, it reads a device.json asset that maps hex product ids to model names. For one
 * particular vendor id, it sets the message text to the matched name or a fixed default. The
 * positive button just closes the activity.
 */
package com.telnetia.simoo.iot.flashair.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnetia.simoo.R;
import com.telnetia.simoo.service.otg.ptp.PtpConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

public class ConnectActivity extends Activity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        // Immersive sticky mode with hidden navigation keeps the system bars out of view until the
        // user swipes them in.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        findViewById(R.id.dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs on the UI thread during onCreate, including the asset read.
        getDevice();
    }

    private void getDevice(){
        TextView messageView = (TextView) findViewById(R.id.message);
        // Stays null when the USB service is unavailable or no devices are attached, so the
        // interface scan is skipped.
        UsbDevice mUsbDevice = null;
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            Map<String, UsbDevice> usbDeviceList = usbManager.getDeviceList();

            // Stop at the first compatible camera; otherwise the last device is kept
            for (Map.Entry<String, UsbDevice> entry : usbDeviceList.entrySet()) {
                UsbDevice usbDevice = entry.getValue();
                mUsbDevice = entry.getValue();
                if (PtpConstants.isCompatibleVendor(usbDevice.getVendorId())) {
                    break;
                }
            }

        }
        if (mUsbDevice != null) {
            int ic = mUsbDevice.getInterfaceCount();
            int in;
            for (int ci = 0; ci < ic; ci++) {
                UsbInterface i = mUsbDevice.getInterface(ci);
                // Only interfaces with exactly three endpoints are examined, and the two bulk
                // endpoints must be among them.
                if (i.getEndpointCount() == 3) {
                    UsbEndpoint ei = null;
                    UsbEndpoint eo = null;

                    in = i.getEndpointCount();

                    // If several bulk endpoints share a direction, the last one seen wins.
                    for (int ii = 0; ii < in; ii++) {
                        UsbEndpoint endpoint = i.getEndpoint(ii);
                        if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                                ei = endpoint;
                            } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                                eo = endpoint;
                            }
                        }
                    }
                    if (ei != null && eo != null) {
                        StringBuilder result = new StringBuilder();
                        try {
                            AssetManager assetManager = getAssets();
                            // The whole file is joined without line breaks, which JSON parsing
                            // tolerates.
                            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("device.json")));
                            try {
                                String line;
                                while ((line = bf.readLine()) != null) {
                                    result.append(line);
                                }
                            } finally {
                                // Closing in finally releases the asset stream even if readLine
                                // throws.
                                bf.close();
                            }
                            Gson gson = new Gson();
                            Map data = gson.fromJson(result.toString(), Map.class);
                            // Keys are lowercase hex without padding; for example, product id
                            // 12345 becomes "0x3039".
                            String name = "0x" + Integer.toHexString(mUsbDevice.getProductId());
                            // For any other vendor, or when the parsed data is null, the scan
                            // continues and the message text is left unchanged.
                            if (data != null && PtpConstants.CanonVendorId == mUsbDevice.getVendorId()) {
                                // Unknown product ids fall back to a fixed default label, and
                                // return stops after the first matching interface.
                                messageView.setText(getString(R.string.cameraModel, data.get(name) == null ? "Canon EOS" : data.get(name)));
                                return;
                            }
                        } catch (IOException e) {
                            // A read failure is only logged, and the message text is not changed.
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }
}
