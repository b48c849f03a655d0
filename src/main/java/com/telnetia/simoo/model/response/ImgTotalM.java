/*
 * Holds one integer count, Total, which defaults to zero, with plain accessors.
 */
package com.telnetia.simoo.model.response;

public class ImgTotalM {

    int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
