package com.telnetia.simoo.service.otg.ptp;

import com.telnetia.simoo.service.otg.ptp.model.Info;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Any other PTP camera. Events are polled with the Nikon GetEvent operation (u16 count, then u16
 * code + u32 parameter per event) when the camera offers it; otherwise the object handles of all
 * storages are listed on each check and compared with the previous list.
 */
public class NikonCamera extends PtpCamera {

    private Set<Long> handles;

    public NikonCamera(PtpUsbConnection connection, CameraListener listener, WorkerListener workerListener) {
        super(connection, listener, workerListener);
    }

    @Override
    protected void checkEvents() throws IOException {
        if (deviceInfo.supportsOperation(PtpConstants.Operation.NikonGetEvent)) {
            PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.NikonGetEvent);
            if (!r.isOk()) {
                return;
            }
            ByteBuffer b = r.buffer();
            int count = b.remaining() >= 2 ? b.getShort() & 0xffff : 0;
            for (int i = 0; i < count && b.remaining() >= 6; i++) {
                int code = b.getShort() & 0xffff;
                handleEvent(code, b.getInt() & 0xffffffffL);
            }
            return;
        }
        PtpUsbConnection.Result r = connection.transaction(PtpConstants.Operation.GetObjectHandles, 0xffffffff, 0, 0);
        if (!r.isOk()) {
            return;
        }
        Set<Long> now = new HashSet<>();
        for (long h : readU32Array(r.buffer())) {
            now.add(h);
        }
        Set<Long> before = handles;
        handles = now;
        if (before == null) {
            return;
        }
        for (Long h : now) {
            if (!before.contains(h)) {
                handleEvent(PtpConstants.Event.ObjectAdded, h);
            }
        }
        for (Long h : before) {
            if (!now.contains(h)) {
                handleEvent(PtpConstants.Event.ObjectRemoved, h);
            }
        }
    }

    private void handleEvent(int code, long handle) throws IOException {
        if (code == PtpConstants.Event.ObjectAdded) {
            Info info = getInfo(handle);
            // folders (association objects, format 0x3001) are not shots
            if (info != null && info.getObjectFormat() != 0x3001) {
                post(() -> listener.onObjAdded(info.getStorageId(), handle, info.getObjectFormat()));
            }
        } else if (code == PtpConstants.Event.ObjectRemoved) {
            post(() -> listener.onObjRemoved(0, handle));
        }
    }
}
