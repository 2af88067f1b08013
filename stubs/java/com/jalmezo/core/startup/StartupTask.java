/*
 * Stand-in for the core library's start-up task (not in this tree), which ASApplication.initCore
 * creates for its side effects. No code here depends on those effects, so it does nothing.
 */
package com.jalmezo.core.startup;

public class StartupTask {
}
