package com.wellenix.net.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logger.ServerLogger;

/**
 * 线程池管理. Pre-login packets and session clean-up share the login pool, in-game packets use
 * the packet pool, long-running jobs the unbounded task pool, and timed jobs the scheduler.
 * Per-client ordering comes from ClientConn, not from these pools.
 */
public class ThreadPoolManager {

	private static final int CPUS = Runtime.getRuntime().availableProcessors();

	private final ExecutorService loginPool = Executors.newFixedThreadPool(CPUS);
	private final ExecutorService packetPool = Executors.newFixedThreadPool(CPUS * 2);
	private final ExecutorService taskPool = Executors.newCachedThreadPool();
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(CPUS);

	public static ThreadPoolManager getInstance() {
		return SingletonHolder._instance;
	}

	private ThreadPoolManager() {
	}

	public void executeLoginPacket(Runnable r) {
		loginPool.execute(r);
	}

	public void executePacket(Runnable r) {
		packetPool.execute(r);
	}

	/**
	 * For jobs that may never return, e.g. a queue consumer loop.
	 */
	public void executeTask(Runnable r) {
		taskPool.execute(r);
	}

	/**
	 * Delay and period in ms. A run that throws is logged and the later runs still happen.
	 */
	public ScheduledFuture<?> scheduleGeneralAtFixedRate(final Runnable r, long delay, long period) {
		return scheduler.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				try {
					r.run();
				} catch (Throwable e) {
					ServerLogger.error("定时任务异常：" + r.getClass().getName(), e);
				}
			}
		}, delay, period, TimeUnit.MILLISECONDS);
	}

	private static class SingletonHolder {
		protected static final ThreadPoolManager _instance = new ThreadPoolManager();
	}
}
