package com.telnetia.simoo.service.otg.ptp;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Canon EOS: after the session opens the camera is put in remote and event mode; events are then
 * polled with the vendor GetEvent operation, whose data is a list of records (u32 size, u32 type,
 * fields), closed by a record of type 0.
 */
public class EosCamera extends PtpCamera {

    public EosCamera(PtpUsbConnection connection, CameraListener listener, WorkerListener workerListener) {
        super(connection, listener, workerListener);
    }

    @Override
    protected void onSessionOpened() throws IOException {
        connection.transaction(PtpConstants.Operation.EosSetRemoteMode, 1);
        connection.transaction(PtpConstants.Operation.EosSetEventMode, 1);
    }

    @Override
    protected void checkEvents() throws IOException {
        PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.EosGetEvent);
        if (!r.isOk()) {
            return;
        }
        ByteBuffer b = r.buffer();
        while (b.remaining() >= 8) {
            int start = b.position();
            int size = b.getInt();
            int type = b.getInt();
            if (type == 0 || size < 8 || start + size > b.limit()) {
                break;
            }
            if (type == PtpConstants.Event.EosObjectAddedEx && size >= 18) {
                long handle = b.getInt(start + 8) & 0xffffffffL;
                long storageId = b.getInt(start + 12) & 0xffffffffL;
                int format = b.getShort(start + 16) & 0xffff;
                post(() -> listener.onObjAdded(storageId, handle, format));
            } else if (type == PtpConstants.Event.EosObjectRemoved && size >= 12) {
                long handle = b.getInt(start + 8) & 0xffffffffL;
                post(() -> listener.onObjRemoved(0, handle));
            }
            b.position(start + size);
        }
    }
}
