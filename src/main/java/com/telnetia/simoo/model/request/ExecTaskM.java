/*
 * Holds a task id and an operation code; both ints stay 0 until set.
 */
package com.telnetia.simoo.model.request;

/**
 * 开始/结束拍摄入参：operationType 1 开始，3 结束
 */
public class ExecTaskM {

    private int id;
    private int operationType;

    public void setId(int id) {
        this.id = id;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
