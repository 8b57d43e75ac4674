/*
 * Builds a call-record tip form by driving the Compose composer by hand. The form is a full-size
 * column holding an optional label, an input row with a text field and a clear control, a hint row
 * with a tinted icon and text, and a closing image. The field's text lives in state remembered on
 * first composition and seeded from tipText. The field's change handler and the clear action are
 * cached in the slot table and rebuilt only when the tipTextChanged instance changes. Each layout
 * node goes through the same steps: start it, create or reuse it, set its measure policy, locals,
 * key hash and modifier, emit its children, then end it.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.compose.ui.node.NodeWriteKey;

import com.peltavan.android.full.user.R;

import unnamed.Action;
import unnamed.Alignments;
import unnamed.Applier;
import unnamed.Arrangements;
import unnamed.BackgroundModifiers;
import unnamed.BasicTextFields;
import unnamed.BiasAlignments;
import unnamed.BoxPolicies;
import unnamed.ClearTextAction;
import unnamed.ClickableModifiers;
import unnamed.ColorConstants;
import unnamed.ColorConverter2;
import unnamed.Colors;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnPolicies;
import unnamed.ComposeErrors;
import unnamed.ComposeNodeKeys;
import unnamed.ComposedModifiers;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ImageComposables;
import unnamed.ImagePainter;
import unnamed.KeyboardConfig;
import unnamed.LayoutNode;
import unnamed.MeasurePolicy;
import unnamed.NodeSize;
import unnamed.NodeUpdaters;
import unnamed.PaddingModifiers;
import unnamed.PainterResources;
import unnamed.QuestionParams;
import unnamed.RectShape;
import unnamed.RowMeasurePolicy;
import unnamed.RowPolicies;
import unnamed.RxHelpersKt;
import unnamed.ScopeUpdate;
import unnamed.ShapeDefaults;
import unnamed.SizeModifiers;
import unnamed.SnapshotStates;
import unnamed.SolidBrush;
import unnamed.Spacers;
import unnamed.StringResources;
import unnamed.TextKt;
import unnamed.TextStyleSpec;
import unnamed.TextUnits;
import unnamed.ThemeColorLocal;
import unnamed.ThemeColors2;
import unnamed.TintFilter;
import unnamed.TipRestartBlock;
import unnamed.ValueSourceBase;
import unnamed.WeightModifier;

public final class CallRecordTipKt {
    // Column with an optional supplementary label, an editable tip field with a clear button, and rate hints below.
    public static final void CallRecordTip(String tipText, String supplyText, Function1<? super String, Unit> tipTextChanged, Composer composer, int changedFlags) {
        // The group key is fixed for this call site, so the slot table can match this call's
        // stored state across recompositions.
        ComposerImpl composerImpl = composer.startRestartGroup(443190996);
        Applier applier = composerImpl.applier;
        // Each parameter gets a slot of bits starting at bit 1: tipText uses 2 or 4, supplyText
        // uses 16 or 32, and tipTextChanged uses 128 or 256. In each pair the lower value means
        // unchanged and the higher value means changed.
        int dirty = changedFlags | (composerImpl.changed(tipText) ? 4 : 2) | (composerImpl.changed(supplyText) ? 32 : 16) | (composerImpl.changedInstance(tipTextChanged) ? 256 : 128);
        // The mask 147 keeps bit 0 and the three unchanged bits. With all inputs unchanged, dirty
        // is 2|16|128 = 146 and the body can be skipped. A changed tipText gives 4|16|128 = 148,
        // which masks to 144, so the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The state is created from tipText only while the slot is empty, so tipText values
            // passed in on later compositions do not replace what the field shows.
            Object rememberedState = composerImpl.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (rememberedState == empty) {
                rememberedState = SnapshotStates.mutableStateOf(tipText);
                composerImpl.updateRememberedValue(rememberedState);
            }
            ValueSourceBase textState = (ValueSourceBase) rememberedState;
            ColorConverter2 fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            long pageColor = Colors.fromArgb(4294309365L);
            RectShape rectangle = ShapeDefaults.RECTANGLE;
            LayoutNode columnModifier = BackgroundModifiers.background(fillMaxSize, pageColor, rectangle);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.Companion.START, composerImpl, 0);
            long columnHash = composerImpl.compoundKeyHash;
            // Folds the 64-bit compound key into 32 bits by XOR of its high and low halves; every
            // node below repeats the same fold.
            int columnKeyHash = (int) (columnHash ^ columnHash >>> 32);
            NodeSize columnLocals = composerImpl.getCurrentCompositionLocalMap();
            LayoutNode columnMaterialized = ComposedModifiers.materialize(composerImpl, columnModifier);
            NodeWriteKey constructor = ComposeNodeKeys.Companion.CONSTRUCTOR;
            // If invalidApplier ever returns, throw null still ends this branch with a
            // NullPointerException.
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // On first composition a new node is built from the constructor key; on recomposition
            // the existing node is reused and only the setters below change it.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeKeys.Companion.SetMeasurePolicy setMeasurePolicy = ComposeNodeKeys.Companion.SET_MEASURE_POLICY;
            // These setters run while the column is the current node and before any child is
            // emitted, so its policy, locals, key hash and modifier are in place for its children.
            RxHelpersKt.set(composerImpl, setMeasurePolicy, columnPolicy);
            ComposeNodeKeys.Companion.SetLocalMap setLocalMap = ComposeNodeKeys.Companion.SET_LOCAL_MAP;
            RxHelpersKt.set(composerImpl, setLocalMap, columnLocals);
            Integer columnKey = columnKeyHash;
            ComposeNodeKeys.Companion.SetKeyHash setKeyHash = ComposeNodeKeys.Companion.SET_KEY_HASH;
            RxHelpersKt.set(composerImpl, setKeyHash, columnKey);
            ComposeNodeKeys.Companion.ApplyKeyHash applyKeyHash = ComposeNodeKeys.Companion.APPLY_KEY_HASH;
            RxHelpersKt.update(composerImpl, applyKeyHash);
            ComposeNodeKeys.Companion.SetModifier setModifier = ComposeNodeKeys.Companion.SET_MODIFIER;
            RxHelpersKt.set(composerImpl, setModifier, columnMaterialized);
            LayoutNode.Companion modifier = LayoutNode.Companion.INSTANCE;
            // The label appears only for a non-null, non-empty supplyText. Each branch opens a
            // replace group with its own key, even the empty branch, so switching branches swaps
            // the group's contents rather than shifting the slots that follow.
            if (supplyText != null && supplyText.length() != 0) {
                composerImpl.startReplaceGroup(-1257755691);
                // dirty >> 3 & 0xe moves supplyText's slot (bits 4 to 6) down into bits 1 to 3, so
                // the text call receives supplyText's changed bits as the flags of its first
                // argument.
                TextKt.text(supplyText, PaddingModifiers.padding(modifier, 16.0f, 10.0f, 16.0f, 0.0f, 8), Colors.fromArgb(4288256409L), TextUnits.sp(14), null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composerImpl, dirty >> 3 & 0xe | 0x61b0, 0, 262120);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1257526012);
                composerImpl.end(false);
            }
            ColorConverter2 fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
            // The input row is fixed at a height of 50 and gets its own background between the
            // outer and inner padding.
            LayoutNode inputRowModifier = SizeModifiers.height(PaddingModifiers.symmetricPadding(BackgroundModifiers.background(PaddingModifiers.padding(fillMaxWidth, 0.0f, 12.0f, 0.0f, 12.0f, 5), ColorConstants.BACKGROUND, rectangle), 16.0f, 0.0f, 2), 50.0f);
            Arrangements.Horizontal start = Arrangements.START;
            BiasAlignments.Vertical centerVertically = Alignments.Companion.CENTER_VERTICALLY;
            RowMeasurePolicy inputRowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composerImpl, 48);
            long inputRowHash = composerImpl.compoundKeyHash;
            int inputRowKeyHash = (int) (inputRowHash ^ inputRowHash >>> 32);
            NodeSize inputRowLocals = composerImpl.getCurrentCompositionLocalMap();
            LayoutNode inputRowMaterialized = ComposedModifiers.materialize(composerImpl, inputRowModifier);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            RxHelpersKt.set(composerImpl, setMeasurePolicy, inputRowPolicy);
            RxHelpersKt.set(composerImpl, setLocalMap, inputRowLocals);
            // The key-hash set and apply steps that the column performed one by one are passed
            // here as a single call.
            NodeUpdaters.updateKeyHash(inputRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            RxHelpersKt.set(composerImpl, setModifier, inputRowMaterialized);
            // Reads the remembered state, not tipText, so the field shows the current edited text.
            String value = (String) textState.getValue();
            KeyboardConfig keyboardConfig = new KeyboardConfig(9, 7, 115);
            TextStyleSpec textStyle = new TextStyleSpec(Colors.fromArgb(4281545523L), TextUnits.sp(18), null, 0L, 0, 0L, 16777212);
            // The cursor color is the theme's primary color, read from the current composition
            // local.
            SolidBrush cursorBrush = new SolidBrush(((ThemeColors2) composerImpl.consume(ThemeColorLocal.CURRENT)).primary);
            // A weight of 1 lets the field take the row width left over after the clear control.
            WeightModifier weight = new WeightModifier(1.0f, true);
            // Masks tipTextChanged's slot; 256 means changedInstance reported a new instance and
            // 128 means the same one.
            int callbackChanged = dirty & 0x380;
            int valueChangeChanged = callbackChanged == 256 ? 1 : 0;
            Object rememberedValueChange = composerImpl.rememberedValue();
            ValueSourceBase state;
            // The cached change handler is reused only if the callback is unchanged and a value is
            // already stored. Both branches leave state equal to textState, which the length check
            // and the clear action below read.
            if (valueChangeChanged == 0 && rememberedValueChange != empty) {
                state = textState;
            } else {
                rememberedValueChange = new QuestionParams(1, tipTextChanged, state = textState);
                composerImpl.updateRememberedValue(rememberedValueChange);
            }
            BasicTextFields.textField(value, (Function1) rememberedValueChange, weight, false, textStyle, keyboardConfig, null, true, 0, 0, null, null, cursorBrush, null, composerImpl, 102432768, 0, 48792);
            // The clear control exists only while the text is non-empty. Because the state is read
            // here, going from empty to non-empty or back switches this branch on the next
            // recomposition.
            if (((String) state.getValue()).length() > 0) {
                composerImpl.startReplaceGroup(1262604990);
                Spacers.spacer(composerImpl, SizeModifiers.width(modifier, 8.0f));
                LayoutNode clearSize = SizeModifiers.size(modifier, 32.0f);
                // Same rule as the change handler: a new ClearTextAction is built only when the
                // callback instance changed or nothing is cached.
                int clearChanged = callbackChanged == 256 ? 1 : 0;
                Object rememberedClear = composerImpl.rememberedValue();
                if (clearChanged != 0 || rememberedClear == empty) {
                    rememberedClear = new ClearTextAction(tipTextChanged, state);
                    composerImpl.updateRememberedValue(rememberedClear);
                }
                LayoutNode clearModifier = ClickableModifiers.clickable(clearSize, false, null, (Action) rememberedClear, 15);
                // The box centers its single glyph inside the clickable area of size 32.
                MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Companion.CENTER, false);
                long boxHash = composerImpl.compoundKeyHash;
                int boxKeyHash = (int) (boxHash ^ boxHash >>> 32);
                NodeSize boxLocals = composerImpl.getCurrentCompositionLocalMap();
                LayoutNode boxMaterialized = ComposedModifiers.materialize(composerImpl, clearModifier);
                if (applier == null) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                RxHelpersKt.set(composerImpl, setMeasurePolicy, boxPolicy);
                RxHelpersKt.set(composerImpl, setLocalMap, boxLocals);
                NodeUpdaters.updateKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                RxHelpersKt.set(composerImpl, setModifier, boxMaterialized);
                TextKt.text("\u2715", null, Colors.fromArgb(4289374890L), TextUnits.sp(16), null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
                        24966, 0, 262122);
                // end(true) closes the box node and end(false) closes the replace group, the
                // reverse of the order they were opened.
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1263168136);
                composerImpl.end(false);
            }
            // Closes the input row, after its optional clear group has been ended.
            composerImpl.end(true);
            LayoutNode tipRowModifier = PaddingModifiers.symmetricPadding(fillMaxWidth, 16.0f, 0.0f, 2);
            RowMeasurePolicy tipRowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composerImpl, 48);
            long tipRowHash = composerImpl.compoundKeyHash;
            int tipRowKeyHash = (int) (tipRowHash ^ tipRowHash >>> 32);
            NodeSize tipRowLocals = composerImpl.getCurrentCompositionLocalMap();
            LayoutNode tipRowMaterialized = ComposedModifiers.materialize(composerImpl, tipRowModifier);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            RxHelpersKt.set(composerImpl, setMeasurePolicy, tipRowPolicy);
            RxHelpersKt.set(composerImpl, setLocalMap, tipRowLocals);
            NodeUpdaters.updateKeyHash(tipRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            RxHelpersKt.set(composerImpl, setModifier, tipRowMaterialized);
            ImagePainter networkIcon = PainterResources.painterResource(R.mipmap.rc_notification_network_available, composerImpl);
            LayoutNode iconSize = SizeModifiers.size(modifier, 17.0f);
            // The icon tint uses the same color literal as the hint text next to it, so the two
            // match.
            long tipColor = Colors.fromArgb(4293217870L);
            ImageComposables.image(networkIcon, iconSize, null, null, 0.0f, new TintFilter(tipColor, 5), composerImpl, 1573304, 56);
            Spacers.spacer(composerImpl, SizeModifiers.width(modifier, 5.0f));
            TextKt.text(StringResources.stringResource(R.string.listener_edit_rate_tip_2, composerImpl), null, Colors.fromArgb(4293217870L), TextUnits.sp(14), null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0, 262122);
            composerImpl.end(true);
            Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 16.0f));
            ImageComposables.image(PainterResources.painterResource(R.mipmap.ic_rate_tip, composerImpl), PaddingModifiers.symmetricPadding(fillMaxWidth, 16.0f, 0.0f, 2), null, null, 0.0f, null, composerImpl, 440, 120);
            // Closes the outer column; every node and group opened in this branch has now been
            // ended.
            composerImpl.end(true);
        } else {
            // With no input changed and no force bit set, the stored output is kept and the body
            // does not run.
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, the block keeps the original arguments and changedFlags so
        // this call can be run again on its own.
        ScopeUpdate scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TipRestartBlock(tipText, supplyText, tipTextChanged, changedFlags);
        }
    }
}
