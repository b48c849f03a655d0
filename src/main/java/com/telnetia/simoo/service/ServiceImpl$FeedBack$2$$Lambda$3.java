/*
 * Wraps an Action1 and an OkHttp Response in a Runnable. It is built only through lambdaFactory$,
 * since the constructor is private, and run forwards both values to
 * ServiceImpl$FeedBack$2._lambda$run$2.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class ServiceImpl$FeedBack$2$$Lambda$3 implements Runnable {private final Action1 action;private final Response  response;private ServiceImpl$FeedBack$2$$Lambda$3(Action1 action, Response  response) {this.action=action;this.response=response;}
    public static Runnable lambdaFactory$(Action1 action, Response  response) {return new ServiceImpl$FeedBack$2$$Lambda$3(action,response);}
    @Override public void run() {ServiceImpl$FeedBack$2._lambda$run$2(action,response);}}
