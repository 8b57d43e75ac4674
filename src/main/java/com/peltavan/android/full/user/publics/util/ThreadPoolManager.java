/*
 * Runs background tasks on one shared fixed-size pool created eagerly when the class loads;
 * execute drops null tasks and hands the rest to the executor.
 */
package com.peltavan.android.full.user.publics.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池类
 */
public class ThreadPoolManager {
    /**
     * 本类单例
     */
    private static ThreadPoolManager instance = new ThreadPoolManager();

    private ThreadPoolManager() {
    }

    /**
     * The instance is built by the static initializer, so this never returns null.
     */
    public static ThreadPoolManager getInstance() {
        return instance;
    }

    //线程池维护线程的空闲时间
    private long keepAliveTime = 1;
    //线程池维护线程所允许的空闲时间的单位
    private TimeUnit keepAliveUnit = TimeUnit.HOURS;

    //核心线程数
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    //最大线程数
    private int maxPoolSize = corePoolSize;

    //线程池
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
            keepAliveTime, keepAliveUnit,new LinkedBlockingQueue<>(), Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy());

    /**
     * 执行任务
     *
     * @param r 需要做的任务
     */
    public void execute(Runnable r) {
        if (r == null) {
            return;
        }

        // Core and maximum size are both processors times two plus one; for example, 4 processors
        // give 9 threads. The queue is unbounded, so the pool never grows past that size and extra
        // tasks wait in the queue.
        executor.execute(r);
    }
}
