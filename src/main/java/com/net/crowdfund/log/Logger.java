package com.net.crowdfund.log;

import android.util.Log;

/**
 * Writes one tag's lines to the Android log.
 */
public class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void log(String msg) {
        Log.v(tag, msg);
    }
}
