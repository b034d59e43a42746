package cn.dorbeno.pedometer.lib;

import android.content.Context;
import android.os.PowerManager;

import java.util.Calendar;

/**
 * 获取一个 PARTIAL（后台 CPU 保持运行）的唤醒锁，
 * 以 {@link PedometerService} 的类名作为标签。
 */
class WakeLockManager {
    /**
     * Each call releases any held lock and creates and acquires a new one. So at most one lock
     * from this class is held, and repeated calls never stack.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * 获取或创建一个唤醒锁。
     *
     * @param context 运行上下文
     * @return 可用的唤醒锁
     */
    synchronized static PowerManager.WakeLock acquireWakeLock(Context
                                                                      context) {
        //如果已存在 wakeLock
        if (wakeLock != null) {
            //验证占用
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            //清空
            wakeLock = null;
        }

        //验证 wakeLock 是否为空
        if (wakeLock == null) {
            //获取 运行管理器
            PowerManager mgr = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);

            //创建 wakeLock
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PedometerService.class.getName());

            //设置 wakeLock 引用
            wakeLock.setReferenceCounted(true);

            //生成一个日历实例
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());

            //开启 wakeLock 保持CPU运转
            wakeLock.acquire();
        }
        return (wakeLock);
    }

}
