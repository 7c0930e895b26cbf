/*
 * One shared instance wraps one OkHttpClient. buildRequest turns a parameter map into a form POST,
 * and execute queues that request and routes the outcome to a BaseHttpCallback. execute calls
 * onStart at once on the caller's thread. The OkHttp worker then fills a Result and posts it to a
 * Handler on the context's main looper, whose run reports success or error and then finish.
 */
package utils;

import android.content.Context;
import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import customview.BaseHttpCallback;

import java.io.IOException;
import java.util.Map;

/**
 * 网络请求：form posts run off the main thread, their results come back on it.
 */
public class HttpHelper {

    private static HttpHelper instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized so two first callers cannot create two instances, and with them two clients.
     */
    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public Request buildRequest(String url, Map<String, String> params) {
        FormEncodingBuilder body = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each entry becomes one form field; for example, {id=c1} gives the body id=c1.
            body.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    public void execute(Context context, Request request, BaseHttpCallback callback) {
        // Built from the context's main looper so the callback runs on the main thread, whatever
        // thread calls execute.
        final Handler handler = new Handler(context.getMainLooper());
        final Result result = new Result(callback);
        callback.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failure leaves success false, so the callback gets the exception's message
                // through onError.
                result.text = e.getMessage();
                handler.post(result);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                result.success = response.isSuccessful();
                // Only a 2xx reply has its body read. Any other reply passes its status message,
                // such as a 404's reason phrase, to onError.
                result.text = result.success ? response.body().string() : response.message();
                handler.post(result);
            }
        });
    }

    /**
     * Hands a finished call to its callback on the main thread.
     */
    private static class Result implements Runnable {
        final BaseHttpCallback callback;
        boolean success;
        String text;

        Result(BaseHttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (success) {
                callback.onSuccess(text);
            } else {
                callback.onError(text);
            }
            // onFinish always follows, whether the call succeeded or not.
            callback.onFinish();
        }
    }
}
