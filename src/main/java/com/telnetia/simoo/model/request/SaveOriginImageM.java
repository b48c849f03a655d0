package com.telnetia.simoo.model.request;

/**
 * 不初修(保存原图)的入参。接口字段在代码中没有出现，留空。
 */
public class SaveOriginImageM {
}
