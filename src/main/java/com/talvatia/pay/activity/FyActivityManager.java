/*
 * Keeps a static list of open cashier activities so they can all be finished together; every
 * method synchronizes on the class, so calls from different threads never interleave on the list.
 */
package com.talvatia.pay.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收银台打开的Activity，退出时一并关闭
 */
public final class FyActivityManager {

	/**
	 * Static, so each entry stays, and keeps its activity alive, until it is removed or the list
	 * is cleared.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 移除该类的Activity
	 */
	public static synchronized void removeActivity(Class<?> cls) {
		for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
			// Matches the exact class, so subclasses stay; every instance of that class is
			// removed.
			if (it.next().getClass() == cls) {
				it.remove();
			}
		}
	}

	/**
	 * 关闭收银台的全部Activity
	 */
	public static synchronized void exitAppaction() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared after finishing so the list does not hold finished activities.
		activities.clear();
	}
}
