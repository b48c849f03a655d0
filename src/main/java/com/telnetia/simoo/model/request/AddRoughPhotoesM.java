package com.telnetia.simoo.model.request;

/**
 * 向初修任务单添加图片的入参。接口字段在代码中没有出现，留空。
 */
public class AddRoughPhotoesM {
}
