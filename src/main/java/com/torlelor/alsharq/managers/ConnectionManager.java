package com.torlelor.alsharq.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.ApiCallResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends every API request as an HTTP GET off the main thread and hands the result back on the main
 * thread. methodKind picks the base URL, not the verb: "GET" the API base and "GET_MOBILE_PATH" the
 * mobile API base, both string resources. An urlExtension that starts with http is used as it is.
 * The params are the query string, joined with & when the path already holds a ?. A 2xx answer
 * gives onSuccess(body, requestUrl); anything else gives onFailure with a non-null message.
 */
public class ConnectionManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    public void doRequest(Context context, String methodKind, String urlExtension, Map<String, String> params, ApiCallResponse callResponse) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (context == null) {
            mainHandler.post(() -> callResponse.onFailure("no context"));
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                StringBuilder url = new StringBuilder();
                if (!urlExtension.startsWith("http")) {
                    url.append(context.getString(AppConstant.GET_MOBILE_PATH.equals(methodKind) ? R.string.mobile_api_base_url : R.string.api_base_url));
                }
                url.append(urlExtension);
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        url.append(url.indexOf("?") < 0 ? '?' : '&')
                                .append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                .append('=')
                                .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                }
                String requestUrl = url.toString();
                HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    connection.disconnect();
                    mainHandler.post(() -> callResponse.onFailure("HTTP " + code));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
                String response = new String(body.toByteArray(), StandardCharsets.UTF_8);
                mainHandler.post(() -> callResponse.onSuccess(response, requestUrl));
            } catch (Exception e) {
                mainHandler.post(() -> callResponse.onFailure(String.valueOf(e)));
            }
        });
    }
}
