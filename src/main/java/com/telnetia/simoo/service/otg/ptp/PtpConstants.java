/*
 * Constants for the USB camera code. The Type values fill the u16 type field of each container,
 * Operation codes go out in command containers, and Response.Ok decides whether a transaction
 * succeeded. The Event codes are matched against what the cameras report. The 0x9xxx operations
 * and 0xCxxx events are vendor extensions rather than core PTP codes. isCompatibleVendor lets a
 * USB device through by its vendor id.
 */
package com.telnetia.simoo.service.otg.ptp;

/**
 * PTP (ISO 15740) codes used by the cameras here, and the vendors served.
 */
public class PtpConstants {

    public static final int CanonVendorId = 0x04a9;
    public static final int NikonVendorId = 0x04b0;
    public static final int SonyVendorId = 0x054c;
    public static final int FujiVendorId = 0x04cb;

    /**
     * True only for the four vendor ids above; any other id, product id aside, gives false.
     */
    public static boolean isCompatibleVendor(int vendorId) {
        return vendorId == CanonVendorId || vendorId == NikonVendorId || vendorId == SonyVendorId || vendorId == FujiVendorId;
    }

    /**
     * transaction() sends Command and accepts a Data container followed by a Response, or a
     * Response alone.
     */
    public static class Type {
        public static final int Command = 1;
        public static final int Data = 2;
        public static final int Response = 3;
        public static final int Event = 4;
    }

    public static class Operation {
        public static final int GetDeviceInfo = 0x1001;
        public static final int OpenSession = 0x1002;
        public static final int CloseSession = 0x1003;
        public static final int GetStorageIDs = 0x1004;
        public static final int GetStorageInfo = 0x1005;
        public static final int GetObjectHandles = 0x1007;
        public static final int GetObjectInfo = 0x1008;
        public static final int GetObject = 0x1009;
        public static final int GetThumb = 0x100A;
        public static final int NikonGetEvent = 0x90C7;
        public static final int EosSetRemoteMode = 0x9114;
        public static final int EosSetEventMode = 0x9115;
        public static final int EosGetEvent = 0x9116;
    }

    /**
     * The worker accepts SessionAlreadyOpen from OpenSession as well as Ok, so a session that is
     * still open does not count as an error.
     */
    public static class Response {
        public static final int Ok = 0x2001;
        public static final int SessionAlreadyOpen = 0x201E;
    }

    public static class Event {
        public static final int ObjectAdded = 0x4002;
        public static final int ObjectRemoved = 0x4003;
        public static final int EosObjectAddedEx = 0xC181;
        public static final int EosObjectRemoved = 0xC182;
    }
}
