package com.telnetia.simoo.model.request;

/**
 * 删除初修照片的入参。接口字段在代码中没有出现，留空。
 */
public class DeletePhotoB {
}
