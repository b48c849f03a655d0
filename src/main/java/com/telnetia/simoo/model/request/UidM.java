/*
 * Holds only a uid and has no accessor in this class.
 */
package com.telnetia.simoo.model.request;

/**
 * 换取上传图片token的入参
 */
public class UidM {

    private String uid;
}
