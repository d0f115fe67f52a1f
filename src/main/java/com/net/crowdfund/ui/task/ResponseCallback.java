package com.net.crowdfund.ui.task;

import com.net.crowdfund.http.ResponseInfo;

/**
 * What a task reports on the main thread: onSuccess for code 200, onFailure for any other code or
 * a request that failed.
 */
public interface ResponseCallback {

    void onSuccess(ResponseInfo info);

    void onFailure(ResponseInfo info);
}
