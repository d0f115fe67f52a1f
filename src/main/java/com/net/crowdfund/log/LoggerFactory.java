/*
 * Hands out a new Logger bound to the given tag on every call.
 */
package com.net.crowdfund.log;

public class LoggerFactory {

    public Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
