package com.telnetia.simoo.service;

import java.io.IOException;

/**
 * A request sent on a worker thread through OkHttp: onStartRequest sends it and calls onResponse
 * itself; when it throws, onResponse gets null data and the error's message.
 */
public abstract class BaseNetWorkMethod<T> {
    /**
     * true: the request runs on its own thread; false: on the caller's.
     */
    private final boolean async;

    public BaseNetWorkMethod(boolean async) {
        this.async = async;
    }

    public abstract void onResponse(T data, String msg);

    protected abstract void onStartRequest() throws IOException;

    public void start() {
        Runnable run = () -> {
            try {
                onStartRequest();
            } catch (IOException e) {
                onResponse(null, e.getMessage());
            }
        };
        if (async) {
            new Thread(run).start();
        } else {
            run.run();
        }
    }
}
