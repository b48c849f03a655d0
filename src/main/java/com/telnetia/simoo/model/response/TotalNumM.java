/*
 * Serializable holder for one integer count, Total, which defaults to zero.
 */
package com.telnetia.simoo.model.response;

import java.io.Serializable;

public class TotalNumM implements Serializable {

    int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
