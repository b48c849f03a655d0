/*
 * Wraps an Action1 and an Exception in a Runnable. It can be created only through lambdaFactory$,
 * since the constructor is private, and run forwards both values to
 * ServiceImpl$FeedBack$2._lambda$run$3.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class ServiceImpl$FeedBack$2$$Lambda$4 implements Runnable {private final Action1 action;private final Exception  exception;private ServiceImpl$FeedBack$2$$Lambda$4(Action1 action, Exception  exception) {this.action=action;this.exception=exception;}
    public static Runnable lambdaFactory$(Action1 action, Exception  exception) {return new ServiceImpl$FeedBack$2$$Lambda$4(action,exception);}
    @Override public void run() {ServiceImpl$FeedBack$2._lambda$run$3(action,exception);}}
