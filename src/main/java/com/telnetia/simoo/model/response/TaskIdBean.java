/*
 * Serializable holder for one taskId string. It has a getter but no setter, so the value is filled
 * in by something other than a setter call.
 */
package com.telnetia.simoo.model.response;

import java.io.Serializable;

public class TaskIdBean implements Serializable {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
