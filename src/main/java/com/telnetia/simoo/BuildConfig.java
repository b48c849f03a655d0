package com.telnetia.simoo;

/**
 * Build constants of the app module (what the Android build would generate).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    /**
     * Version of the xUtils database "telnetia_db"; DB's upgrade code brings 11 and 12 up to 14.
     */
    public static final int DB_Version = 14;
}
