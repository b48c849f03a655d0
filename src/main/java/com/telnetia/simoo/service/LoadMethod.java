package com.telnetia.simoo.service;

import android.annotation.SuppressLint;

import com.telnetia.simoo.common.base.BaseListResult;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.network.ResultCode;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One request of ServiceImpl: call() builds the Observable, start() runs it and hands the payload
 * of type T with the server's message to check(). A BaseResult gives its data (null when its code
 * is not success), a BaseListResult the rows of its page, a reply of type T itself, and any other
 * reply the value of its getData(). A request that does not get through goes to onFailure, which
 * by default calls check with null data.
 */
public abstract class LoadMethod<T> {
    /**
     * true: the request runs on an IO thread and check/onFailure run on the main thread.
     */
    private final boolean async;

    public LoadMethod(boolean async) {
        this.async = async;
    }

    public abstract Observable<?> call();

    public void check(T data, String msg) {
    }

    public void onFailure(String msg) {
        check(null, msg);
    }

    @SuppressLint("CheckResult")
    public void start() {
        Observable<?> observable = call();
        if (async) {
            observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        observable.subscribe(this::deliver, throwable -> onFailure(throwable.getMessage()));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object result) throws Exception {
        if (result instanceof BaseResult) {
            BaseResult<?> r = (BaseResult<?>) result;
            check(r.isSucess() ? (T) r.getData() : null, r.getMessage());
        } else if (result instanceof BaseListResult) {
            BaseListResult<?> r = (BaseListResult<?>) result;
            check(r.isSucess() && r.getData() != null ? (T) r.getData().getRows() : null, r.getMessage());
        } else {
            String msg = result instanceof ResultCode ? ((ResultCode) result).getMessage() : null;
            if (dataClass().isInstance(result)) {
                check((T) result, msg);
            } else {
                Method getData = result.getClass().getMethod("getData");
                check((T) getData.invoke(result), msg);
            }
        }
    }

    /**
     * The class of T as this subclass declares it (Object when it is not known).
     */
    private Class<?> dataClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
            if (arg instanceof Class) return (Class<?>) arg;
        }
        return Object.class;
    }
}
