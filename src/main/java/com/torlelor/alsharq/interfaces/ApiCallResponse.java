/*
 * Callback for an API call: a result with its URL, or a failure message.
 */
package com.torlelor.alsharq.interfaces;

public interface ApiCallResponse {
     void onSuccess(Object result, String dataURL);
    void onFailure(String message);
}
