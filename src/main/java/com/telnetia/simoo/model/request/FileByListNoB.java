/*
 * Holds a single file list number, with no accessor in this class.
 */
package com.telnetia.simoo.model.request;

/**
 * 按文件单号查询文件列表的入参
 */
public class FileByListNoB {

    private String fileListNo;
}
