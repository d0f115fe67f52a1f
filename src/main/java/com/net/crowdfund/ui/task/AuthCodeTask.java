package com.net.crowdfund.ui.task;

import android.content.Context;

/**
 * Asks again for an SMS code (phone, type) once the wait is over; same request as SendAuthCodeTask.
 */
public class AuthCodeTask extends SendAuthCodeTask {

    public AuthCodeTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }
}
