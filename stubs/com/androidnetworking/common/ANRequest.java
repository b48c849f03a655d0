// Stand-in for Fast Android Networking (com.androidnetworking.common.ANRequest).
// A small stand-in written from the app's calls, not the library itself: builds an OkHttp
// request (form POST or multipart upload), runs it, parses the JSON answer with Gson and calls
// the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ANRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final Object tag;
    private final RequestBody body;
    private UploadProgressListener uploadProgressListener;

    private ANRequest(String url, Object tag, RequestBody body) {
        this.url = url;
        this.tag = tag;
        this.body = body;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return this;
    }

    public <T> void getAsParsed(TypeToken<T> typeToken, ParsedRequestListener<T> listener) {
        RequestBody sent = uploadProgressListener == null ? body : new ProgressBody(body, uploadProgressListener);
        Request request = new Request.Builder().url(url).tag(tag).post(sent).build();
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String detail = call.isCanceled() ? "requestCancelledError" : "connectionError";
                MAIN.post(() -> listener.onError(new ANError(detail, 0, null, e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        MAIN.post(() -> listener.onError(new ANError("responseFromServerError", response.code(), text, null)));
                        return;
                    }
                    T result = new Gson().fromJson(text, typeToken.getType());
                    MAIN.post(() -> listener.onResponse(result));
                } catch (Exception e) {
                    MAIN.post(() -> listener.onError(new ANError("parseError", response.code(), null, e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class PostRequestBuilder {
        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();
        private Object tag;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.add(key, value == null ? "" : value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Priority is dropped here, so requests reach OkHttp's dispatcher in call order, unlike
         * the library, which uses it to order its queued requests.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, tag, form.build());
        }
    }

    public static class MultiPartBuilder {
        private final String url;
        private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private Object tag;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            multipart.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file));
            return this;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            multipart.addFormDataPart(key, value == null ? "" : value);
            return this;
        }

        public MultiPartBuilder addMultipartParameter(java.util.Map<String, String> params) {
            if (params != null) {
                for (java.util.Map.Entry<String, String> e : params.entrySet()) {
                    addMultipartParameter(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public MultiPartBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Priority is ignored here as well.
         */
        public MultiPartBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, tag, multipart.build());
        }
    }

    /** Counts the bytes written and reports them, on the main thread. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadProgressListener listener;

        ProgressBody(RequestBody delegate, UploadProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long now = written;
                    MAIN.post(() -> listener.onProgress(now, total));
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
