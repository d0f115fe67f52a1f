package com.net.crowdfund.startup;

/**
 * Startup work before the main screen: the app has nothing to load yet, so the next step runs at
 * once.
 */
public class StartupLoader {

    public void load(Runnable onLoaded) {
        onLoaded.run();
    }
}
