/*
 * Parses a PTP DeviceInfo dataset, keeping the vendor extension id, the supported operation and
 * event codes and the four identity strings, and answers whether a given operation code is
 * supported.
 */
package com.telnetia.simoo.service.otg.ptp.model;

import java.nio.ByteBuffer;

/**
 * A PTP DeviceInfo dataset (GetDeviceInfo).
 */
public class DeviceInfo {

    public int vendorExtensionId;
    public int[] operationsSupported;
    public int[] eventsSupported;
    public String manufacturer;
    public String model;
    public String deviceVersion;
    public String serialNumber;

    /**
     * Reads the dataset from the buffer's current position in field order, so each skipped field
     * must still be consumed to keep later ones aligned; all reads use the buffer's byte order,
     * which the caller sets (PTP data is little-endian).
     */
    public DeviceInfo(ByteBuffer b) {
        b.getShort(); // standard version
        vendorExtensionId = b.getInt();
        b.getShort(); // vendor extension version
        Info.readString(b);
        b.getShort(); // functional mode
        operationsSupported = readU16Array(b);
        eventsSupported = readU16Array(b);
        readU16Array(b); // device properties
        readU16Array(b); // capture formats
        readU16Array(b); // image formats
        manufacturer = Info.readString(b);
        model = Info.readString(b);
        deviceVersion = Info.readString(b);
        serialNumber = Info.readString(b);
    }

    /**
     * A u32 element count, then that many u16 codes, each masked to unsigned so 0xFFFF becomes
     * 65535 rather than -1.
     */
    private static int[] readU16Array(ByteBuffer b) {
        int[] a = new int[b.getInt()];
        for (int i = 0; i < a.length; i++) {
            a[i] = b.getShort() & 0xffff;
        }
        return a;
    }

    public boolean supportsOperation(int code) {
        for (int op : operationsSupported) {
            if (op == code) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return manufacturer + " " + model + " " + deviceVersion + " " + serialNumber;
    }
}
