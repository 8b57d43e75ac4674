/*
 * Adds linear-system constraints for each horizontal or vertical chain held by a constraint
 * container. For each chain head that is not yet defined, it first walks the chain from its first
 * widget and records the visible widgets, the match-constraint widgets, the weights, the last
 * widget and the head. It links the widgets through mNextChainWidget and
 * mListNextMatchConstraintsWidget, then marks the head defined so later calls reuse this data.
 * Next, unless a filter list leaves the chain out, it adds constraints for each widget's begin
 * side, wrap-content bounds, chain end, weighted sizes, and centering chosen by the chain style.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainConstraintSolver {
    public static void applyChainConstraints(ConstraintWidgetContainer constraintWidgetContainer, LinearSystem system, ArrayList<ConstraintWidget> list, int orientation) {
        int offset;
        ChainHead[] chainsArray;
        int chainsSize;
        // Orientation 0 uses the horizontal chains with anchor offset 0; any other value uses the
        // vertical chains with offset 2. In both cases anchors[offset] is the begin anchor and
        // anchors[offset + 1] is the end anchor of that axis.
        if (orientation == 0) {
            chainsSize = constraintWidgetContainer.mHorizontalChainsSize;
            chainsArray = constraintWidgetContainer.mHorizontalChainsArray;
            offset = 0;
        } else {
            chainsSize = constraintWidgetContainer.mVerticalChainsSize;
            chainsArray = constraintWidgetContainer.mVerticalChainsArray;
            offset = 2;
        }
        // Only the first chainsSize entries of the array are read, so the array may be longer than
        // the count.
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead chainHead = chainsArray[chainIndex];
            boolean defined = chainHead.mDefined;
            ConstraintWidget first = chainHead.mFirst;
            ConstraintAnchor[] firstAnchors = first.mListAnchors;
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // Declared outside the per-chain logic and set only at the last-widget check near the
            // end. If the last widget has no end target it stays null, which cancels that final
            // centering.
            SolverVariable lastEndTargetVariable = null;
            // The counters here grow with ++ and +=, so this pass relies on running once per head;
            // mDefined is set right after it.
            if (!defined) {
                // Walk the chain once to collect its visible, match-constraint and weighted widgets
                int chainOrientation = chainHead.mOrientation;
                // Index offset is taken from the head's own mOrientation, not from the orientation
                // argument.
                int anchorOffset = chainOrientation * 2;
                ConstraintWidget widget = first;
                ConstraintWidget lastVisited = widget;
                boolean done = false;
                while (!done) {
                    chainHead.mWidgetsCount++;
                    ConstraintWidget[] nextChainWidget = widget.mNextChainWidget;
                    ConstraintAnchor[] anchors = widget.mListAnchors;
                    // Both links are cleared before the walk rebuilds them, so links from an
                    // earlier walk do not carry over.
                    nextChainWidget[chainOrientation] = null;
                    widget.mListNextMatchConstraintsWidget[chainOrientation] = null;
                    // Widgets with visibility 8 are still counted in mWidgetsCount and linked into
                    // the chain. They are left out of the first and last visible widgets and of
                    // the match lists.
                    if (widget.mVisibility != 8) {
                        widget.getLength(chainOrientation);
                        anchors[anchorOffset].getMargin();
                        int endIndex = anchorOffset + 1;
                        anchors[endIndex].getMargin();
                        anchors[anchorOffset].getMargin();
                        anchors[endIndex].getMargin();
                        if (chainHead.mFirstVisibleWidget == null) {
                            chainHead.mFirstVisibleWidget = widget;
                        }
                        chainHead.mLastVisibleWidget = widget;
                        ConstraintWidget.DimensionBehaviour behaviour = widget.mListDimensionBehaviors[chainOrientation];
                        if (behaviour == matchConstraint) {
                            int matchDefault = widget.mResolvedMatchConstraintDefault[chainOrientation];
                            // Match defaults 0, 3 and 2 all add to mWidgetsMatchCount and to the
                            // match-constraint list. Only 0 and 3 go into the weighted list below.
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chainHead.mWidgetsMatchCount++;
                                float weight = widget.mWeight[chainOrientation];
                                // A negative weight counts as unset, so it adds nothing to
                                // mTotalWeight and sets mHasUndefinedWeights below.
                                if (weight > 0.0F) {
                                    chainHead.mTotalWeight += weight;
                                }
                                // Inside this branch the visibility and behaviour tests always
                                // hold, so the default being 0 or 3 is what decides.
                                if (widget.mVisibility != 8 && behaviour == matchConstraint && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0F) {
                                        chainHead.mHasUndefinedWeights = true;
                                    } else {
                                        chainHead.mHasDefinedWeights = true;
                                    }
                                    if (chainHead.mWeightedMatchConstraintsWidgets == null) {
                                        chainHead.mWeightedMatchConstraintsWidgets = new ArrayList<>();
                                    }
                                    chainHead.mWeightedMatchConstraintsWidgets.add(widget);
                                }
                                if (chainHead.mFirstMatchConstraintWidget == null) {
                                    chainHead.mFirstMatchConstraintWidget = widget;
                                }
                                // Builds a singly linked list of match-constraint widgets in chain
                                // order, from mFirstMatchConstraintWidget to
                                // mLastMatchConstraintWidget.
                                ConstraintWidget lastMatch = chainHead.mLastMatchConstraintWidget;
                                if (lastMatch != null) {
                                    lastMatch.mListNextMatchConstraintsWidget[chainOrientation] = widget;
                                }
                                chainHead.mLastMatchConstraintWidget = widget;
                            }
                            if (chainOrientation == 0) {
                                if (widget.mMatchConstraintDefaultWidth == 0 && widget.mMatchConstraintMinWidth == 0) {
                                    int maxWidth = widget.mMatchConstraintMaxWidth;
                                }
                            } else if (widget.mMatchConstraintDefaultHeight == 0 && widget.mMatchConstraintMinHeight == 0) {
                                int maxHeight = widget.mMatchConstraintMaxHeight;
                            }
                        }
                    }
                    // On the first pass lastVisited equals widget, so no widget is linked to
                    // itself; after that each widget links to the one that follows it.
                    if (lastVisited != widget) {
                        lastVisited.mNextChainWidget[chainOrientation] = widget;
                    }
                    // The chain continues only when the links go both ways. For example, if A's
                    // end targets B and B's begin targets A, the walk moves to B; if B's begin
                    // targets something else, A is the last widget.
                    ConstraintAnchor endTarget = anchors[anchorOffset + 1].mTarget;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.mOwner;
                        ConstraintAnchor nextBeginTarget = next.mListAnchors[anchorOffset].mTarget;
                        if (nextBeginTarget == null || nextBeginTarget.mOwner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    // When the walk stops, next is set to the current widget, so widget ends up as
                    // the chain's last widget.
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    lastVisited = widget;
                    widget = next;
                }
                ConstraintWidget firstVisible = chainHead.mFirstVisibleWidget;
                if (firstVisible != null) {
                    firstVisible.mListAnchors[anchorOffset].getMargin();
                }
                ConstraintWidget lastVisible = chainHead.mLastVisibleWidget;
                if (lastVisible != null) {
                    lastVisible.mListAnchors[anchorOffset + 1].getMargin();
                }
                chainHead.mLast = widget;
                // In right-to-left horizontal chains the last widget becomes the head, so chain
                // style and bias are read from it.
                if (chainOrientation == 0 && chainHead.mIsRtl) {
                    chainHead.mHead = widget;
                } else {
                    chainHead.mHead = first;
                }
                // A chain has complex weights when it mixes weighted widgets that have a weight
                // set with ones whose weight is unset.
                chainHead.mHasComplexMatchWeights = chainHead.mHasDefinedWeights && chainHead.mHasUndefinedWeights;
            }
            chainHead.mDefined = true;
            // A null list applies every chain; otherwise only chains whose first widget is in the
            // list get constraints, although all heads are still defined.
            if (list == null || list.contains(first)) {
                ConstraintWidget last = chainHead.mLast;
                ConstraintWidget firstVisibleWidget = chainHead.mFirstVisibleWidget;
                ConstraintWidget lastVisibleWidget = chainHead.mLastVisibleWidget;
                ConstraintWidget head = chainHead.mHead;
                float totalWeights = chainHead.mTotalWeight;
                ConstraintWidget.DimensionBehaviour[] containerBehaviours = constraintWidgetContainer.mListDimensionBehaviors;
                ConstraintAnchor[] containerAnchors = constraintWidgetContainer.mListAnchors;
                // When the container wraps its content on this axis, each widget and the chain end
                // are also bounded by the container's anchors.
                boolean isWrapContent = containerBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                ConstraintWidget widget;
                boolean isChainSpread;
                boolean isChainSpreadInside;
                boolean isChainPacked;
                if (orientation == 0) {
                    // Style 0 is spread, 1 is spread inside and 2 is packed; any other value sets
                    // none of the three flags.
                    int chainStyle = head.mHorizontalChainStyle;
                    isChainSpread = chainStyle == 0;
                    isChainSpreadInside = chainStyle == 1;
                    isChainPacked = chainStyle == 2;
                    widget = first;
                } else {
                    int chainStyle = head.mVerticalChainStyle;
                    isChainSpread = chainStyle == 0;
                    isChainSpreadInside = chainStyle == 1;
                    isChainPacked = chainStyle == 2;
                    widget = first;
                }
                boolean done = false;
                while (!done) {
                    ConstraintAnchor[] anchors = widget.mListAnchors;
                    ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
                    ConstraintAnchor begin = anchors[offset];
                    // The base strength is 1 for packed chains and 4 otherwise. It becomes 8 for
                    // packed widgets after the first visible one, and 5 for spread
                    // match-constraint widgets in non-packed chains.
                    int strength = isChainPacked ? 1 : 4;
                    int margin = begin.getMargin();
                    boolean isSpreadMatch = behaviours[orientation] == matchConstraint && widget.mResolvedMatchConstraintDefault[orientation] == 0;
                    ConstraintAnchor beginTarget = begin.mTarget;
                    // For widgets after the first, the gap adds the target anchor's own margin.
                    // For example, a begin margin of 8 against a previous end margin of 4 gives
                    // 12.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (isChainPacked && widget != first && widget != firstVisibleWidget) {
                        strength = 8;
                    }
                    ConstraintAnchor target = begin.mTarget;
                    if (target != null) {
                        SolverVariable beginVariable = begin.mSolverVariable;
                        SolverVariable targetVariable = target.mSolverVariable;
                        // Each connected begin gets a lower bound against its target: strength 6
                        // for the first visible widget, 8 for the others. An equality with the
                        // same margin is then added at the chosen strength.
                        if (widget == firstVisibleWidget) {
                            system.addGreaterThan(beginVariable, targetVariable, margin, 6);
                        } else {
                            system.addGreaterThan(beginVariable, targetVariable, margin, 8);
                        }
                        if (isSpreadMatch && !isChainPacked) {
                            strength = 5;
                        }
                        // In a packed chain, a first visible widget that sits in a barrier on this
                        // axis uses strength 5 instead.
                        int equalityStrength = widget == firstVisibleWidget && isChainPacked && widget.mIsInBarrier[orientation] ? 5 : strength;
                        system.addEquality(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, equalityStrength);
                    }
                    if (isWrapContent) {
                        // Visible match-constraint widgets keep end at or after begin, so their
                        // size cannot go negative.
                        if (widget.mVisibility != 8 && behaviours[orientation] == matchConstraint) {
                            system.addGreaterThan(anchors[offset + 1].mSolverVariable, anchors[offset].mSolverVariable, 0, 5);
                        }
                        system.addGreaterThan(anchors[offset].mSolverVariable, containerAnchors[offset].mSolverVariable, 0, 8);
                    }
                    // The same two-way link test as in the defining walk advances to the next
                    // widget.
                    ConstraintAnchor endTarget = anchors[offset + 1].mTarget;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.mOwner;
                        ConstraintAnchor nextBeginTarget = next.mListAnchors[offset].mTarget;
                        if (nextBeginTarget == null || nextBeginTarget.mOwner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                // End constraints are added only when the chain has a visible widget and the last
                // widget's end is connected.
                if (lastVisibleWidget != null) {
                    ConstraintAnchor[] lastAnchors = last.mListAnchors;
                    int endIndex = offset + 1;
                    if (lastAnchors[endIndex].mTarget != null) {
                        ConstraintAnchor end = lastVisibleWidget.mListAnchors[endIndex];
                        ConstraintAnchor endTarget;
                        // Spread match-constraint last visible widgets in non-packed chains are
                        // pinned to a container end at strength 5; packed chains are pinned at
                        // strength 4. The margin is negated because the end sits before its
                        // target.
                        if (lastVisibleWidget.mListDimensionBehaviors[orientation] == matchConstraint && lastVisibleWidget.mResolvedMatchConstraintDefault[orientation] == 0 && !isChainPacked && (endTarget = end.mTarget).mOwner == constraintWidgetContainer) {
                            system.addEquality(end.mSolverVariable, endTarget.mSolverVariable, -end.getMargin(), 5);
                        } else if (isChainPacked) {
                            ConstraintAnchor packedEndTarget = end.mTarget;
                            if (packedEndTarget.mOwner == constraintWidgetContainer) {
                                system.addEquality(end.mSolverVariable, packedEndTarget.mSolverVariable, -end.getMargin(), 4);
                            }
                        }
                        // The last visible widget's end stays at or before the last widget's end
                        // target, less the margin, at strength 6.
                        system.addLowerThan(end.mSolverVariable, last.mListAnchors[endIndex].mTarget.mSolverVariable, -end.getMargin(), 6);
                    }
                }
                if (isWrapContent) {
                    int endIndex = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endIndex].mSolverVariable;
                    ConstraintAnchor lastEnd = last.mListAnchors[endIndex];
                    // With wrap content, the container's end stays at or after the last widget's
                    // end plus its margin.
                    system.addGreaterThan(containerEnd, lastEnd.mSolverVariable, lastEnd.getMargin(), 8);
                }
                ArrayList<ConstraintWidget> weighted = chainHead.mWeightedMatchConstraintsWidgets;
                if (weighted != null) {
                    int count = weighted.size();
                    // Ratio rows relate pairs of weighted widgets, so at least two are needed.
                    if (count > 1) {
                        // If every weighted widget's weight is unset, the total becomes the match
                        // count, and each unset weight counts as 1 at the fallback below.
                        if (chainHead.mHasUndefinedWeights && !chainHead.mHasComplexMatchWeights) {
                            totalWeights = chainHead.mWidgetsMatchCount;
                        }
                        ConstraintWidget lastMatch = null;
                        float lastWeight = 0.0F;
                        for (int matchIndex = 0; matchIndex < count; matchIndex++) {
                            ConstraintWidget match = weighted.get(matchIndex);
                            float[] weights = match.mWeight;
                            ConstraintAnchor[] matchAnchors = match.mListAnchors;
                            float currentWeight = weights[orientation];
                            if (currentWeight < 0.0F) {
                                // With mixed weights, a widget with an unset weight is held at
                                // zero size at strength 4 and takes no part in the ratios.
                                if (chainHead.mHasComplexMatchWeights) {
                                    system.addEquality(matchAnchors[offset + 1].mSolverVariable, matchAnchors[offset].mSolverVariable, 0, 4);
                                    continue;
                                }
                                currentWeight = 1.0F;
                            }
                            // A weight of exactly 0 forces zero size at strength 8, and such a
                            // widget never becomes lastMatch.
                            if (currentWeight == 0.0F) {
                                system.addEquality(matchAnchors[offset + 1].mSolverVariable, matchAnchors[offset].mSolverVariable, 0, 8);
                            } else {
                                // Each weighted widget after the first is tied to the previous one
                                // that is kept as lastMatch, so the rows form a chain of pairwise
                                // ratios.
                                if (lastMatch != null) {
                                    ConstraintAnchor[] lastMatchAnchors = lastMatch.mListAnchors;
                                    SolverVariable begin = lastMatchAnchors[offset].mSolverVariable;
                                    int endIndex = offset + 1;
                                    SolverVariable end = lastMatchAnchors[endIndex].mSolverVariable;
                                    SolverVariable nextBegin = matchAnchors[offset].mSolverVariable;
                                    SolverVariable nextEnd = matchAnchors[endIndex].mSolverVariable;
                                    ArrayRow row = system.createRow();
                                    row.constantValue = 0.0F;
                                    // Read as an equation, the row is begin - end + ratio *
                                    // (nextEnd - nextBegin) = 0, so the previous size equals ratio
                                    // times the current size.
                                    if (totalWeights != 0.0F && lastWeight != currentWeight) {
                                        ArrayRow.ArrayRowVariables variables = row.variables;
                                        if (lastWeight == 0.0F) {
                                            variables.put(begin, 1.0F);
                                            row.variables.put(end, -1.0F);
                                        } else if (currentWeight == 0.0F) {
                                            variables.put(nextBegin, 1.0F);
                                            row.variables.put(nextEnd, -1.0F);
                                        } else {
                                            // The totals cancel, so the ratio equals lastWeight /
                                            // currentWeight. For example, weights 2 and 1 give
                                            // ratio 2, and the earlier widget is twice as long.
                                            float ratio = lastWeight / totalWeights / (currentWeight / totalWeights);
                                            variables.put(begin, 1.0F);
                                            row.variables.put(end, -1.0F);
                                            row.variables.put(nextEnd, ratio);
                                            row.variables.put(nextBegin, -ratio);
                                        }
                                    } else {
                                        // Equal weights, or a total of 0, give a 1:1 row, so the
                                        // two sizes are equal.
                                        row.variables.put(begin, 1.0F);
                                        row.variables.put(end, -1.0F);
                                        row.variables.put(nextEnd, 1.0F);
                                        row.variables.put(nextBegin, -1.0F);
                                    }
                                    system.addConstraint(row);
                                }
                                lastMatch = match;
                                lastWeight = currentWeight;
                            }
                        }
                    }
                }
                // Labeled block so the spread loop can leave the whole centering step with a
                // single break.
                centering: {
                    // A single visible widget or a packed chain gets one centering. It places the
                    // first visible begin and the last visible end between the chain's outer
                    // targets, using the head's bias at strength 7.
                    if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isChainPacked)) {
                        ConstraintAnchor begin = firstAnchors[offset];
                        ConstraintAnchor[] lastAnchors = last.mListAnchors;
                        int endIndex = offset + 1;
                        ConstraintAnchor end = lastAnchors[endIndex];
                        ConstraintAnchor beginTarget = begin.mTarget;
                        SolverVariable beginTargetVariable;
                        if (beginTarget != null) {
                            beginTargetVariable = beginTarget.mSolverVariable;
                        } else {
                            beginTargetVariable = null;
                        }
                        ConstraintAnchor endTarget = end.mTarget;
                        SolverVariable endTargetVariable;
                        if (endTarget != null) {
                            endTargetVariable = endTarget.mSolverVariable;
                        } else {
                            endTargetVariable = null;
                        }
                        ConstraintAnchor firstVisibleBegin = firstVisibleWidget.mListAnchors[offset];
                        // Only the anchor is switched to the last visible widget's end; the target
                        // variable still comes from the last widget's end target.
                        if (lastVisibleWidget != null) {
                            end = lastVisibleWidget.mListAnchors[endIndex];
                        }
                        // Centering is added only when both ends of the chain are connected.
                        if (beginTargetVariable != null && endTargetVariable != null) {
                            float bias = orientation == 0 ? head.mHorizontalBiasPercent : head.mVerticalBiasPercent;
                            int beginMargin = firstVisibleBegin.getMargin();
                            int endMargin = end.getMargin();
                            system.addCentering(firstVisibleBegin.mSolverVariable, beginTargetVariable, beginMargin, bias, endTargetVariable, end.mSolverVariable, endMargin, 7);
                        }
                    } else {
                        // Spread chains center each visible widget with bias 0.5 between the
                        // previous visible widget's end (or the chain start) and the next visible
                        // widget's begin (or the last widget's end target).
                        if (isChainSpread && firstVisibleWidget != null) {
                            int matchCount = chainHead.mWidgetsMatchCount;
                            // When every widget counted in the chain, including widgets with
                            // visibility 8, is match-constraint, the centering uses strength 8
                            // instead of 5.
                            boolean applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount;
                            ConstraintWidget current = firstVisibleWidget;
                            ConstraintWidget previousVisible = current;
                            while (true) {
                                ConstraintAnchor[] previousAnchors = previousVisible.mListAnchors;
                                if (current == null) {
                                    break centering;
                                }
                                ConstraintAnchor[] currentAnchors = current.mListAnchors;
                                ConstraintWidget next;
                                // Skips forward past widgets with visibility 8 to the next visible
                                // chain member, or to null.
                                for (next = current.mNextChainWidget[orientation]; next != null && next.mVisibility == 8; next = next.mNextChainWidget[orientation]) {}
                                if (next != null || current == lastVisibleWidget) {
                                    ConstraintAnchor beginAnchor = currentAnchors[offset];
                                    SolverVariable begin = beginAnchor.mSolverVariable;
                                    ConstraintAnchor beginTarget = beginAnchor.mTarget;
                                    SolverVariable beginTargetVariable;
                                    if (beginTarget != null) {
                                        beginTargetVariable = beginTarget.mSolverVariable;
                                    } else {
                                        beginTargetVariable = null;
                                    }
                                    // After the first step, begin is measured from the previous
                                    // visible widget's end rather than from its own anchor target.
                                    if (previousVisible != current) {
                                        beginTargetVariable = previousAnchors[offset + 1].mSolverVariable;
                                    } else if (current == firstVisibleWidget) {
                                        ConstraintAnchor firstBeginTarget = firstAnchors[offset].mTarget;
                                        if (firstBeginTarget != null) {
                                            beginTargetVariable = firstBeginTarget.mSolverVariable;
                                        } else {
                                            beginTargetVariable = null;
                                        }
                                    }
                                    int currentBeginMargin = beginAnchor.getMargin();
                                    int endIndex = offset + 1;
                                    int endMargin = currentAnchors[endIndex].getMargin();
                                    ConstraintAnchor nextBeginAnchor;
                                    SolverVariable nextBegin;
                                    if (next != null) {
                                        nextBeginAnchor = next.mListAnchors[offset];
                                        nextBegin = nextBeginAnchor.mSolverVariable;
                                    } else {
                                        // With no visible widget after it, the widget centers
                                        // against the last widget's end target.
                                        nextBeginAnchor = last.mListAnchors[endIndex].mTarget;
                                        if (nextBeginAnchor != null) {
                                            nextBegin = nextBeginAnchor.mSolverVariable;
                                        } else {
                                            nextBegin = null;
                                        }
                                    }
                                    SolverVariable end = currentAnchors[endIndex].mSolverVariable;
                                    if (nextBeginAnchor != null) {
                                        endMargin += nextBeginAnchor.getMargin();
                                    }
                                    // The gap to the previous widget adds that widget's end margin
                                    // to this widget's begin margin. For the first visible widget
                                    // only its own begin margin is used, and for the last visible
                                    // widget only its own end margin.
                                    int beginMargin = previousAnchors[endIndex].getMargin() + currentBeginMargin;
                                    if (begin != null && beginTargetVariable != null && nextBegin != null && end != null) {
                                        if (current == firstVisibleWidget) {
                                            beginMargin = firstVisibleWidget.mListAnchors[offset].getMargin();
                                        }
                                        if (current == lastVisibleWidget) {
                                            endMargin = lastVisibleWidget.mListAnchors[endIndex].getMargin();
                                        }
                                        system.addCentering(begin, beginTargetVariable, beginMargin, 0.5F, nextBegin, end, endMargin, applyFixedEquality ? 8 : 5);
                                    }
                                }
                                // previousVisible moves forward only on visible widgets, so gaps
                                // always measure from a visible neighbour.
                                if (current.mVisibility != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                        }
                        // Spread-inside chains center only the inner visible widgets between their
                        // neighbours. The first and last visible widgets are then pinned to the
                        // chain's outer targets.
                        if (isChainSpreadInside && firstVisibleWidget != null) {
                            int matchCount = chainHead.mWidgetsMatchCount;
                            boolean applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount;
                            ConstraintWidget previousVisible = firstVisibleWidget;
                            ConstraintWidget current = previousVisible;
                            while (true) {
                                ConstraintAnchor[] previousAnchors = previousVisible.mListAnchors;
                                if (current == null) {
                                    break;
                                }
                                ConstraintAnchor[] currentAnchors = current.mListAnchors;
                                ConstraintWidget next;
                                for (next = current.mNextChainWidget[orientation]; next != null && next.mVisibility == 8; next = next.mNextChainWidget[orientation]) {}
                                // The first and last visible widgets are skipped here because the
                                // equalities after the loop place them.
                                if (current != firstVisibleWidget && current != lastVisibleWidget && next != null) {
                                    // A neighbour that is the last visible widget is treated as no
                                    // next widget. The widget then centers against that widget's
                                    // begin anchor and its own end.
                                    if (next == lastVisibleWidget) {
                                        next = null;
                                    }
                                    ConstraintAnchor beginAnchor = currentAnchors[offset];
                                    SolverVariable begin = beginAnchor.mSolverVariable;
                                    int endIndex = offset + 1;
                                    SolverVariable beginTargetVariable = previousAnchors[endIndex].mSolverVariable;
                                    int currentBeginMargin = beginAnchor.getMargin();
                                    int endMargin = currentAnchors[endIndex].getMargin();
                                    ConstraintAnchor nextBeginAnchor;
                                    SolverVariable nextBegin;
                                    SolverVariable end;
                                    if (next != null) {
                                        nextBeginAnchor = next.mListAnchors[offset];
                                        nextBegin = nextBeginAnchor.mSolverVariable;
                                        ConstraintAnchor nextBeginTarget = nextBeginAnchor.mTarget;
                                        if (nextBeginTarget != null) {
                                            end = nextBeginTarget.mSolverVariable;
                                        } else {
                                            end = null;
                                        }
                                    } else {
                                        nextBeginAnchor = lastVisibleWidget.mListAnchors[offset];
                                        if (nextBeginAnchor != null) {
                                            nextBegin = nextBeginAnchor.mSolverVariable;
                                        } else {
                                            nextBegin = null;
                                        }
                                        end = currentAnchors[endIndex].mSolverVariable;
                                    }
                                    if (nextBeginAnchor != null) {
                                        endMargin += nextBeginAnchor.getMargin();
                                    }
                                    int beginMargin = previousAnchors[endIndex].getMargin() + currentBeginMargin;
                                    // The strength is 8 when every chain widget is
                                    // match-constraint, else 4.
                                    int strength = applyFixedEquality ? 8 : 4;
                                    if (begin != null && beginTargetVariable != null && nextBegin != null && end != null) {
                                        system.addCentering(begin, beginTargetVariable, beginMargin, 0.5F, nextBegin, end, endMargin, strength);
                                    }
                                }
                                if (current.mVisibility != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                            ConstraintAnchor begin = firstVisibleWidget.mListAnchors[offset];
                            ConstraintAnchor beginTarget = firstAnchors[offset].mTarget;
                            ConstraintAnchor[] lastVisibleAnchors = lastVisibleWidget.mListAnchors;
                            int endIndex = offset + 1;
                            ConstraintAnchor end = lastVisibleAnchors[endIndex];
                            ConstraintAnchor endTarget = last.mListAnchors[endIndex].mTarget;
                            // With several visible widgets, the first visible begin is fixed to
                            // the chain's start target plus its margin at strength 5.
                            if (beginTarget != null) {
                                if (firstVisibleWidget != lastVisibleWidget) {
                                    system.addEquality(begin.mSolverVariable, beginTarget.mSolverVariable, begin.getMargin(), 5);
                                } else if (endTarget != null) {
                                    system.addCentering(begin.mSolverVariable, beginTarget.mSolverVariable, begin.getMargin(), 0.5F, end.mSolverVariable, endTarget.mSolverVariable, end.getMargin(), 5);
                                }
                            }
                            // The last visible end is fixed to the last widget's end target, less
                            // its margin, at strength 5.
                            if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                                system.addEquality(end.mSolverVariable, endTarget.mSolverVariable, -end.getMargin(), 5);
                            }
                        }
                    }
                }
                // Spread and spread-inside chains with at least two visible widgets also center
                // the whole span between the outer targets, with bias 0.5 at strength 5.
                if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
                    ConstraintAnchor[] firstVisibleAnchors = firstVisibleWidget.mListAnchors;
                    ConstraintAnchor begin = firstVisibleAnchors[offset];
                    if (lastVisibleWidget == null) {
                        lastVisibleWidget = firstVisibleWidget;
                    }
                    ConstraintAnchor[] lastVisibleAnchors = lastVisibleWidget.mListAnchors;
                    int endIndex = offset + 1;
                    ConstraintAnchor end = lastVisibleAnchors[endIndex];
                    ConstraintAnchor beginTarget = begin.mTarget;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.mSolverVariable;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = end.mTarget;
                    SolverVariable endTargetVariable;
                    if (endTarget != null) {
                        endTargetVariable = endTarget.mSolverVariable;
                    } else {
                        endTargetVariable = null;
                    }
                    // When trailing widgets are hidden, the end target is taken from the last
                    // widget, not from the last visible one. If the last widget has no end target,
                    // the centering is skipped.
                    if (last != lastVisibleWidget) {
                        ConstraintAnchor lastEndTarget = last.mListAnchors[endIndex].mTarget;
                        if (lastEndTarget != null) {
                            lastEndTargetVariable = lastEndTarget.mSolverVariable;
                        }
                        endTargetVariable = lastEndTargetVariable;
                    }
                    if (firstVisibleWidget == lastVisibleWidget) {
                        end = firstVisibleAnchors[endIndex];
                    }
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisibleAnchors[endIndex].getMargin();
                        system.addCentering(begin.mSolverVariable, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.mSolverVariable, endMargin, 5);
                    }
                }
            }
        }
    }
}
