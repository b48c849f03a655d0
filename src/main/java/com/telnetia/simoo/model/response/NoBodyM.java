package com.telnetia.simoo.model.response;

// 无内容的响应体
public class NoBodyM {
}
