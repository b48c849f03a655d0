package com.telnetia.simoo.model.request;

/**
 * 创建文件单号的入参。接口字段在代码中没有出现，留空。
 */
public class CreateFileListB {
}
