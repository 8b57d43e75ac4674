/*
 * Two-argument function whose use depends on the constructor. Type 0 draws the follow switch of
 * OwnExpertFensFragment. Type 1 is a fold step that compares each im1 element with the collector's
 * context b under the same key. It adds one for each match and sets Integer.MIN_VALUE on a
 * mismatch. It throws when an emission comes from a job that is neither the collecting job nor
 * below it.
 */
package unnamed;

public final class FlowCollectorFunction implements cd3 {
    public final int type;
    public final Object target;

    /**
     * The int argument is ignored; this constructor always sets type 0.
     */
    public FlowCollectorFunction(OwnExpertFensFragment fragment, int i) {
        this.type = 0;
        this.target = fragment;
    }

    @Override // unnamed.cd3
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                OwnExpertFensFragment ownExpertFensFragment = (OwnExpertFensFragment) obj3;
                lc1 composer = (lc1) obj;
                ownExpertFensFragment.showFollowSwitch(lt3.h(1), composer);
                return y48.a;
            default:
                rr6 collector = (rr6) obj3;
                int intValue = ((Integer) obj).intValue();
                im1.a element = (im1.a) obj2;
                im1.b key = element.getKey();
                im1.a collectElement = collector.b.get(key);
                // The job element is checked by walking parents rather than by comparing identity.
                if (key == y34.a.a) {
                    y34 collectJob = (y34) collectElement;
                    y34 emissionJob = (y34) element;
                    // Walk up from the emitting job until the collecting job or a non-scope job is reached.
                    while (true) {
                        y34 parent = null;
                        if (emissionJob == null) {
                            emissionJob = null;
                            break;
                        }
                        // The walk stops at the collecting job or at the first job that is not an
                        // rw6; a null handle or null parent ends it with null.
                        if (emissionJob == collectJob || !(emissionJob instanceof rw6)) {
                            break;
                        }
                        f31 handle = ((rw6) emissionJob).E();
                        if (handle != null) {
                            parent = handle.getParent();
                        }
                        emissionJob = parent;
                    }
                    // Example: emission job C under B under collecting job A walks C, B, A and
                    // passes; a chain that ends before A, or stops at a non-rw6 job other than A,
                    // throws below.
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // When collectJob is null, a passing walk adds nothing to the count.
                    if (collectJob != null) {
                        intValue++;
                    }
                } else if (element != collectElement) {
                    // Any other element that differs from the collector's element for the same key
                    // sets the result to Integer.MIN_VALUE.
                    intValue = Integer.MIN_VALUE;
                } else {
                    intValue++;
                }
                return intValue;
        }
    }

    public FlowCollectorFunction(rr6 collector) {
        this.type = 1;
        this.target = collector;
    }
}
