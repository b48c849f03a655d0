// Stand-in for Fast Android Networking (com.androidnetworking.interfaces.ParsedRequestListener).
// A small stand-in written from the app's calls, not the library itself.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
