package com.telnetia.simoo.model.response;

/**
 * 按文件单号查询到的文件列表。代码中没有读取任何字段。
 */
public class FileByListNoM {
}
