package com.telnetia.simoo.model.response;

/**
 * 图片详情(初修)查询结果。代码中没有读取任何字段。
 */
public class AIImgModel {
}
