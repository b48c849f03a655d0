package com.telnetia.simoo.model.response;

/**
 * 更新登录图片 token 的应答。代码中没有读取任何字段。
 */
public class UpImgTokenBean {
}
