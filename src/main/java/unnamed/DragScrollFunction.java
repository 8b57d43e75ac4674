/*
 * Packs three unrelated one-argument functions behind Function1: type picks the body and target
 * supplies the object it works on. Type 0 takes a Context and builds a horizontal RecyclerView
 * wired to a new ShareTargetAdapter for a ShareDialog, storing that adapter on the dialog. Type 1
 * applies a scroll delta to a ke4 state: it accumulates fractions in h, shifts the layout results,
 * updates prefetch bookkeeping in av1, and returns the negated delta minus any leftover removed
 * from h. Any other type reads a Function1 from a y75 holder and applies it to the Float argument.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;

import java.util.Collection;

public final class DragScrollFunction implements Function1 {
    // Selects which of the merged function bodies invoke runs.
    public final int type;
    /**
     * Receiver for the selected body: a ShareDialog, a ke4 or a y75, depending on type.
     */
    public final Object target;

    public DragScrollFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ShareDialog dialog = (ShareDialog) obj2;
                Context context = (Context) obj;
                // getClass here and below only forces a NullPointerException when the value is
                // null.
                context.getClass();
                RecyclerView recyclerView = new RecyclerView(context);
                LinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
                // Orientation 0 is horizontal, and overscroll mode 2 means overscroll effects are
                // never shown.
                layoutManager.setOrientation(0);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setOverScrollMode(2);
                Context context2 = dialog.context;
                context2.getClass();
                // The dialog's own context, not the argument, is cast to Activity, so a
                // non-Activity context there throws ClassCastException.
                ShareTargetAdapter shareTargetAdapter = new ShareTargetAdapter((Activity) context2, null);
                recyclerView.setAdapter(shareTargetAdapter);
                dialog.shareLauncher = shareTargetAdapter;
                shareTargetAdapter.setOnItemClickListener(new ShareItemClickListener(dialog, 2));
                return recyclerView;
            case 1:
                ke4 dragState = (ke4) obj2;
                ge4 prefetchState = dragState.q;
                av1 prefetchInfo = dragState.a_4;
                boolean prefetchEnabled = dragState.j;
                boolean reverse = false;
                // The input is negated here and again on return, so the body works in the opposite
                // sign.
                float floatValue = -((Float) obj);
                // A delta toward a side where d() or b() is false is dropped without touching
                // state, and a signed zero is returned.
                if (floatValue < 0.0f && !dragState.d() || floatValue > 0.0f && !dragState.b()) {
                    floatValue = 0.0f;
                } else {
                    // h is expected to be within half a pixel on entry; a larger value leads to a
                    // sy3.c call with a message.
                    if (!(Math.abs(dragState.h) <= 0.5f)) {
                        sy3.c("entered drag with non-zero pending scroll");
                    }
                    dragState.d = true;
                    // Example: h 0.2 plus floatValue -3.0 gives h -2.8, which is above 0.5 in
                    // magnitude, so round becomes -3.
                    float f = dragState.h + floatValue;
                    dragState.h = f;
                    if (Math.abs(f) > 0.5f) {
                        float f2 = dragState.h;
                        int round = Math.round(f2);
                        // c is shifted only when the primary result is non-null. A null secondary
                        // voids the primary, while a non-null one is stored in c at once, before f
                        // applies the primary.
                        xd4 result = ((xd4) dragState.f.getValue()).n(round, !dragState.b);
                        if (result != null) {
                            xd4 secondary = dragState.c;
                            if (secondary != null) {
                                xd4 secondaryResult = secondary.n(round, true);
                                if (secondaryResult != null) {
                                    dragState.c = secondaryResult;
                                } else {
                                    result = null;
                                }
                            }
                        }
                        if (result != null) {
                            // f applies the new result, then v receives Unit.INSTANCE.
                            dragState.f(result, dragState.b, true);
                            dragState.v.setValue(Unit.INSTANCE);
                            // f3 is how much h changed across the f call, measured against f2, the
                            // value read before it.
                            float f3 = f2 - dragState.h;
                            if (prefetchEnabled) {
                                prefetchInfo.getClass();
                                if (!((Collection) result.m()).isEmpty()) {
                                    // A negative change selects the reverse prefetch direction.
                                    if (f3 < 0.0f) {
                                        reverse = true;
                                    }
                                    int index = av1.a(result, reverse);
                                    // Prefetch runs only for an index from 0 to i() minus 1.
                                    if (index >= 0 && index < result.i()) {
                                        // A new target index opens a handle through
                                        // prefetchState.a. A direction change first cancels the
                                        // outstanding handle and resets a to -1, but a new index
                                        // in the same direction replaces b without cancelling it.
                                        if (index != prefetchInfo.a) {
                                            if (prefetchInfo.c != reverse) {
                                                prefetchInfo.a = -1;
                                                uc4.b handle = prefetchInfo.b;
                                                if (handle != null) {
                                                    handle.cancel();
                                                }
                                                prefetchInfo.b = null;
                                            }
                                            prefetchInfo.c = reverse;
                                            prefetchInfo.a = index;
                                            prefetchInfo.b = prefetchState.a(index);
                                        }
                                        if (reverse) {
                                            // In reverse, the handle's a is called when the m61.A
                                            // edge item's offset plus f, plus k, minus h falls
                                            // below -f3. Example: offset -40, f 100, k 0 and h 50
                                            // give 10, so any change under -10 triggers it.
                                            jd4 edgeItem = m61.A(result.m());
                                            int k = result.k();
                                            int offset = edgeItem.getOffset();
                                            if ((((edgeItem.f() + offset) + k) - result.h()) < (-f3)) {
                                                uc4.b handle = prefetchInfo.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        } else {
                                            // Going forward, the same trigger fires when l minus
                                            // the m61.v edge item's offset is below f3.
                                            jd4 edgeItem = m61.v(result.m());
                                            if (result.l() - edgeItem.getOffset() < f3) {
                                                uc4.b handle = prefetchInfo.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        }
                                    }
                                }
                                // e records the latest change whenever prefetch is enabled, even
                                // when the item list is empty.
                                prefetchInfo.e = f3;
                            }
                        } else {
                            // With no applied result, k's h runs if k is set, and prefetch uses
                            // the layout from g() under the same rules as above, with f4 derived
                            // like f3.
                            rj6 remeasurement = dragState.k;
                            if (remeasurement != null) {
                                remeasurement.h();
                            }
                            float f4 = f2 - dragState.h;
                            vd4 layoutInfo = dragState.g();
                            if (prefetchEnabled) {
                                prefetchInfo.getClass();
                                if (!((Collection) layoutInfo.m()).isEmpty()) {
                                    if (f4 < 0.0f) {
                                        reverse = true;
                                    }
                                    int index2 = av1.a(layoutInfo, reverse);
                                    if (index2 >= 0 && index2 < layoutInfo.i()) {
                                        if (index2 != prefetchInfo.a) {
                                            if (prefetchInfo.c != reverse) {
                                                prefetchInfo.a = -1;
                                                uc4.b handle = prefetchInfo.b;
                                                if (handle != null) {
                                                    handle.cancel();
                                                }
                                                prefetchInfo.b = null;
                                            }
                                            prefetchInfo.c = reverse;
                                            prefetchInfo.a = index2;
                                            prefetchInfo.b = prefetchState.a(index2);
                                        }
                                        if (reverse) {
                                            jd4 edgeItem = m61.A(layoutInfo.m());
                                            int k2 = layoutInfo.k();
                                            int offset2 = edgeItem.getOffset();
                                            if ((((edgeItem.f() + offset2) + k2) - layoutInfo.h()) < (-f4)) {
                                                uc4.b handle = prefetchInfo.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        } else {
                                            jd4 edgeItem = m61.v(layoutInfo.m());
                                            if (layoutInfo.l() - edgeItem.getOffset() < f4) {
                                                uc4.b handle = prefetchInfo.b;
                                                if (handle != null) {
                                                    handle.a();
                                                }
                                            }
                                        }
                                    }
                                }
                                prefetchInfo.e = f4;
                            }
                        }
                    }
                    // A remainder within half a pixel stays in h for the next call. A larger one
                    // is subtracted from floatValue and h is zeroed: if h is still -2.8,
                    // floatValue becomes -0.2 and 0.2 is returned.
                    if (!(Math.abs(dragState.h) <= 0.5f)) {
                        floatValue -= dragState.h;
                        dragState.h = 0.0f;
                    }
                }
                return Float.valueOf(-floatValue);
            default:
                // Reads the current Function1 from the holder on every call and converts its
                // Number result to float; a null argument fails at getClass.
                te7 valueHolder = (y75) obj2;
                Float f5 = (Float) obj;
                f5.getClass();
                return Float.valueOf(((Number) ((Function1) valueHolder.getValue()).invoke(f5)).floatValue());
        }
    }
}
