// Stand-in for Fast Android Networking (com.androidnetworking.common.Priority).
// A small stand-in written from the app's calls, not the library itself.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
