package com.telnetia.simoo.service.otg.ptp.model;

import java.nio.ByteBuffer;

/**
 * A PTP ObjectInfo dataset (GetObjectInfo).
 */
public class Info {

    private long storageId;
    private int objectFormat;
    private long objectCompressedSize;
    private String fileName;
    private String captureDate;

    public Info() {
    }

    public Info(ByteBuffer b) {
        storageId = b.getInt() & 0xffffffffL;
        objectFormat = b.getShort() & 0xffff;
        b.getShort(); // protection status
        objectCompressedSize = b.getInt() & 0xffffffffL;
        // thumb format, thumb size, thumb width/height, image width/height, bit depth, parent object,
        // association type, association desc, sequence number
        b.position(b.position() + 2 + 4 * 6 + 4 + 2 + 4 + 4);
        fileName = readString(b);
        captureDate = readString(b);
    }

    /** A PTP string: u8 character count (with the closing 0), then UTF-16LE characters. */
    public static String readString(ByteBuffer b) {
        if (!b.hasRemaining()) {
            return "";
        }
        int len = b.get() & 0xff;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < len; i++) {
            char c = b.getChar();
            if (c != 0) {
                s.append(c);
            }
        }
        return s.toString();
    }

    public long getStorageId() {
        return storageId;
    }

    public int getObjectFormat() {
        return objectFormat;
    }

    public long getObjectCompressedSize() {
        return objectCompressedSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    @Override
    public String toString() {
        return "Info{storageId=" + storageId + ", objectFormat=" + objectFormat + ", objectCompressedSize=" + objectCompressedSize
                + ", fileName='" + fileName + "', captureDate='" + captureDate + "'}";
    }
}
