/*
 * Runnable that keeps its container, its Future and its running thread in three atomic slots, so
 * disposal, Future assignment and completion can race without losing a cancel. dispose puts a
 * cancel marker in the Future slot, cancels any Future already set and detaches from the
 * container. setFuture applies a cancel that came first. run clears the thread slot and releases
 * both other slots when it finishes. The three-argument constructor builds a delayed task whose
 * run only calls the runnable.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * 计划任务，与{@link Future}一起支持取消，
 * 并在运行结束后从父容器中移除自身。
 */
public final class ScheduledTask extends AtomicReferenceArray<Object>
							 implements Runnable, Callable<Object>, TaskHandle {
	public static final Object DONE_MARKER = new Object();
	public static final Object CANCEL_WITHOUT_INTERRUPT = new Object();
	public static final Object CANCEL_WITH_INTERRUPT = new Object();
	public static final Object DISPOSED_MARKER = new Object();
	private static final long serialVersionUID = -6120223772001106981L;

	/**
	 * 要执行的Runnable
	 */
	public final Runnable task;

	public final Runnable delegate;
	public final long delay;
	public final boolean blocking;

	/*
	 * 索引0: 父容器；dispose后为DONE_MARKER，运行结束后为DISPOSED_MARKER
	 * 索引1: 运行任务的Future；取消后为CANCEL_WITHOUT_INTERRUPT或CANCEL_WITH_INTERRUPT，运行结束后为DISPOSED_MARKER
	 * 索引2: 正在运行任务的线程
	 */

	/**
	 * 初始化此任务及其父容器，父容器可能为null。
	 */
	public ScheduledTask(Runnable task, TaskParent ap) {
		super(3);
		this.task = task;
		this.delegate = null;
		this.delay = 0;
		this.blocking = false;
		lazySet(0, ap);
	}

	/**
	 * A task run after a delay, blocking or not; run only runs the runnable.
	 */
	public ScheduledTask(final Runnable runnable, final long delay, final boolean blocking) {
		super(3);
		this.task = runnable;
		this.delay = delay;
		this.blocking = blocking;
		delegate = runnable;
	}

	@Override
	public void dispose() {
		for (; ; ) {
			final Object obj = get(1);
			if (obj == DISPOSED_MARKER || obj == CANCEL_WITHOUT_INTERRUPT
						|| obj == CANCEL_WITH_INTERRUPT) break;

			// An interrupt is requested unless the caller is the thread running the task, so a
			// task that disposes itself is not interrupted.
			final boolean interrupt = get(2) != Thread.currentThread();

			// The marker is stored before cancelling, so a Future set later is cancelled the same
			// way by setFuture; if the CAS fails, the slot is read again.
			if (compareAndSet(1, obj, interrupt ? CANCEL_WITH_INTERRUPT : CANCEL_WITHOUT_INTERRUPT)) {
				if (obj != null) ((Future<?>) obj).cancel(interrupt);
				break;
			}
		}

		for (; ; ) {
			final Object parent = this.get(0);
			// Null means there is no container, and either marker means the container was already
			// released.
			if (parent == DISPOSED_MARKER || parent == DONE_MARKER || parent == null) return;

			// The CAS makes the container's remove run only once, even when dispose and run finish
			// at the same time.
			if (this.compareAndSet(0, parent, DONE_MARKER)) {
				((TaskParent) parent).remove(this);
				return;
			}
		}
	}

	/**
	 * 设置运行此任务的{@link Future}；若任务已取消，则按相应方式取消该Future
	 *
	 * @param f 运行此任务的Future
	 */
	public void setFuture(Future<?> f) {
		for (; ; ) {
			final Object obj = get(1);
			if (obj == DISPOSED_MARKER) return;

			if (obj == CANCEL_WITHOUT_INTERRUPT) {
				f.cancel(false);
				return;
			}

			if (obj == CANCEL_WITH_INTERRUPT) {
				f.cancel(true);
				return;
			}

			// If the slot changed in the meantime, the loop checks again for a cancel marker.
			if (compareAndSet(1, obj, f)) return;
		}
	}

	@Override
	public Object call() {
		run();
		return null;
	}

	@Override
	public void run() {
		// Built with a delay: the runnable runs alone, with no parent or future to update.
		if (delegate != null) {
		delegate.run();
			return;
		}
		// Records the running thread so that dispose can decide whether to interrupt.
		lazySet(2, Thread.currentThread());
		try {
			task.run();
		}
		catch (Throwable ex) {
			// Exceptions from the task go to the global error handler instead of propagating to
			// the executor.
			RxErrorHandler.onError(ex);
		}
		finally {
			// 清除运行线程
			lazySet(2, null);

			final Object parent = this.get(0);
			// The container is released here only if dispose has not already done so; a null
			// container still becomes the marker, but nothing is removed.
			if (parent != DONE_MARKER && this.compareAndSet(0, parent, DISPOSED_MARKER) && parent != null) {
				((TaskParent) parent).remove(this);
			}

			for (; ; ) {
				final Object obj = this.get(1);
				// A cancel marker is kept so that a later setFuture still cancels; otherwise the
				// slot becomes the disposed marker.
				if (obj == CANCEL_WITHOUT_INTERRUPT || obj == CANCEL_WITH_INTERRUPT
							|| this.compareAndSet(1, obj, DISPOSED_MARKER)) break;
			}
		}
	}

	@Override
	public String toString() {
		// Tasks from the first constructor print as the atomic array; delayed tasks print the
		// delegate's class, its hex identity, the delay and the blocking mode.
		if (delegate == null) {
			return super.toString();
		}
		final StringBuilder sb = new StringBuilder("Task[");
		sb.append(delegate.getClass()
				.getSimpleName()).append('@').append(IdentityHelper.getHexAddress(delegate));
		sb.append(", ").append(delay);
		sb.append(", ");
		return StringBuilderSupport.appendAndBuild(sb, blocking ? "Blocking" : "Non-blocking", ']');
	}
}
