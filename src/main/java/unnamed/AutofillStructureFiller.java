/*
 * Copies one semantics node into an Android autofill ViewStructure. Two passes read a property
 * hash map slot by slot: the first reads the node's own config, the second a copy merged with
 * descendant configs, from which only the disabled flag and text are read. The collected values
 * then set, in order, the autofill id, autofill type and value, hints, bounds, checked state,
 * sensitivity, visibility, text and class name. Later class names override earlier ones.
 */
package unnamed;

import android.os.Build;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import java.util.List;

public final class AutofillStructureFiller {
    /**
     * The structure is written in place; parentAutofillId and packageName feed its ids, and
     * wrapper supplies the node's bounds.
     */
    public static final void applyAutofill(ViewStructure structure, SemanticNode node, AutofillId parentAutofillId, String packageName, AutofillViewHost wrapper) {
        SemanticKey<List<String>> contentDescriptionKey = SemanticPropertyKeys.contentDescription;
        SemanticKey<AccessibilityActionInfo<UnaryFunction<List<TextLayoutInfo>, Boolean>>> customActionsKey = SemanticActionKeys.customActions;
        SemanticConfig semanticsConfig = node.config();
        PropertyScatterMap props;
        // Starts as true, so the data counts as sensitive unless a sensitiveData entry sets it to
        // false.
        boolean isSensitiveComponent = true;
        ContentDataKind contentDataType = null;
        int hasSetTextAction = 0;
        ToggleState toggleState = null;
        StyledText editableText = null;
        FillableValue fillableData = null;
        ContentKind contentType = null;
        Boolean selected = null;
        UiRole role = null;
        int isPassword = 0;
        Number maxTextLength = null;
        if (semanticsConfig != null && (props = semanticsConfig.props) != null) {
            // Keys and values are parallel arrays indexed by slot; metadata packs one control byte
            // per slot, eight to a long.
            Object[] keys = props.keys;
            Object[] values = props.values;
            long[] metadata = props.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    // skip groups of eight slots in which no slot is filled
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Each group has eight slots except the last, which reads seven: with
                        // lastGroup 3, group 1 gives ~(-2)=1 and 1>>>31=0, so 8, while group 3
                        // gives ~0=-1, whose top bit yields 1, so 7.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // A control byte below 128 has its high bit clear, which marks the
                            // slot as holding an entry.
                            if ((word & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                Object keyObject = keys[index];
                                Object value = values[index];
                                SemanticKey key = (SemanticKey) keyObject;
                                // Keys not listed here are ignored; description, focus, click,
                                // long-click and focus-request entries write straight to the
                                // structure, and the rest are kept for the steps below.
                                if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.contentDataType)) {
                                    contentDataType = (ContentDataKind) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.contentDescription)) {
                                    // Only the list's first entry, if any, becomes the
                                    // description.
                                    String str = (String) ListUtils.firstOrNull((List) value);
                                    if (str != null) {
                                        structure.setContentDescription(str);
                                    }
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.contentType)) {
                                    contentType = (ContentKind) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.fillableData)) {
                                    fillableData = (FillableValue) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.editableText)) {
                                    editableText = (StyledText) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.focused)) {
                                    structure.setFocused((Boolean) value);
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.maxTextLength)) {
                                    maxTextLength = (Integer) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.password)) {
                                    // The entry's presence alone marks a password; its value is
                                    // not read.
                                    isPassword = 1;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.sensitiveData)) {
                                    isSensitiveComponent = (Boolean) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.role)) {
                                    role = (UiRole) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.selected)) {
                                    selected = (Boolean) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.toggleableState)) {
                                    toggleState = (ToggleState) value;
                                } else if (ObjectsUtil.areEqual(key, SemanticActionKeys.onClick)) {
                                    structure.setClickable(true);
                                } else if (ObjectsUtil.areEqual(key, SemanticActionKeys.onLongClick)) {
                                    structure.setLongClickable(true);
                                } else if (ObjectsUtil.areEqual(key, SemanticActionKeys.requestFocus)) {
                                    structure.setFocusable(true);
                                } else if (ObjectsUtil.areEqual(key, SemanticActionKeys.setText)) {
                                    hasSetTextAction = 1;
                                }
                            }
                            word >>= 8;
                        }
                        // A group with fewer than eight slots is the last one, so the scan ends
                        // here.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    // Groups with no filled slot skip the inner loop but still reach this end
                    // check.
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        // mergeChild below works on the result of copy(), not on the object the node returned.
        SemanticConfig semanticsConfig3 = node.config();
        if (semanticsConfig3 != null && semanticsConfig3.mergesDescendants && !semanticsConfig3.clearsSemantics) {
            semanticsConfig3 = semanticsConfig3.copy();
            // An explicit stack walks the children, last child first, so deep trees need no
            // recursion.
            GrowableVector pending = new GrowableVector<>(node.children().size());
            pending.addAll(node.children());
            while (pending.isNotEmpty()) {
                SemanticNode node2 = (SemanticNode) pending.removeAt(pending.size - 1);
                SemanticConfig semanticsConfig4 = node2.config();
                // A child that merges its own descendants is skipped with its whole subtree; a
                // child that clears semantics is merged, but its children are not visited.
                if (semanticsConfig4 != null && !semanticsConfig4.mergesDescendants) {
                    semanticsConfig3.mergeChild(semanticsConfig4);
                    if (!semanticsConfig4.clearsSemantics) {
                        pending.addAll(node2.children());
                    }
                }
            }
        }
        PropertyScatterMap mergedProps;
        List textList = null;
        // Only disabled and text are read from the merged config, so a child's text shows up on
        // this node while every other property comes from the node alone.
        if (semanticsConfig3 != null && (mergedProps = semanticsConfig3.props) != null) {
            Object[] keys = mergedProps.keys;
            Object[] values = mergedProps.values;
            long[] metadata = mergedProps.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((word & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                Object keyObject = keys[index];
                                Object value = values[index];
                                SemanticKey key = (SemanticKey) keyObject;
                                if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.disabled)) {
                                    structure.setEnabled(false);
                                } else if (ObjectsUtil.areEqual(key, SemanticPropertyKeys.text)) {
                                    textList = (List) value;
                                }
                            }
                            word >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        Integer semanticsId = node.id();
        // A node without a parent gets -1 instead of its id: such a node with id 0 is reported as
        // -1, and a child with id 7 as 7.
        if (node.parent() == null) {
            semanticsId = null;
        }
        int intValue = semanticsId != null ? semanticsId.intValue() : -1;
        structure.setAutofillId(parentAutofillId, intValue);
        structure.setId(intValue, packageName, null, null);
        Number number;
        // An explicit content data type wins, then a setText action gives 1 (text), then a toggle
        // state gives 2 (toggle); otherwise the type stays unset.
        if (contentDataType != null) {
            number = ((AndroidContentDataKind) contentDataType).dataType;
        } else if (hasSetTextAction != 0) {
            number = 1;
        } else if (toggleState != null) {
            number = 2;
        } else {
            number = null;
        }
        if (number != null) {
            structure.setAutofillType(number.intValue());
        }
        if (editableText != null) {
            String str2 = editableText.text;
            // Text is cut to 5000 chars, or to 4999 when chars 4999 and 5000 form a surrogate
            // pair, so the pair is not split; a 6000-char string with a pair there becomes 4999
            // chars.
            if (str2.length() > 5000) {
                str2 = Character.isHighSurrogate(str2.charAt(4999)) && Character.isLowSurrogate(str2.charAt(5000)) ? StringTools.take(4999, str2) : StringTools.take(5000, str2);
            }
            structure.setAutofillValue(AutofillValue.forText(str2));
        }
        // A fillable value, when present, replaces the text value set just above.
        if (fillableData != null) {
            structure.setAutofillValue(fillableData.autofillValue);
        }
        if (contentType != null) {
            String[] strArr = ContentKindHints.hintsOf(contentType);
            if (strArr != null) {
                structure.setAutofillHints(strArr);
            }
        }
        // Turns the four bounds into a position and a size with no scroll: left 10, top 20, right
        // 110, bottom 70 gives a 100 by 50 box at 10,20.
        final class DimensionsCallback extends ArityLambda implements QuadFunction {
            public DimensionsCallback() {
                super(4);
            }

            @Override
            public final Object invoke(Object left, Object top, Object right, Object bottom) {
                int leftValue = ((Number) left).intValue();
                int topValue = ((Number) top).intValue();
                int rightValue = ((Number) right).intValue();
                int bottomValue = ((Number) bottom).intValue();
                structure.setDimens(leftValue, topValue, 0, 0, rightValue - leftValue, bottomValue - topValue);
                return VoidResult.INSTANCE;
            }
        }
        // The callback writes to structure directly, so dimensions are set only if the bounds
        // provider invokes it.
        wrapper.boundsProvider.withBounds(node.id(), new DimensionsCallback());
        if (selected != null) {
            structure.setSelected(selected);
        }
        // 4 and 0 are View.INVISIBLE and View.VISIBLE.
        int invisible = 4;
        // A toggle state decides the checked flag first; otherwise a selected value marks the view
        // checkable unless the role's value is 4.
        if (toggleState != null) {
            structure.setCheckable(true);
            structure.setChecked(toggleState == ToggleState.On);
        } else if (selected != null && (role == null || role.value != 4)) {
            structure.setCheckable(true);
            structure.setChecked(selected);
        }
        // The first password hint is compared with the node's own hints; if the password preset
        // has no hints, every step below is skipped and noSuchElement is called instead.
        String[] passwordHints = ContentKindHints.hintsOf(ContentKind.Presets.password);
        if (passwordHints.length != 0) {
            String str3 = passwordHints[0];
            String[] hints;
            int hasPasswordHint;
            if (contentType != null && (hints = ContentKindHints.hintsOf(contentType)) != null && ArrayTools.indexOf(hints, str3) >= 0) {
                hasPasswordHint = 1;
            } else {
                hasPasswordHint = 0;
            }
            int z3;
            // z3 is 1 when a password property or a password content-type hint is present.
            if (isPassword == 0 && hasPasswordHint == 0) {
                z3 = 0;
            } else {
                z3 = 1;
            }
            // With neither password flag, sensitivity follows isSensitiveComponent.
            structure.setDataIsSensitive(z3 != 0 || isSensitiveComponent);
            structure.setVisibility(!node.isTransparent() ? 0 : invisible);
            // Each text entry goes through appendChar with a newline, starting from an empty
            // string, and the joined result becomes the text of a TextView-class node.
            if (textList != null) {
                int size = textList.size();
                String str4 = "";
                for (int i10 = 0; i10 < size; i10++) {
                    StyledText text2 = (StyledText) textList.get(i10);
                    str4 = ConsumerTask.appendChar(StringBuilders.newBuilder(str4), text2.text, '\n');
                }
                structure.setText(str4);
                structure.setClassName("android.widget.TextView");
            }
            // Only leaf nodes that have a role get a role class name, which replaces the TextView
            // class set above.
            if (node.children().isEmpty() && role != null) {
                String str = RoleClassNames.classNameFor(role.value);
                if (str != null) {
                    structure.setClassName(str);
                }
            }
            // A setText action makes the node an EditText whatever class was set before;
            // setMaxTextLength is called only on API 28 and above, where ViewStructure offers it.
            if (hasSetTextAction != 0) {
                structure.setClassName("android.widget.EditText");
                if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                    structure.setMaxTextLength(maxTextLength.intValue());
                }
                if (z3 != 0) {
                    StructureCompat.markAsPassword(structure);
                }
            }
            return;
        }
        Failures.noSuchElement("Array is empty.");
    }
}
