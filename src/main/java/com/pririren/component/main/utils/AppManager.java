/*
 * Keeps process-wide registries of Activity and Fragment instances in static stacks, so any code
 * can look up, finish or clear screens without holding its own references. Activities are pushed
 * by addActivity and later finished by class, from the top, or all at once. Finishing alone leaves
 * an activity in the stack; only removeActivity and finishAllActivities take activity entries out.
 * The instance methods and the static accessors work on the same static stacks, so getInstance
 * adds no per-object state.
 */
package com.pririren.component.main.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Stack;

/**
 * Activity管理类,单例式
 */
public class AppManager {

    private static AppManager instance;

    /**
     * The activity stack is created eagerly, but the fragment stack stays null until the first
     * addFragment, so getFragmentStack can return null.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static Stack<Fragment> fragmentStack;

    // 单例
    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {

        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (AppManager.class){
                if (instance == null){
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live stack, so a caller's pushes or removals change what every manager method
     * sees.
     */
    public static Stack<Activity> getActivityStack(){
        return activityStack;
    }

    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }

    /**
     * 添加Activity到堆栈,堆栈为空时先创建
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束并移除Activity 如果有
     */
    public void removeActivity(Activity activity) {
        // A null argument is ignored. An activity that is not in the stack is still finished, and
        // the remove simply finds nothing.
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * activityStack是否为空
     */
    public boolean isActivityStackEmpty(){
        if (activityStack != null){
            return activityStack.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * 获取当前Activity(堆栈中最后一个压入的)
     */
    public Activity getTopActivity() {
        // Vector.lastElement throws NoSuchElementException on an empty stack, so callers should
        // check isActivityStackEmpty first.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        // The entry stays in the stack, so a second call finds the same activity, and
        // finishActivity then skips it because isFinishing is true.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // The isFinishing guard keeps finish from being called twice on an activity that is
        // already finishing but is still listed.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 根据指定类名 关闭Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        // Iteration runs from index 0, the oldest push. Only an exact runtime-class match counts,
        // so subclasses are skipped, and later instances of the same class keep running.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // The loop only reads the stack, so the size captured once stays valid. The clear
        // afterwards empties the stack in one step.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                finishActivity(activityStack.get(i));
            }
        }
        activityStack.clear();
    }

    /**
     * 根据指定类名 获取Activity
     */
    public static Activity getActivityByClass(Class<?> cls) {
        // Returns the oldest matching instance, or null when nothing matches or the stack is null.
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }


    /**
     * 添加Fragment到堆栈,堆栈为空时先创建
     */
    public void addFragment(Fragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.add(fragment);
    }

    /**
     * 移除Fragment
     */
    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentStack.remove(fragment);
        }
    }

    /**
     * fragmentStack是否为空
     */
    public boolean isFragmentStackEmpty(){
        // A stack that was never created counts as empty.
        if (fragmentStack != null){
            return fragmentStack.isEmpty();
        } else {
            return true;
        }
    }

}
