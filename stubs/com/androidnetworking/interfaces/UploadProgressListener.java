// Stand-in for Fast Android Networking (com.androidnetworking.interfaces.UploadProgressListener).
// A small stand-in written from the app's calls, not the library itself.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
