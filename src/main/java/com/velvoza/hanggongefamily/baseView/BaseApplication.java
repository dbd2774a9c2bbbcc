/*
 * Keeps one process-wide stack of open activities so they can be finished together, and exposes
 * the application object through a static getter. The instance is stored in onCreate. Activities
 * register with addActivity and leave with removeActivity. exitApp and exitAppProcess pop and
 * finish each one, and the second can also end the process.
 */
package com.velvoza.hanggongefamily.baseView;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.multidex.MultiDex;

import java.util.Stack;

/**
 * 功能：应用级别的Activity统一管理
 */
public class BaseApplication extends Application {

    //单例
    public static BaseApplication getApplicationInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    //统一管理的Stack
    public static Stack<Activity> activityStack = new Stack<>();

    //应用里的单例对象
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Replaces the stack created when the class loaded, so anything added to it before
        // onCreate is dropped.
        activityStack = new Stack<>();

        //单例保存对象
        instance = this;
    }

    //添加管理化的元素Activy
    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the stack at most once.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    //移除管理化的元素Activy
    public void removeActivity(Activity activity) {
        if (!activityStack.isEmpty()) {
            activityStack.remove(activity);
        }
    }

    //统一结束所有activity
    public void finishAllActivities() {
        while (!activityStack.isEmpty()) {
            // Popping before finish means a removeActivity call made during finish finds nothing
            // left to remove.
            activityStack.pop().finish();
        }
    }

    //结束所有activity，不杀死进程
    public void exitApp() {
        exitAppProcess(false);
    }

    public void exitAppProcess(boolean isKillProcess) {
        //回收所有的Activity
        finishAllActivities();

        if (isKillProcess) {

            System.exit(0);
        }
    }


}
