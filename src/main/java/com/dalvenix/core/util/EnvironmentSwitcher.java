/*
 * Keeps an allow-list of environment names and stores the chosen one in the default Config under
 * the key EnvironmentSwitcher. A name is refused unless it was registered first.
 */
package com.dalvenix.core.util;

import com.dalvenix.core.CoreValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 环境切换开关
 */
public class EnvironmentSwitcher {
    /**
     * Filled with four names by the static block below. getAllEnvironments returns this live list
     * itself, so callers see later registrations.
     */
    public static final List<String> environments = new ArrayList<>();

    static {
        // 添加白名单
        registerEnvironment("beta");
        registerEnvironment("pre");
        registerEnvironment("audit");
        registerEnvironment("alpha");
    }

    /**
     * 获取所有可以使用的环境
     */
    public static List<String> getAllEnvironments() {
        return environments;
    }

    /**
     * 注册使用的环境
     */
    public static void registerEnvironment(String environment) {
        // The contains check keeps the list free of duplicates, so registering a name twice has no
        // effect.
        if (!environments.contains(environment)) {
            environments.add(environment);
        }
    }

    public static String getEnvironment() {
        // Returns the stored name, or the empty default when no switch has been saved yet.
        return Config.getInstance(CoreValue.application).getString("EnvironmentSwitcher", "");
    }

    public static void switchEnvironment(String environment) {
        if (environments.contains(environment)) {
            Config.getInstance(CoreValue.application).setString("EnvironmentSwitcher", environment);
        } else {
            // For example, switchEnvironment("prod") throws with the message "You must register
            // prod first" unless "prod" was registered.
            throw new IllegalArgumentException(String.format("You must register %s first", environment));
        }
    }
}
