/*
 * Keeps one shared install state for the cashier pages. firstInit and unfirstInit set UPDATE_FLAG
 * and start an AppLibTask through install, and the main-thread handler sets the flag back to "0"
 * when the task sends THREAD_FINISHED. unfirstInit first downloads the server's version file in
 * the background and compares MD5 sums, installing only when they differ. task and taskRoot record
 * the last install so a second one into the same directory is not started while it is pending or
 * running.
 */
package com.talvatia.pay.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvatia.pay.http.HttpConfig;
import com.talvatia.pay.http.HttpDownloader;

import java.io.File;

/**
 * 收银台页面的安装与更新：首次运行下载并解压页面包，再次运行比对服务器的版本文件，有新版本时后台更新
 */
public final class InstallHandler {
	/**
	 * 页面状态："0" 可用，"1" 后台更新中（旧页面仍可用），"2" 页面未安装，需从服务器获取
	 */
	private static String UPDATE_FLAG = "0";
	private static AppLibTask task;
	private static String taskRoot;

	private static final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == AppLibTask.THREAD_FINISHED) {
				UPDATE_FLAG = "0";
			}
		}
	};

	public static String getUPDATE_FLAG() {
		return UPDATE_FLAG;
	}

	/**
	 * 首次运行：下载并解压收银台页面
	 */
	public static void firstInit(Context context) {
		// The flag is set even when install then returns early because an install into this root
		// is already under way.
		UPDATE_FLAG = "2";
		install(context);
	}

	/**
	 * 再次运行：下载服务器的版本文件与本地比对，不同则更新页面
	 */
	public static void unfirstInit(Context context) {
		final String root = ZipUtil.getRootPath(context);
		final String url = HttpConfig.getInstance().getUrl(AppConfig.VERSION);
		final Context appContext = context.getApplicationContext();
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				String name = AppConfig.VERSION + ".new";
				// The download gets a ".new" suffix so the local version file is not replaced
				// before the comparison.
				if (HttpDownloader.downFile(url, root, name) != FileUtils.WRITE_STATUS.SUCCESS) {
					return false;
				}
				File latest = new File(root, name);
				String latestMd5 = MD5Util.getFileMD5(latest);
				latest.delete();
				// If the local version file is missing, getFileMD5 returns null, the comparison is
				// unequal and the pages are reinstalled.
				return !latestMd5.equals(MD5Util.getFileMD5(new File(root, AppConfig.VERSION)));
			}

			@Override
			protected void onPostExecute(Boolean changed) {
				// Runs on the main thread; the installing check skips a second install while one
				// into the same root has not finished.
				if (changed && !installing(root)) {
					UPDATE_FLAG = "1";
					install(appContext);
				}
			}
		}.execute();
	}

	/**
	 * 是否正在向root目录安装页面
	 */
	private static boolean installing(String root) {
		// Any status other than FINISHED, that is PENDING or RUNNING, counts as installing.
		return task != null && task.getStatus() != AsyncTask.Status.FINISHED && root.equals(taskRoot);
	}

	private static void install(Context context) {
		String root = ZipUtil.getRootPath(context);
		if (installing(root)) {
			return;
		}
		taskRoot = root;
		task = new AppLibTask(HttpConfig.getInstance().getUrl(AppConfig.New_WEB_FILE_NM),
				root, AppConfig.New_WEB_FILE_NM, handler);
		task.execute();
	}
}
