/*
 * Holds three shared sentinel instances and a growable list of focus targets, and visits the
 * focus-event nodes beneath each target. visitChildren rejects the Default and Cancel sentinels
 * with a developer log, prints a setup warning when no target is registered, and otherwise walks
 * each target's modifier-node tree depth-first. The walk follows the 1024 kind bit, expands
 * delegating nodes into their matching delegates, and ends the walk for a target as soon as one
 * FocusEventModifier returns true from visitFocusEvent(7). Targets must be attached before they
 * are visited, otherwise an illegal-state error is thrown.
 */
package unnamed;

public final class FocusRequesterState {
    public static final FocusRequesterState Default = new FocusRequesterState();
    public static final FocusRequesterState Cancel = new FocusRequesterState();
    public static final FocusRequesterState Inactive = new FocusRequesterState();
    /**
     * Starts with room for 16 targets; visitChildren reads its size and backing content array
     * directly rather than through an iterator.
     */
    public final IndexedList<FocusTarget> children = new IndexedList<>(new FocusTarget[16]);

    public static void visitChildren(FocusRequesterState focusRequesterState) {
        // Calling getClass forces a NullPointerException on a null argument before any sentinel
        // check.
        focusRequesterState.getClass();
        // Inactive is not caught here and is treated like any registered requester; only Default
        // and Cancel drop to the log at the end.
        if (focusRequesterState != Default && focusRequesterState != Cancel) {
            IndexedList indexedList = focusRequesterState.children;
            int i = indexedList.size;
            // With no registered targets, the warning is printed and no node is visited.
            if (i == 0) {
                System.out.println((Object) "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                return;
            }
            Object[] objArr = indexedList.content;
            int i2 = 0;
            // A do-while is enough here because the empty case has already returned, so i is at
            // least 1.
            do {
                ScreenStateProvider screenStateProvider = (FocusTarget) objArr[i2];
                if (!screenStateProvider.getOptions().isAttached) {
                    ThrowHelpersKt.throwIllegalState("visitChildren called on an unattached node");
                }
                // Each target gets its own stack of nodes to visit, so a search that ends early in
                // one target does not affect the next.
                IndexedList indexedList2 = new IndexedList<>(new ComposeNode.ModifierNode[16]);
                ComposeNode.ModifierNode modifierNode = screenStateProvider.getOptions().child;
                // A target with no child node has its children pushed through NodeTraversal;
                // otherwise its single child seeds the stack.
                if (modifierNode == null) {
                    NodeTraversal.pushChildren(indexedList2, screenStateProvider.getOptions());
                } else {
                    indexedList2.add(modifierNode);
                }
                // Depth-first search below this node; stops at the first node that accepts visitFocusEvent(7).
                traversal:
                while (true) {
                    int size = indexedList2.size;
                    if (size == 0) {
                        break;
                    }
                    size--;
                    ComposeNode.ModifierNode modifierNode2 = (ComposeNode.ModifierNode) indexedList2.removeAt(size);
                    // When no node in this node's chain carries the 1024 bit, the chain is skipped
                    // and only its children are pushed for later visits.
                    if ((modifierNode2.aggregateChildKindSet & 1024) == 0) {
                        NodeTraversal.pushChildren(indexedList2, modifierNode2);
                        continue;
                    }
                    // Walks down the child chain to the first node whose own kind set has the 1024
                    // bit; only that node and its delegates are examined.
                    for (; modifierNode2 != null; modifierNode2 = modifierNode2.child) {
                        if ((modifierNode2.kindSet & 1024) != 0) {
                            IndexedList indexedList3 = null;
                            // Inner loop over one matching node and the delegates queued from it
                            // in indexedList3.
                            while (modifierNode2 != null) {
                                if (modifierNode2 instanceof FocusEventModifier) {
                                    if (((FocusEventModifier) modifierNode2).visitFocusEvent(7)) {
                                        break traversal;
                                    }
                                } else if ((modifierNode2.kindSet & 1024) != 0) {
                                    if (modifierNode2 instanceof DelegatingNode) {
                                        ComposeNode.ModifierNode modifierNode3 = ((DelegatingNode) modifierNode2).delegate;
                                        int i3 = 0;
                                        while (modifierNode3 != null) {
                                            if ((modifierNode3.kindSet & 1024) != 0) {
                                                i3++;
                                                // A single matching delegate simply replaces the
                                                // current node; once a second one appears, both it
                                                // and any earlier match go onto indexedList3 so none
                                                // are lost.
                                                if (i3 == 1) {
                                                    modifierNode2 = modifierNode3;
                                                } else {
                                                    if (indexedList3 == null) {
                                                        indexedList3 = new IndexedList<>(new ComposeNode.ModifierNode[16]);
                                                    }
                                                    // Moves the first match, held in modifierNode2, onto
                                                    // the list before the second, and clears it so it is
                                                    // not added twice.
                                                    if (modifierNode2 != null) {
                                                        indexedList3.add(modifierNode2);
                                                        modifierNode2 = null;
                                                    }
                                                    indexedList3.add(modifierNode3);
                                                }
                                            }
                                            modifierNode3 = modifierNode3.child;
                                        }
                                        // With exactly one matching delegate, the loop re-examines
                                        // that delegate in place without using the list.
                                        if (i3 == 1) {
                                            continue;
                                        }
                                    }
                                }
                                // Otherwise takes the next queued delegate from indexedList3, if
                                // any, to examine.
                                modifierNode2 = NodeTraversal.popNode(indexedList3);
                            }
                            // After the first matching node in the chain has been handled, the
                            // walk returns to popping the stack instead of continuing down this
                            // chain.
                            break;
                        }
                    }
                }
                // Moves to the next target; every target is visited, since an accepting node only
                // ends the search within its own target.
                i2++;
            } while (i2 < i);
            return;
        }
        DevLog.log("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
    }

    public FocusRequesterState() {
    }
}
