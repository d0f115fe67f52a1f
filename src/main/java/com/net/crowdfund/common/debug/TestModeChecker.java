/*
 * Reports the current value of AppConfig's test switch on each call.
 */
package com.net.crowdfund.common.debug;

import com.net.crowdfund.config.AppConfig;

/**
 * 是否为测试模式（设置页据此显示测试入口）
 */
public class TestModeChecker {

    public boolean isTestMode() {
        return AppConfig.testMode;
    }
}
