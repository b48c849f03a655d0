/*
 * Wraps an Action1 and a BaseResult in a Runnable so a scheduler can run them later. The
 * constructor is private, so instances come only from lambdaFactory$, and run passes both values
 * to ServiceImpl$FeedBack$2._lambda$run$0.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class ServiceImpl$FeedBack$2$$Lambda$1 implements Runnable {private final Action1 action;private final BaseResult  result;private ServiceImpl$FeedBack$2$$Lambda$1(Action1 action, BaseResult  result) {this.action=action;this.result=result;}
    public static Runnable lambdaFactory$(Action1 action, BaseResult  result) {return new ServiceImpl$FeedBack$2$$Lambda$1(action,result);}
    @Override public void run() {ServiceImpl$FeedBack$2._lambda$run$0(action,result);}}
