/*
 * Interface exposing a header position as an int and its bounds as a Rect.
 */
package com.telnetia.header;

import android.graphics.Rect;

public interface HeaderDecoration {

    int getHeaderPosition();


    Rect getHeaderRect();
}
