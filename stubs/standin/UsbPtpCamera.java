/*
 * Stand-in for a camera plugged in over USB (PTP, ISO 15740), as service/otg/ptp's PtpUsbConnection, EosCamera
 * and NikonCamera speak to it. Not a real camera: its objects are the card's tree in a folder, one storage named
 * after the folder: each sub-folder an association (generic folder), each photo file (.JPG/.JPEG as JPEG, .CR2 on
 * a Canon and .NEF on other vendors as RAW) an image, both with their folder as ParentObject (0 at the root);
 * hidden ".name" files are left out. A file put into any folder while connected is a new shot (reported by the
 * next event poll), a file deleted from it a removed object.
 * The device it presents has one interface with a bulk IN, a bulk OUT and an interrupt endpoint; the connection's
 * bulk transfers are handed to bulkTransfer() (by the test side's Robolectric shadow, standin.UsbHost).
 */
package standin;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class UsbPtpCamera {
    public static final int CANON = 0x04a9, NIKON = 0x04b0;
    static final int JPEG = 0x3801, CR2 = 0xB101, NEF = 0x3000, ASSOCIATION = 0x3001, GENERIC_FOLDER = 1;
    static final int OK = 0x2001, GENERAL_ERROR = 0x2002, SESSION_NOT_OPEN = 0x2003, NOT_SUPPORTED = 0x2005,
            INVALID_STORAGE = 0x2008, INVALID_HANDLE = 0x2009, INVALID_PARENT = 0x201A, SESSION_ALREADY_OPEN = 0x201E;
    static final int EOS_OBJECT_ADDED = 0xC181, EOS_OBJECT_REMOVED = 0xC182;
    static final int STORAGE = 0x00010001;
    private static final int PACKET = 512;
    private static final Map<String, UsbPtpCamera> attached = new LinkedHashMap<>();
    private static int nextBus = 2;

    private final File folder;
    private final int vendorId;
    private final UsbDevice device;
    private final Map<Integer, File> objects = new LinkedHashMap<>();
    private final List<int[]> events = new ArrayList<>(); // {code, handle}
    private final ArrayDeque<byte[]> in = new ArrayDeque<>();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] current;
    private int currentPos;
    private boolean zeroPacketDue;
    private boolean session;
    private boolean plugged = true;
    private int nextHandle = 1;

    /** A camera of the given vendor (CANON, NIKON) whose card is the folder. */
    public UsbPtpCamera(File folder, int vendorId) {
        this.folder = folder;
        this.vendorId = vendorId;
        String name = "/dev/bus/usb/001/" + String.format(Locale.ROOT, "%03d", nextBus++);
        UsbInterface ptp = new UsbInterface(0, 0, "PTP", UsbConstants.USB_CLASS_STILL_IMAGE, 1, 1);
        ptp.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, PACKET, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, PACKET, 0),
                new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)});
        UsbConfiguration config = new UsbConfiguration(1, null, 0xC0, 1);
        config.setInterfaces(new UsbInterface[]{ptp});
        String model = vendorId == CANON ? "Canon EOS stand-in" : "Nikon stand-in";
        device = new UsbDevice.Builder(name, vendorId, vendorId == CANON ? 0x32d1 : 0x0443, 0, 0, 0,
                vendorId == CANON ? "Canon Inc." : "Nikon", model, "1.00", new UsbConfiguration[]{config}, "0001",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "0001";
            }
        });
        synchronized (attached) {
            attached.put(name, this);
        }
    }

    public UsbDevice device() {
        return device;
    }

    /** The camera behind a device, or null. */
    public static UsbPtpCamera of(UsbDevice device) {
        synchronized (attached) {
            return device == null ? null : attached.get(device.getDeviceName());
        }
    }

    /** Pulls the cable: every later transfer fails. */
    public synchronized void unplug() {
        plugged = false;
        synchronized (attached) {
            attached.remove(device.getDeviceName());
        }
    }

    /** A new shot: the photo file is copied onto the card, into the camera's current (last) folder. */
    public synchronized File shoot(File photo) throws IOException {
        File dir = folder;
        for (File f : objects.values()) if (f.isDirectory()) dir = f;
        File f = new File(dir, photo.getName());
        Files.copy(photo.toPath(), f.toPath());
        return f;
    }

    /** One bulk transfer of the connection: OUT takes a command container, IN hands back the answer. */
    public synchronized int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (!plugged) {
            return -1;
        }
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            out.write(buffer, offset, length);
            byte[] b = out.toByteArray();
            if (b.length >= 4 && b.length >= le(b).getInt(0)) {
                out.reset();
                command(le(b));
            }
            return length;
        }
        if (current == null) {
            if (zeroPacketDue) {
                zeroPacketDue = false;
                return 0;
            }
            current = in.poll();
            currentPos = 0;
            if (current == null) {
                return -1; // nothing to send: the host's read times out
            }
        }
        int n = Math.min(length, current.length - currentPos);
        System.arraycopy(current, currentPos, buffer, offset, n);
        currentPos += n;
        if (currentPos == current.length) {
            // a container that fills the read exactly and ends on a packet boundary is closed by a zero-length packet
            zeroPacketDue = n == length && current.length % PACKET == 0;
            current = null;
        }
        return n;
    }

    private void command(ByteBuffer c) {
        int length = c.getInt();
        c.getShort(); // type 1, command
        int code = c.getShort() & 0xffff;
        int tid = c.getInt();
        int[] p = new int[(length - 12) / 4];
        for (int i = 0; i < p.length; i++) {
            p[i] = c.getInt();
        }
        byte[] data = null;
        int rc = OK;
        if (code == 0x1001) { // GetDeviceInfo
            data = deviceInfo();
        } else if (code == 0x1002) { // OpenSession
            rc = session ? SESSION_ALREADY_OPEN : OK;
            session = true;
            scan();
            events.clear();
        } else if (!session) {
            rc = SESSION_NOT_OPEN;
        } else {
            switch (code) {
                case 0x1003: // CloseSession
                    session = false;
                    break;
                case 0x1004: // GetStorageIDs
                    data = u32s(new int[]{STORAGE});
                    break;
                case 0x1005: // GetStorageInfo
                    if (p[0] != STORAGE) rc = INVALID_STORAGE;
                    else data = storageInfo();
                    break;
                case 0x1007: { // GetObjectHandles(storage, format, parent): parent 0 all objects, 0xFFFFFFFF the root's
                    if (p[0] != STORAGE && p[0] != -1) {
                        rc = INVALID_STORAGE;
                        break;
                    }
                    scan();
                    int parent = p.length > 2 ? p[2] : 0;
                    File dir = parent == -1 ? folder : objects.get(parent);
                    if (parent != 0 && (dir == null || !dir.isDirectory())) {
                        rc = INVALID_PARENT;
                        break;
                    }
                    List<Integer> hs = new ArrayList<>();
                    for (Map.Entry<Integer, File> e : objects.entrySet()) {
                        if ((p.length < 2 || p[1] == 0 || p[1] == format(e.getValue()))
                                && (parent == 0 || e.getValue().getParentFile().equals(dir))) hs.add(e.getKey());
                    }
                    int[] a = new int[hs.size()];
                    for (int i = 0; i < a.length; i++) a[i] = hs.get(i);
                    data = u32s(a);
                    break;
                }
                case 0x1008: // GetObjectInfo
                case 0x1009: // GetObject
                case 0x100A: { // GetThumb
                    File f = objects.get(p[0]);
                    if (f == null || !f.exists()) {
                        rc = INVALID_HANDLE;
                        break;
                    }
                    try {
                        data = code == 0x1008 ? objectInfo(f) : code == 0x1009 ? Files.readAllBytes(f.toPath()) : thumb(f);
                    } catch (IOException e) {
                        rc = GENERAL_ERROR;
                    }
                    break;
                }
                case 0x9114: // EOS SetRemoteMode
                case 0x9115: // EOS SetEventMode
                    if (vendorId != CANON) rc = NOT_SUPPORTED;
                    break;
                case 0x9116: // EOS GetEvent
                    if (vendorId != CANON) rc = NOT_SUPPORTED;
                    else data = eosEvents();
                    break;
                default:
                    rc = NOT_SUPPORTED;
            }
        }
        if (data != null && rc == OK) {
            in.add(container(2, code, tid, data));
        }
        in.add(container(3, rc, tid, new byte[0]));
    }

    /** Reads the card: new objects get the next handle (and an added event), vanished ones a removed event. */
    private void scan() {
        List<File> now = new ArrayList<>();
        walk(folder, now);
        for (Map.Entry<Integer, File> e : new ArrayList<>(objects.entrySet())) {
            if (!now.contains(e.getValue())) {
                objects.remove(e.getKey());
                events.add(new int[]{EOS_OBJECT_REMOVED, e.getKey()});
            }
        }
        for (File f : now) {
            if (!objects.containsValue(f)) {
                objects.put(nextHandle, f);
                events.add(new int[]{EOS_OBJECT_ADDED, nextHandle++});
            }
        }
    }

    /** The folders and photo files under dir by name, each folder before its content; hidden ones left out. */
    private void walk(File dir, List<File> into) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.getName().startsWith(".") || format(f) == 0) continue;
            into.add(f);
            if (f.isDirectory()) walk(f, into);
        }
    }

    /** An object's handle; 0 (the root, as a ParentObject) for the card's folder. */
    private int handle(File f) {
        for (Map.Entry<Integer, File> e : objects.entrySet()) if (e.getValue().equals(f)) return e.getKey();
        return 0;
    }

    private byte[] eosEvents() {
        scan();
        ByteBuffer b = ByteBuffer.allocate(8 + events.size() * 20).order(ByteOrder.LITTLE_ENDIAN);
        for (int[] e : events) {
            if (e[0] == EOS_OBJECT_ADDED) {
                File f = objects.get(e[1]);
                b.putInt(20).putInt(e[0]).putInt(e[1]).putInt(STORAGE).putShort((short) format(f)).putShort((short) 0);
            } else {
                b.putInt(12).putInt(e[0]).putInt(e[1]);
            }
        }
        events.clear();
        b.putInt(8).putInt(0);
        byte[] a = new byte[b.position()];
        System.arraycopy(b.array(), 0, a, 0, a.length);
        return a;
    }

    private int format(File f) {
        if (f == null) return 0;
        if (f.isDirectory()) return ASSOCIATION;
        String n = f.getName().toUpperCase(Locale.ROOT);
        if (n.endsWith(".JPG") || n.endsWith(".JPEG")) return JPEG;
        if (vendorId == CANON && n.endsWith(".CR2")) return CR2;
        if (vendorId != CANON && n.endsWith(".NEF")) return NEF;
        return 0;
    }

    private byte[] deviceInfo() {
        Data d = new Data();
        d.u16(100).u32(vendorId == CANON ? 11 : 10).u16(100).str("").u16(0);
        int[] ops = vendorId == CANON
                ? new int[]{0x1001, 0x1002, 0x1003, 0x1004, 0x1005, 0x1007, 0x1008, 0x1009, 0x100A, 0x9114, 0x9115, 0x9116}
                : new int[]{0x1001, 0x1002, 0x1003, 0x1004, 0x1005, 0x1007, 0x1008, 0x1009, 0x100A};
        d.u16s(ops).u16s(new int[]{0x4002, 0x4003}).u16s(new int[0]).u16s(new int[]{JPEG}).u16s(new int[]{JPEG});
        d.str(vendorId == CANON ? "Canon Inc." : "Nikon Corporation").str(device.getProductName()).str("1-1.0.0").str("0001");
        return d.bytes();
    }

    private byte[] storageInfo() {
        Data d = new Data();
        d.u16(4).u16(2).u16(0).u64(32L << 30).u64(folder.getUsableSpace()).u32(-1).str(folder.getName()).str("");
        return d.bytes();
    }

    private byte[] objectInfo(File f) {
        String date = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ROOT).format(new Date(f.lastModified())) + ".0";
        Data d = new Data();
        d.u32(STORAGE).u16(format(f)).u16(0).u32(f.isFile() ? (int) f.length() : 0).u16(JPEG).u32(0).u32(160).u32(120)
                .u32(0).u32(0).u32(24).u32(handle(f.getParentFile())).u16(f.isDirectory() ? GENERIC_FOLDER : 0).u32(0).u32(0)
                .str(f.getName()).str(date).str(date).str("");
        return d.bytes();
    }

    /** The picture scaled to 160 px wide; for a RAW file, the preview JPEG embedded in it. */
    private byte[] thumb(File f) throws IOException {
        byte[] b = Files.readAllBytes(f.toPath());
        int soi = 0;
        while (soi + 2 < b.length && !((b[soi] & 0xff) == 0xFF && (b[soi + 1] & 0xff) == 0xD8 && (b[soi + 2] & 0xff) == 0xFF)) soi++;
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(b, soi, b.length - soi));
        if (img == null) throw new IOException("no picture in " + f);
        int w = Math.min(160, img.getWidth()), h = Math.max(1, img.getHeight() * w / img.getWidth());
        BufferedImage t = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = t.createGraphics();
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(t, "jpg", o);
        return o.toByteArray();
    }

    private static byte[] container(int type, int code, int tid, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(12 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(12 + payload.length).putShort((short) type).putShort((short) code).putInt(tid).put(payload);
        return b.array();
    }

    private static byte[] u32s(int[] a) {
        return new Data().u32s(a).bytes();
    }

    private static ByteBuffer le(byte[] b) {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A PTP dataset being written: little endian numbers, arrays with a u32 count, strings as u8 count + UTF-16LE. */
    static class Data {
        private final ByteBuffer b = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);

        Data u16(int v) { b.putShort((short) v); return this; }

        Data u32(int v) { b.putInt(v); return this; }

        Data u64(long v) { b.putLong(v); return this; }

        Data u16s(int[] a) { b.putInt(a.length); for (int v : a) b.putShort((short) v); return this; }

        Data u32s(int[] a) { b.putInt(a.length); for (int v : a) b.putInt(v); return this; }

        Data str(String s) {
            if (s == null || s.isEmpty()) {
                b.put((byte) 0);
                return this;
            }
            b.put((byte) (s.length() + 1));
            for (char c : s.toCharArray()) b.putChar(c);
            b.putChar((char) 0);
            return this;
        }

        byte[] bytes() {
            byte[] a = new byte[b.position()];
            System.arraycopy(b.array(), 0, a, 0, a.length);
            return a;
        }
    }
}
