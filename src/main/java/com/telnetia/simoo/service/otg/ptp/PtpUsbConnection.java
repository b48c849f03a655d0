/*
 * Sends one PTP operation at a time and collects the reply into a Result that holds the response
 * code, its parameters and any data bytes. transaction() is synchronized and owns transactionId,
 * so calls from different threads do not interleave on the endpoints. A failed or short USB
 * transfer, or an unexpected container type, raises IOException rather than returning a Result.
 */
package com.telnetia.simoo.service.otg.ptp;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import com.telnetia.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * PTP over USB bulk transfers: a command container goes out on the bulk OUT endpoint, then an
 * optional data container and the response container come back on the bulk IN endpoint.
 * Containers are little endian: u32 length, u16 type, u16 code, u32 transaction id, payload.
 */
public class PtpUsbConnection {

    private static final int CHUNK = 16384;

    private final UsbDeviceConnection connection;
    private final UsbEndpoint bulkIn;
    private final UsbEndpoint bulkOut;
    private final int vendorId;
    private final int productId;
    /**
     * Counts up from 0 and is never reset, so the first operation after OpenSession gets id 1.
     */
    private int transactionId = 0;

    public PtpUsbConnection(UsbDeviceConnection connection, UsbEndpoint bulkIn, UsbEndpoint bulkOut, int vendorId, int productId) {
        this.connection = connection;
        this.bulkIn = bulkIn;
        this.bulkOut = bulkOut;
        this.vendorId = vendorId;
        this.productId = productId;
    }

    /** The outcome of one transaction: response code, its parameters and the data phase (may be empty). */
    public static class Result {
        public final int code;
        public final int[] params;
        public final byte[] data;

        Result(int code, int[] params, byte[] data) {
            this.code = code;
            this.params = params;
            this.data = data;
        }

        public boolean isOk() {
            return code == PtpConstants.Response.Ok;
        }

        public ByteBuffer buffer() {
            return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /** Runs one operation without an outgoing data phase. */
    public synchronized Result transaction(int code, int... params) throws IOException {
        // OpenSession is sent with transaction id 0; every other operation takes the next id.
        int tid = code == PtpConstants.Operation.OpenSession ? 0 : ++transactionId;
        // Length is the 12-byte header plus 4 bytes per parameter; for example, GetObjectHandles
        // with 3 parameters gives 24.
        ByteBuffer cmd = ByteBuffer.allocate(12 + 4 * params.length).order(ByteOrder.LITTLE_ENDIAN);
        cmd.putInt(12 + 4 * params.length).putShort((short) PtpConstants.Type.Command).putShort((short) code).putInt(tid);
        for (int p : params) {
            cmd.putInt(p);
        }
        byte[] out = cmd.array();
        // A partial write counts as a failure as well.
        if (connection.bulkTransfer(bulkOut, out, out.length, BuildConfig.USB_TRANSFER_TIMEOUT) != out.length) {
            throw new IOException("USB write failed, operation 0x" + Integer.toHexString(code));
        }
        // One 16384-byte buffer is reused for every read of this transaction.
        byte[] buf = new byte[CHUNK];
        int n = read(buf);
        if (n < 12) {
            throw new IOException("Short PTP container");
        }
        ByteBuffer head = ByteBuffer.wrap(buf, 0, n).order(ByteOrder.LITTLE_ENDIAN);
        long length = head.getInt() & 0xffffffffL;
        int type = head.getShort() & 0xffff;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        if (type == PtpConstants.Type.Data) {
            // For example, a data container of length 40000 read first as 16384 bytes gives
            // payload 39988, inFirst 16372 and rest 0.
            long payload = length - 12;
            int inFirst = (int) Math.min(payload, n - 12);
            data.write(buf, 12, inFirst);
            // Bytes that follow the payload in the same transfer belong to the response container,
            // so they are moved to the start of buf.
            int rest = n - 12 - inFirst;
            if (rest > 0) {
                System.arraycopy(buf, 12 + inFirst, buf, 0, rest);
            }
            // Each read overwrites buf from 0, and take keeps only what the payload still needs.
            while (data.size() < payload) {
                int m = read(buf);
                int take = (int) Math.min(payload - data.size(), m);
                data.write(buf, 0, take);
                rest = m - take;
                if (rest > 0) {
                    System.arraycopy(buf, take, buf, 0, rest);
                }
            }
            // the response container follows, unless it came in the same transfer
            if (rest >= 12) {
                n = rest;
            } else {
                n = read(buf);
                // A zero-length transfer after the data phase is skipped once before the response
                // is read.
                if (n == 0) {
                    n = read(buf);
                }
            }
            if (n < 12) {
                throw new IOException("Short PTP container");
            }
            head = ByteBuffer.wrap(buf, 0, n).order(ByteOrder.LITTLE_ENDIAN);
            length = head.getInt() & 0xffffffffL;
            type = head.getShort() & 0xffff;
        }
        // A second Data container or an Event container here aborts the transaction.
        if (type != PtpConstants.Type.Response) {
            throw new IOException("Unexpected PTP container type " + type);
        }
        int rc = head.getShort() & 0xffff;
        // Skips the response's transaction id, which is not checked against tid.
        head.getInt();
        // Parameter count is (bytes of the response that were read - 12) / 4, never below 0; for
        // example, a length of 20 gives 2 parameters.
        int[] rp = new int[Math.max(0, (int) (Math.min(length, n) - 12) / 4)];
        for (int i = 0; i < rp.length; i++) {
            rp[i] = head.getInt();
        }
        return new Result(rc, rp, data.toByteArray());
    }

    private int read(byte[] buf) throws IOException {
        // A negative count is an error; 0 is returned to the caller as is.
        int n = connection.bulkTransfer(bulkIn, buf, buf.length, BuildConfig.USB_TRANSFER_TIMEOUT);
        if (n < 0) {
            throw new IOException("USB read failed");
        }
        return n;
    }

    public void close() {
        connection.close();
    }
}
