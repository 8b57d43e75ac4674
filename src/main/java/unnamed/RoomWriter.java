/*
 * Unrelated static helpers. packFloatAndFlags puts float bits in the high 32 bits and two flags in
 * bits 0 and 1; getFlagOne, getFlagTwo, unpackFloat and compareKeys read that layout back. The
 * rest launch coroutines, measure weighted row or column children, scale a color's alpha, run a
 * coroutine blocking, and switch context without dispatching.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public final class RoomWriter {
	public static final Object lock = new Object();
	public static final Synchronizer defaultSynchronizer = new Synchronizer();

	public static final boolean getFlagOne(long packed) {
		return (packed & 1) != 0;
	}

	public static final boolean getFlagTwo(long packed) {
		return (packed & 2) != 0;
	}

	// 高 32 位存放 float 的位模式
	public static final float unpackFloat(long packed) {
		return Float.intBitsToFloat((int) (packed >> 32));
	}

	/**
	 * Keys with flag one set sort first. When both floats are non-negative, a differing flag two
	 * sorts the flagged key first before the float counts. Example: 2.0 with flag two against 1.0
	 * without gives -1, while -1.0 against 1.0 gives the float order, -1.
	 */
	public static final int compareKeys(long packed, long other) {
		boolean flagOne = getFlagOne(packed);
		if (flagOne != getFlagOne(other)) {
			if (flagOne) {
				return -1;
			}
			return 1;
		}
		int signum = (int) Math.signum(unpackFloat(packed) - unpackFloat(other));
		if (!(Math.min(unpackFloat(packed), unpackFloat(other)) < 0.0f)) {
			if (getFlagTwo(packed) == getFlagTwo(other)) {
				return signum;
			}
			if (getFlagTwo(packed)) {
				return -1;
			}
			return 1;
		}
		return signum;
	}

	public static final long packFloatAndFlags(float value, boolean flagOne, boolean flagTwo) {
		long floatToRawIntBits = (long) Float.floatToRawIntBits(value) << 32;
		long flagBits = (flagOne ? 1L : 0L) | (flagTwo ? 2L : 0L);
		// The mask and shifts keep only the low 32 bits of flagBits, e.g. 1.0f with both flags
		// gives 0x3F80000000000003.
		return ((flagBits & 0xFFFFFFFFL) << 32 >>> 32) | floatToRawIntBits;
	}

	public static Job launchCoroutineDefault(CoroutineScope cancellable, CoroutineContext coroutineContext, Function2 function2, int mask) {
		// Bit 0 of mask swaps in the empty context, and bit 1 chooses DEFAULT start over
		// UNDISPATCHED.
		return startCoroutine(cancellable, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED, function2);
	}

	public static final Job startCoroutine(CoroutineScope cancellable, CoroutineContext coroutineContext, CoroutineStart start, Function2 function2) {
		return BuildersKt.launch(cancellable, coroutineContext, start, function2);
	}

	/**
	 * Measures children in two passes. Unweighted children are measured first against the
	 * main-axis space still free, reusing any placeable already in the array. The space left is
	 * then split among weighted children in proportion to their weight. Results are written back
	 * into placeables, and the final main size is at least mainAxisMin.
	 */
	public static MeasureResult measureWeightedChildren(RowColumnMeasurePolicy measurePolicy, int mainAxisMin, int crossAxisMin, int mainAxisMax, int crossAxisMax, int arrangementSpacing, MeasureScope measureScope, List measurables, Placeable[] placeables, int count) {
		long spacing = arrangementSpacing;
		int[] childSizes = new int[count];
		int crossAxisSpace = 0;
		int weightChildrenCount = 0;
		int fixedSpace = 0;
		int lastSpacing = 0;
		float totalWeight = 0.0F;
		for (int index = 0; index < count; index++) {
			ItemLookup measurable = (ItemLookup) measurables.get(index);
			float weight = UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData(measurable));
			if (weight > 0.0F) {
				totalWeight += weight;
				weightChildrenCount++;
			} else {
				int remaining = mainAxisMax - fixedSpace;
				Placeable placeable = placeables[index];
				if (placeable == null) {
					int childMax;
					if (mainAxisMax == Integer.MAX_VALUE) {
						childMax = Integer.MAX_VALUE;
					} else {
						childMax = remaining < 0 ? 0 : remaining;
					}
					placeable = measurable.findById(measurePolicy.createConstraints(0, childMax, crossAxisMax, false));
				}
				int mainSize = measurePolicy.mainAxisSize(placeable);
				int crossSize = measurePolicy.crossAxisSize(placeable);
				childSizes[index] = mainSize;
				int spaceLeft = remaining - mainSize;
				if (spaceLeft < 0) {
					spaceLeft = 0;
				}
				// The gap after a child is limited to the space left, and the last one is kept so
				// it can be removed when no weighted children follow.
				lastSpacing = Math.min(arrangementSpacing, spaceLeft);
				fixedSpace += mainSize + lastSpacing;
				crossAxisSpace = Math.max(crossAxisSpace, crossSize);
				placeables[index] = placeable;
			}
		}
		int weightedSpace;
		if (weightChildrenCount == 0) {
			fixedSpace -= lastSpacing;
			weightedSpace = 0;
		} else {
			long totalSpacing = (weightChildrenCount - 1) * spacing;
			// When the main axis is unbounded, mainAxisMin is the target instead.
			long remainingToTarget = (mainAxisMax != Integer.MAX_VALUE ? mainAxisMax : mainAxisMin) - fixedSpace - totalSpacing;
			if (remainingToTarget < 0L) {
				remainingToTarget = 0L;
			}
			// Pixels per unit of weight, e.g. 100 px and weights 1 and 3 give 25, so the children
			// get 25 and 75.
			float weightUnitSpace = remainingToTarget / totalWeight;
			for (int index = 0; index < count; index++) {
				// What remains after subtracting each rounded share is the rounding error, e.g.
				// 100 px over three equal weights leaves 1, so the first weighted child gets 34.
				remainingToTarget -= (long) Math.round(UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData((ItemLookup) measurables.get(index))) * weightUnitSpace);
			}
			int weightedChildrenSize = 0;
			for (int index = 0; index < count; index++) {
				if (placeables[index] == null) {
					ItemLookup measurable = (ItemLookup) measurables.get(index);
					RowColumnParentData parentData = UnspecifiedDensityScope.findLayoutData(measurable);
					float weight = UnspecifiedDensityScope.getSizeOrZero(parentData);
					if (!(weight > 0.0F)) {
						LayoutPreconditions.throwIllegalState("All weights <= 0 should have placeables");
					}
					// 取整后剩余的像素逐个分给带权重的子项
					int remainderUnit = Long.signum(remainingToTarget);
					remainingToTarget -= (long) remainderUnit;
					int childMainAxisSize = Math.max(0, Math.round(weight * weightUnitSpace) + remainderUnit);
					// With fill set, or no parent data, the child must take exactly its share;
					// otherwise it may take anything from 0 up to it.
					Placeable placeable = measurable.findById(measurePolicy.createConstraints((parentData != null ? parentData.fill : true) && childMainAxisSize != Integer.MAX_VALUE ? childMainAxisSize : 0, childMainAxisSize, crossAxisMax, true));
					int mainSize = measurePolicy.mainAxisSize(placeable);
					int crossSize = measurePolicy.crossAxisSize(placeable);
					childSizes[index] = mainSize;
					weightedChildrenSize += mainSize;
					crossAxisSpace = Math.max(crossAxisSpace, crossSize);
					placeables[index] = placeable;
				}
			}
			weightedSpace = (int) (weightedChildrenSize + totalSpacing);
			// The weighted block is clamped to the space left under mainAxisMax.
			int maxWeightedSpace = mainAxisMax - fixedSpace;
			if (weightedSpace < 0) {
				weightedSpace = 0;
			}
			if (weightedSpace > maxWeightedSpace) {
				weightedSpace = maxWeightedSpace;
			}
		}
		int totalSpace = weightedSpace + fixedSpace;
		int mainAxisLayoutSize = Math.max(totalSpace < 0 ? 0 : totalSpace, mainAxisMin);
		int crossAxisLayoutSize = Math.max(crossAxisSpace, Math.max(crossAxisMin, 0));
		int[] mainAxisPositions = new int[count];
		measurePolicy.populateMainAxisPositions(mainAxisLayoutSize, measureScope, childSizes, mainAxisPositions);
		return measurePolicy.placeHelper(placeables, measureScope, mainAxisPositions, mainAxisLayoutSize, crossAxisLayoutSize);
	}

	public static final int readCharPair(int i, String str) {
		// The char at i is shifted left by 7 and the next one is added, e.g. codes 1 and 2 give
		// 130.
		return (str.charAt(i + 1) + (str.charAt(i) << 7));
	}

	public static final long scaleLong(long color, float fraction) {
		// Multiplies the alpha by fraction, e.g. 0.8 and 0.5 give 0.4; NaN or 1 and above leave
		// the color unchanged.
		if (!Float.isNaN(fraction) && !(fraction >= 1.0f)) {
			return ColorMath.copyWithAlpha(color, ColorMath.alpha(color) * fraction);
		}
		return color;
	}

	/**
	 * Runs block on the calling thread until it completes, then returns its result or throws its
	 * exception. Without an interceptor, the thread's event loop is added and drives the
	 * coroutine; otherwise any existing loop only processes events while the thread waits.
	 */
	public static final Object runBlockingImpl(CoroutineContext context, Function2 block) {
		try {
			ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
			ContinuationInterceptor interceptor = context.get(key);
			EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
			EventLoop eventLoop;
			CoroutineContext newContext;
			if (interceptor == null) {
				eventLoop = ThreadLocalEventLoop.getEventLoop();
				newContext = CoroutineContexts.combine(emptyContext, context.plus(eventLoop), true);
				DefaultScheduler dispatcher = Dispatchers.Default;
				if (newContext != dispatcher && newContext.get(key) == null) {
					newContext = newContext.plus(dispatcher);
				}
			} else {
				eventLoop = ThreadLocalEventLoop.ref.get();
				newContext = CoroutineContexts.combine(emptyContext, context, true);
				DefaultScheduler dispatcher = Dispatchers.Default;
				if (newContext != dispatcher && newContext.get(key) == null) {
					newContext = newContext.plus(dispatcher);
				}
			}
			BlockingCoroutine coroutine = new BlockingCoroutine<>(newContext, Thread.currentThread(), eventLoop);
			coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
			EventLoop loop = coroutine.eventLoop;
			if (loop != null) {
				int initFlag = EventLoop.INIT_FLAG;
				// Marks the loop as in use while waiting; the finally block undoes this even if
				// waiting throws.
				loop.incrementUseCount(false);
			}
			try {
				while (true) {
					long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
					if (!(coroutine.getState() instanceof Incomplete)) {
						break;
					}
					LockSupport.parkNanos(coroutine, parkNanos);
					// An interrupt cancels the coroutine rather than ending the wait, so the loop
					// keeps going until the coroutine reaches a final state.
					if (Thread.interrupted()) {
						coroutine.cancel(new InterruptedException());
					}
				}
			} finally {
				if (loop != null) {
					int initFlag = EventLoop.INIT_FLAG;
					loop.decrementUseCount(false);
				}
			}
			Object state = JobSupportKt.unboxState(coroutine.getState());
			ExceptionHolder holder;
			if (state instanceof ExceptionHolder) {
				holder = (ExceptionHolder) state;
			} else {
				holder = null;
			}
			if (holder != null) {
				throw holder.exception;
			}
			return state;
		} catch (Throwable th) {
			throw rethrow$(th);
		}
	}

	public static Object runBlocking(Function2 block) {
		return runBlockingImpl(EmptyCoroutineContext.INSTANCE, block);
	}

	/**
	 * Runs block in the caller's context merged with context. If the merged context is unchanged,
	 * block runs directly. A different dispatcher dispatches block and then resolves the decision
	 * state. Otherwise block runs undispatched, with thread context elements installed for the
	 * duration.
	 */
	public static final Object invokeUndispatched(CoroutineContext context, Function2 block, Continuation continuation) {
		try {
			CoroutineContext oldContext = continuation.getContext();
			CoroutineContext newContext;
			if (!(Boolean) context.fold(Boolean.FALSE, new ContextFoldLambda(0))) {
				newContext = oldContext.plus(context);
			} else {
				newContext = CoroutineContexts.combine(oldContext, context, false);
			}
			JobKt.ensureActive(newContext);
			Object obj;
			if (newContext == oldContext) {
				ContinuationImpl2 scopeCoroutine = new ContinuationImpl2<>(continuation, newContext);
				obj = Undispatched.startUndispatchedOrReturn(scopeCoroutine, true, scopeCoroutine, block);
			} else {
				ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
				if (!Intrinsics.areEqual(newContext.get(key), oldContext.get(key))) {
					DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine<>(newContext, continuation);
					try {
						// If dispatching throws, the coroutine fails with the underlying cause and
						// that cause is rethrown.
						DispatchedContinuationKt.resumeCancellableWith(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(dispatchedCoroutine, dispatchedCoroutine, block)), Unit.INSTANCE);
					} catch (Throwable th) {
						Throwable cause = th;
						if (cause instanceof DispatchException) {
							cause = ((DispatchException) cause).originalCause;
						}
						dispatchedCoroutine.resumeWith(ResultKt.createFailure(cause));
						throw cause;
					}
					// 0 = 未决定，1 = 已挂起，2 = 已恢复
					AtomicIntegerFieldUpdater decision = DispatchedCoroutine.DECISION;
					// Moving from 0 to 1 means block has not finished, so this call suspends;
					// finding 2 means it has finished, so its result or exception comes back at
					// once.
					do {
						int state = decision.get(dispatchedCoroutine);
						if (state != 0) {
							if (state == 2) {
								obj = JobSupportKt.unboxState(dispatchedCoroutine.getState());
								if (obj instanceof ExceptionHolder) {
									throw ((ExceptionHolder) obj).exception;
								}
								return obj;
							}
							StateChecks.fail("Already suspended");
							return null;
						}
					} while (!decision.compareAndSet(dispatchedCoroutine, 0, 1));
					return CoroutineSingletons.COROUTINE_SUSPENDED;
				}
				UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine<>(newContext, continuation);
				CoroutineContext coroutineContext = undispatchedCoroutine.context;
				Object oldValue = ThreadContextKt.updateThreadContext(coroutineContext, null);
				try {
					obj = Undispatched.startUndispatchedOrReturn(undispatchedCoroutine, true, undispatchedCoroutine, block);
				} finally {
					// Restored even if block throws.
					ThreadContextKt.restoreThreadContext(coroutineContext, oldValue);
				}
			}
			return obj;
		} catch (Throwable e) {
			throw rethrow$(e);
		}
	}

	/**
	 * The unchecked cast lets any Throwable through unwrapped; the return type only lets callers
	 * write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
		throw (T) th;
	}
}
