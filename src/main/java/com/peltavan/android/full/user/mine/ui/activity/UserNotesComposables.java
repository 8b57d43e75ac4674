/*
 * Renders a user notes section. Mode 1 shows a remark-nickname label and input; any other mode
 * shows a header with an add link, then either an empty placeholder or a lazy list of note rows.
 * Four remembered states (nickname, editing id, note text, deleting id) are shared by the list,
 * the add link and two dialogs: an edit dialog that appears while the editing id is non-null and a
 * delete confirmation that appears while the deleting id is non-null. Each function opens a
 * restart group, folds the caller's changed bits with its own per-argument checks, then either
 * emits nodes or skips. Finally it registers an update block holding its arguments.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.compose.ui.node.NodeWriteKey;

import com.peltavan.android.full.user.R;

import java.util.List;

import unnamed.Action;
import unnamed.AddNoteInit;
import unnamed.AlertDialogKt;
import unnamed.Alignment;
import unnamed.AndroidPointerUtils;
import unnamed.Arrangement;
import unnamed.AxisAlignment;
import unnamed.BasicInputKt;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.BoxPolicies;
import unnamed.ClickLambda;
import unnamed.ClickableKt;
import unnamed.ColorConverter2;
import unnamed.ColorMath;
import unnamed.ComposableLambdas2;
import unnamed.ComposeNode;
import unnamed.ComposeNodeKeys;
import unnamed.ComposeNodeKeys.Setters.ApplyKey;
import unnamed.ComposeNodeKeys.Setters.DensityKey;
import unnamed.ComposeNodeKeys.Setters.IntKey;
import unnamed.ComposeNodeKeys.Setters.LayoutKey;
import unnamed.ComposeNodeKeys.Setters.ModifierKey;
import unnamed.ComposeRange;
import unnamed.ComposeSheetKt;
import unnamed.ComposeTimer;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.DeleteClick;
import unnamed.DeleteConfirmButton;
import unnamed.DismissDeleteButton;
import unnamed.EditCancelButton;
import unnamed.FillModifier;
import unnamed.Function2;
import unnamed.LayoutWeight;
import unnamed.ListResponse;
import unnamed.MeasurePolicy;
import unnamed.NodeKeyResolver;
import unnamed.NodeSize;
import unnamed.NodeUpdates;
import unnamed.NodeValueWriter;
import unnamed.NoteDialogSingletons;
import unnamed.NoteDialogTitle;
import unnamed.NoteEditorContent;
import unnamed.NoteInputCallback;
import unnamed.NoteInputFieldUpdate;
import unnamed.NoteSaveButton;
import unnamed.NotesListItems;
import unnamed.NotesSectionUpdate;
import unnamed.PaddingKt;
import unnamed.RemarkItemUpdate;
import unnamed.RemarkNicknameUpdate;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdate;
import unnamed.Shape;
import unnamed.ShapeLibrary;
import unnamed.SizeKt;
import unnamed.Slot;
import unnamed.SolidBrush;
import unnamed.SpacerKt;
import unnamed.StateClearLambda;
import unnamed.StateFactory;
import unnamed.StateResetLambda;
import unnamed.StringResources;
import unnamed.TextStyle;
import unnamed.TextStyleKt;
import unnamed.ThemeColorLocal;
import unnamed.ThemeColors;
import unnamed.ValueSourceBase;

/**
 * Every node emitted here follows one sequence: compute the policy, key hash, locals and modifier,
 * start a reusable node, create or reuse it, write the values, emit children, then endGroup(true).
 */
public final class UserNotesComposables {
    /**
     * Renders one note row: its label with edit and delete actions, followed by the note content.
     */
    public static final void noteItem(ListResponse.ListItem item, Action<Unit> onEdit, Action<Unit> onDelete,
            Composer composer, int changed) {
        // The restart group opened here is closed by endRestartGroup at the end on both the
        // execute and skip paths, so every group opened in between must be closed before that
        // call.
        ComposerImpl composerImpl = composer.startRestartGroup(-817628414);
        Slot slot = composerImpl.slot;
        // Each argument gets its own bits over the caller's changed: item 4 changed / 2 same,
        // onEdit 32/16, onDelete 256/128. For example, all three unchanged give 2|16|128 = 146.
        int dirty = changed | (composerImpl.changed(item) ? 4 : 2) | (composerImpl.changed(onEdit) ? 32 : 16)
                | (composerImpl.changed(onDelete) ? 256 : 128);
        // Mask 0x93 keeps bit 1 and the same/changed bits of all three arguments, so the second
        // argument is false only for exactly 146, when every argument is unchanged and bit 1 is
        // clear.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The column modifier fills the width, goes through addPointerModifier with an
            // unspecified color and a rectangle, then takes padding values 16 and 12.
            ComposeNode modifier = PaddingKt.padding(AndroidPointerUtils.addPointerModifier(SizeKt.fillWidth,
                    ColorMath.Unspecified, ShapeLibrary.rectangle), 16.0F, 12.0F);
            MeasurePolicy columnPolicy = BoxKt.measurePolicy(Arrangement.top, Alignment.Defaults.start,
                    composerImpl, 0);
            long columnHash = composerImpl.compoundKeyHash;
            // Folds the 64-bit hash into an int by XOR of its halves; for example,
            // 0x0000000100000002 becomes 1 ^ 2 = 3.
            int columnKeyHash = (int) (columnHash ^ columnHash >>> 32);
            // This local map and the materialized modifier are read before the node starts and are
            // written into the node just below.
            NodeSize columnLocals = composerImpl.currentLocalMap();
            ComposeNode columnModifier = NodeKeyResolver.materialize(composerImpl, modifier);
            NodeWriteKey nodeFactory = ComposeNodeKeys.Setters.nodeFactory;
            if (slot == null) {
                ComposerEmpty.invalidSlot();
                // If invalidSlot returns, throw null raises a NullPointerException, so no node is
                // ever emitted without a slot.
                throw null;
            }
            composerImpl.startReusableNode();
            // While the composer is inserting, a fresh node comes from the factory; otherwise the
            // node already at this position is reused and only its values are rewritten.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // The setters are kept in local variables because the row node below writes through
            // the same five setters.
            ModifierKey policySetter = ComposeNodeKeys.Setters.measurePolicy;
            NodeValueWriter.set(composerImpl, policySetter, columnPolicy);
            DensityKey localsSetter = ComposeNodeKeys.Setters.localMap;
            NodeValueWriter.set(composerImpl, localsSetter, columnLocals);
            Integer keyHashValue = columnKeyHash;
            IntKey keyHashSetter = ComposeNodeKeys.Setters.keyHash;
            NodeValueWriter.set(composerImpl, keyHashSetter, keyHashValue);
            ApplyKey applySetter = ComposeNodeKeys.Setters.apply;
            // The apply setter runs between the key hash and the modifier; the row and box nodes
            // below keep this same order.
            NodeValueWriter.run(composerImpl, applySetter);
            LayoutKey modifierSetter = ComposeNodeKeys.Setters.modifier;
            NodeValueWriter.set(composerImpl, modifierSetter, columnModifier);
            AxisAlignment.Vertical rowAlignment = Alignment.Defaults.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.start, rowAlignment, composerImpl, 48);
            long rowHash = composerImpl.compoundKeyHash;
            int rowKeyHash = (int) (rowHash ^ rowHash >>> 32);
            NodeSize rowLocals = composerImpl.currentLocalMap();
            // The empty base modifier serves the row itself and also the starting point of the
            // edit, delete and content text modifiers.
            ComposeNode.Base base = ComposeNode.Base.EMPTY;
            ComposeNode rowModifier = NodeKeyResolver.materialize(composerImpl, base);
            if (slot == null) {
                ComposerEmpty.invalidSlot();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeValueWriter.set(composerImpl, policySetter, rowPolicy);
            NodeValueWriter.set(composerImpl, localsSetter, rowLocals);
            // setKeyHash receives the row hash together with both the keyHash and apply setters,
            // where the column wrote them in two separate steps.
            NodeUpdates.setKeyHash(rowKeyHash, composerImpl, keyHashSetter, composerImpl, applySetter);
            NodeValueWriter.set(composerImpl, modifierSetter, rowModifier);
            String label = item.getLabel();
            String empty = "";
            // The label falls back to getFallbackLabel and then to "". For example, a null label
            // with fallback "A" shows "A", and both null show an empty label.
            if (label == null) {
                label = item.getFallbackLabel();
                if (label == null) {
                    label = "";
                }
            }
            TextStyleKt.text(label, null, ColorConverter2.color(4288256409L), ComposeTimer.fontSize(12), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0, 262122);
            // The weight-1 spacer separates the label from the edit and delete texts.
            SpacerKt.spacer(composerImpl, new LayoutWeight(1.0F, true));
            String editLabel = StringResources.get(R.string.user_notes_edit, composerImpl);
            long editColor = ColorConverter2.color(4283919253L);
            long editSize = ComposeTimer.fontSize(13);
            // Bits 0x70 hold onEdit's flags; exactly 32 means onEdit changed, so the remembered
            // click wrapper is replaced, while 16 keeps the old one.
            int editChanged = (dirty & 0x70) == 32 ? 1 : 0;
            // This remember and the delete remember below each read the next remembered slot, so
            // their order must stay the same on every pass.
            Object editClick = composerImpl.rememberedValue();
            Composer.Markers.None none = Composer.Markers.NONE;
            if (editChanged != 0 || editClick == none) {
                editClick = new ClickLambda(onEdit, 2);
                composerImpl.updateRememberedValue(editClick);
            }
            TextStyleKt.text(editLabel,
                    PaddingKt.paddingWithDefaults(ClickableKt.clickable(base, false, null, (Action) editClick, 15),
                            6.0F, 0.0F, 2),
                    editColor, editSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0,
                    262120);
            String deleteLabel = StringResources.get(R.string.delete, composerImpl);
            long deleteColor = ColorConverter2.color(4293475388L);
            long deleteSize = ComposeTimer.fontSize(13);
            // Bits 0x380 hold onDelete's flags; exactly 256 means a new delete callback and
            // rebuilds the wrapper.
            int deleteChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object deleteClick = composerImpl.rememberedValue();
            if (deleteChanged != 0 || deleteClick == none) {
                deleteClick = new DeleteClick(onDelete, 3);
                composerImpl.updateRememberedValue(deleteClick);
            }
            TextStyleKt.text(deleteLabel,
                    PaddingKt.paddingSidesWithDefaults(
                            ClickableKt.clickable(base, false, null, (Action) deleteClick, 15), 6.0F, 0.0F, 0.0F,
                            0.0F, 14),
                    deleteColor, deleteSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0,
                    262120);
            // Closes the row node started above; the content text that follows becomes the
            // column's second child.
            composerImpl.endGroup(true);
            String content = item.getContent();
            // Null content shows as the shared empty string.
            String text = content != null ? content : empty;
            long contentColor = ColorConverter2.color(4281545523L);
            long contentSize = ComposeTimer.fontSize(15);
            long lineHeight = ComposeTimer.fontSize(22);
            // The content text uses size 15 with a line height of 22, larger than the label's 12.
            TextStyleKt.text(text, PaddingKt.paddingSidesWithDefaults(base, 0.0F, 6.0F, 0.0F, 0.0F, 13),
                    contentColor, contentSize, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composerImpl,
                    25008, 48, 260072);
            // Closes the column node, which balances the first startReusableNode.
            composerImpl.endGroup(true);
        } else {
            // Skipping leaves the previously emitted row in place, including its remembered click
            // wrappers.
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate scope = composerImpl.endRestartGroup();
        // When the composer returns a scope, the update block stores the same three arguments and
        // the caller's original changed value, not dirty.
        if (scope != null) {
            scope.updateBlock = new RemarkItemUpdate(item, onEdit, onDelete, changed);
        }
    }

    /**
     * Draws the remark-nickname heading at full width with padding 16, 12, 0 and 7, at size 14;
     * its only input is the string resource id.
     */
    public static final void remarkNicknameLabel(int changed, Composer composer) {
        ComposerImpl composerImpl = composer.startRestartGroup(480313197);
        // The resource id itself is checked with changedInt, giving 4 (changed) or 2 (same).
        int dirty = changed | (composerImpl.changedInt(R.string.remarks_nickname) ? 4 : 2);
        // Mask 3 means the heading is skipped only when the id reports 2 and bit 1 is clear.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            TextStyleKt.text(StringResources.get(R.string.remarks_nickname, composerImpl),
                    PaddingKt.paddingSidesWithDefaults(SizeKt.fillWidth, 16.0F, 12.0F, 0.0F, 7.0F, 4),
                    ColorConverter2.color(4284900966L), ComposeTimer.fontSize(14), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 25008, 0, 262120);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The update block is built with no arguments.
            scope.updateBlock = new RemarkNicknameUpdate();
        }
    }

    /**
     * Shows the nickname in a text field inside a full-width box, 50 high, aligned center-start,
     * and passes every edit to onNicknameChange.
     */
    public static final void remarkNicknameField(String nickname, Function1<? super String, Unit> onNicknameChange,
            Composer composer, int changed) {
        ComposerImpl composerImpl = composer.startRestartGroup(-598064261);
        // nickname uses bits 4/2 and the callback uses 32/16; mask 0x13 skips only for 2|16 = 18
        // with bit 1 clear.
        int dirty = changed | (composerImpl.changedInstance(nickname) ? 4 : 2)
                | (composerImpl.changed(onNicknameChange) ? 32 : 16);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            FillModifier fillWidth = SizeKt.fillWidth;
            // The box modifier is full width, height 50, goes through addPointerModifier, and
            // takes padding 16 in its first padding parameter.
            ComposeNode modifier = PaddingKt.paddingWithDefaults(AndroidPointerUtils.addPointerModifier(
                    SizeKt.height(fillWidth, 50.0F), ColorMath.Unspecified, ShapeLibrary.rectangle), 16.0F, 0.0F, 2);
            BoxMeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.Defaults.centerStart, false);
            long boxHash = composerImpl.compoundKeyHash;
            int boxKeyHash = (int) (boxHash ^ boxHash >>> 32);
            NodeSize boxLocals = composerImpl.currentLocalMap();
            ComposeNode boxModifier = NodeKeyResolver.materialize(composerImpl, modifier);
            NodeWriteKey nodeFactory = ComposeNodeKeys.Setters.nodeFactory;
            if (composerImpl.slot == null) {
                ComposerEmpty.invalidSlot();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeValueWriter.set(composerImpl, ComposeNodeKeys.Setters.measurePolicy, boxPolicy);
            NodeValueWriter.set(composerImpl, ComposeNodeKeys.Setters.localMap, boxLocals);
            Integer keyHashValue = boxKeyHash;
            NodeValueWriter.set(composerImpl, ComposeNodeKeys.Setters.keyHash, keyHashValue);
            NodeValueWriter.run(composerImpl, ComposeNodeKeys.Setters.apply);
            NodeValueWriter.set(composerImpl, ComposeNodeKeys.Setters.modifier, boxModifier);
            ComposeRange keyboardOptions = new ComposeRange(0, 7, 119);
            // dirty & 0xe passes the nickname's bits and dirty & 0x70 passes the callback's bits
            // to textField, so the field receives this function's change information for both
            // arguments. The brush is built from the current theme's primary color.
            BasicInputKt.textField(nickname, onNicknameChange, fillWidth, false,
                    new TextStyle(ColorConverter2.color(4281545523L), ComposeTimer.fontSize(16), null, 0L, 0, 0L,
                            16777212),
                    keyboardOptions, null, true, 0, 0, null, null,
                    new SolidBrush(((ThemeColors) composerImpl.consume(ThemeColorLocal.current)).primary), null,
                    composerImpl, dirty & 0xe | 0x61b0180 | dirty & 0x70, 0, 48792);
            // Closes the box node around the text field.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // When a scope is returned, the update block stores the nickname, the callback and the
            // caller's original changed value.
            scope.updateBlock = new NoteInputFieldUpdate(nickname, onNicknameChange, changed);
        }
    }

    /**
     * Draws the section for a mode, a nickname and a list of notes. The four callbacks are handed
     * on to the nickname input, the edit dialog's save button and the delete dialog's confirm
     * button.
     */
    public static final void userNotesSection(int mode, String nickname, List<? extends ListResponse.ListItem> notes,
            Function1<? super String, Unit> onNicknameChange, Function1<? super String, Unit> onAddNote,
            Function2<? super Long, ? super String, Unit> onUpdateNote, Function1<? super Long, Unit> onDeleteNote,
            Composer composer, int changed) {
        ComposerImpl composerImpl = composer.startRestartGroup(1144724308);
        Slot slot = composerImpl.slot;
        // Three bits per argument, two in use: mode 4/2, nickname 32/16, notes 256/128,
        // onNicknameChange 2048/1024, onAddNote 16384/8192, onUpdateNote 131072/65536,
        // onDeleteNote 1048576/524288.
        int dirty = changed | (composerImpl.changedInt(mode) ? 4 : 2)
                | (composerImpl.changedInstance(nickname) ? 32 : 16)
                | (composerImpl.changedInstance(notes) ? 256 : 128)
                | (composerImpl.changed(onNicknameChange) ? 2048 : 1024)
                | (composerImpl.changed(onAddNote) ? 16384 : 8192)
                | (composerImpl.changed(onUpdateNote) ? 131072 : 65536)
                | (composerImpl.changed(onDeleteNote) ? 1048576 : 524288);
        // 0x92493 is 599187, which is bit 1 plus every "same" bit; 599186 is the sum of all seven
        // "same" bits. So the section is skipped only when all seven arguments report unchanged
        // and bit 1 is clear.
        if (composerImpl.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object rememberedNickname = composerImpl.rememberedValue();
            Composer.Markers.None none = Composer.Markers.NONE;
            // The nickname state is seeded from the parameter only when its slot is empty; a later
            // nickname argument does not overwrite it, and the field shows the state.
            if (rememberedNickname == none) {
                rememberedNickname = StateFactory.mutableState(nickname);
                composerImpl.updateRememberedValue(rememberedNickname);
            }
            ValueSourceBase nicknameState = (ValueSourceBase) rememberedNickname;
            // All four states are remembered before the mode branch, in a fixed order, so they
            // survive switching modes and each keeps its own slot.
            Object rememberedEditingId = composerImpl.rememberedValue();
            if (rememberedEditingId == none) {
                rememberedEditingId = StateFactory.mutableState(null);
                composerImpl.updateRememberedValue(rememberedEditingId);
            }
            ValueSourceBase editingIdState = (ValueSourceBase) rememberedEditingId;
            Object rememberedNoteText = composerImpl.rememberedValue();
            if (rememberedNoteText == none) {
                rememberedNoteText = StateFactory.mutableState("");
                composerImpl.updateRememberedValue(rememberedNoteText);
            }
            ValueSourceBase noteTextState = (ValueSourceBase) rememberedNoteText;
            Object rememberedDeletingId = composerImpl.rememberedValue();
            if (rememberedDeletingId == none) {
                rememberedDeletingId = StateFactory.mutableState(null);
                composerImpl.updateRememberedValue(rememberedDeletingId);
            }
            ValueSourceBase deletingIdState = (ValueSourceBase) rememberedDeletingId;
            FillModifier fillSize = SizeKt.fillSize;
            long background = ColorConverter2.color(4294309365L);
            Shape rectangle = ShapeLibrary.rectangle;
            // The column fills the available size and carries a background color through
            // addPointerModifier.
            ComposeNode modifier = AndroidPointerUtils.addPointerModifier(fillSize, background, rectangle);
            MeasurePolicy columnPolicy = BoxKt.measurePolicy(Arrangement.top, Alignment.Defaults.start,
                    composerImpl, 0);
            long columnHash = composerImpl.compoundKeyHash;
            int columnKeyHash = (int) (columnHash ^ columnHash >>> 32);
            NodeSize columnLocals = composerImpl.currentLocalMap();
            ComposeNode columnModifier = NodeKeyResolver.materialize(composerImpl, modifier);
            NodeWriteKey nodeFactory = ComposeNodeKeys.Setters.nodeFactory;
            if (slot == null) {
                ComposerEmpty.invalidSlot();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ModifierKey policySetter = ComposeNodeKeys.Setters.measurePolicy;
            NodeValueWriter.set(composerImpl, policySetter, columnPolicy);
            DensityKey localsSetter = ComposeNodeKeys.Setters.localMap;
            NodeValueWriter.set(composerImpl, localsSetter, columnLocals);
            Integer keyHashValue = columnKeyHash;
            IntKey keyHashSetter = ComposeNodeKeys.Setters.keyHash;
            NodeValueWriter.set(composerImpl, keyHashSetter, keyHashValue);
            ApplyKey applySetter = ComposeNodeKeys.Setters.apply;
            NodeValueWriter.run(composerImpl, applySetter);
            LayoutKey modifierSetter = ComposeNodeKeys.Setters.modifier;
            NodeValueWriter.set(composerImpl, modifierSetter, columnModifier);
            // This replace group wraps the mode branch. The nickname path closes it right after
            // its own group; the list path closes it after the list or placeholder.
            composerImpl.startReplaceGroup(2083025489);
            ValueSourceBase editTextState;
            ValueSourceBase deleteIdState;
            // Mode 1 edits the remark nickname; any other mode shows the notes list
            if (mode == 1) {
                composerImpl.startReplaceGroup(2083007477);
                remarkNicknameLabel(0, composerImpl);
                // The field shows the remembered nickname state, not the nickname argument.
                String value = (String) nicknameState.getValue();
                // Bits 0x1c00 hold onNicknameChange's flags; exactly 2048 means a new callback, so
                // NoteInputCallback is rebuilt with that callback and the nickname state.
                int nicknameChangeChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                Object inputCallback = composerImpl.rememberedValue();
                if (nicknameChangeChanged != 0 || inputCallback == none) {
                    inputCallback = new NoteInputCallback(onNicknameChange, nicknameState);
                    composerImpl.updateRememberedValue(inputCallback);
                }
                remarkNicknameField(value, (Function1) inputCallback, composerImpl, 0);
                // The first endGroup closes the nickname's inner group and the second closes the
                // outer replace group.
                composerImpl.endGroup(false);
                composerImpl.endGroup(false);
                // Both paths assign the same two states, so the dialog code after the branch can
                // read them in either mode.
                editTextState = noteTextState;
                deleteIdState = deletingIdState;
            } else {
                // The list path opens and at once closes its own keyed group, so the header row is
                // a child of the outer replace group.
                composerImpl.startReplaceGroup(2083298660);
                composerImpl.endGroup(false);
                ComposeNode fillWidth = SizeKt.fillWidth;
                // The header row fills the width, takes padding 16, 12, 16 and 7, and centers its
                // children vertically.
                ComposeNode headerModifier = PaddingKt.paddingSides(fillWidth, 16.0F, 12.0F, 16.0F, 7.0F);
                AxisAlignment.Vertical rowAlignment = Alignment.Defaults.centerVertically;
                RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.start, rowAlignment, composerImpl,
                        48);
                long rowHash = composerImpl.compoundKeyHash;
                int rowKeyHash = (int) (rowHash ^ rowHash >>> 32);
                NodeSize rowLocals = composerImpl.currentLocalMap();
                ComposeNode rowModifier = NodeKeyResolver.materialize(composerImpl, headerModifier);
                if (slot == null) {
                    ComposerEmpty.invalidSlot();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeValueWriter.set(composerImpl, policySetter, rowPolicy);
                NodeValueWriter.set(composerImpl, localsSetter, rowLocals);
                NodeUpdates.setKeyHash(rowKeyHash, composerImpl, keyHashSetter, composerImpl, applySetter);
                NodeValueWriter.set(composerImpl, modifierSetter, rowModifier);
                TextStyleKt.text(StringResources.get(R.string.user_notes, composerImpl), null,
                        ColorConverter2.color(4284900966L), ComposeTimer.fontSize(14), null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 24960, 0, 262122);
                SpacerKt.spacer(composerImpl, new LayoutWeight(1.0F, true));
                String addLabel = StringResources.get(R.string.user_notes_add, composerImpl);
                long addColor = ColorConverter2.color(4290934287L);
                long addSize = ComposeTimer.fontSize(14);
                Object addClick = composerImpl.rememberedValue();
                // The add action is remembered with no key; its two states are themselves
                // remembered and never replaced, so one instance serves every pass.
                if (addClick == none) {
                    addClick = new AddNoteInit(noteTextState, editingIdState);
                    composerImpl.updateRememberedValue(addClick);
                }
                Action addAction = (Action) addClick;
                // Tapping the add text runs AddNoteInit, which is built with the note text and
                // editing id states.
                TextStyleKt.text(addLabel, ClickableKt.clickable(ComposeNode.Base.EMPTY, false, null, addAction, 15),
                        addColor, addSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0,
                        262120);
                composerImpl.endGroup(true);
                // An empty notes list shows a centered placeholder; otherwise a weighted lazy list
                // is shown, each under its own replace group key.
                if (notes.isEmpty()) {
                    composerImpl.startReplaceGroup(2084111759);
                    // The placeholder box fills the width and takes padding value 32 in its second
                    // padding parameter.
                    ComposeNode emptyModifier = PaddingKt.paddingWithDefaults(
                            AndroidPointerUtils.addPointerModifier(fillWidth, ColorMath.Unspecified, rectangle), 0.0F,
                            32.0F, 1);
                    BoxMeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.Defaults.center, false);
                    long boxHash = composerImpl.compoundKeyHash;
                    int boxKeyHash = (int) (boxHash ^ boxHash >>> 32);
                    NodeSize boxLocals = composerImpl.currentLocalMap();
                    ComposeNode boxModifier = NodeKeyResolver.materialize(composerImpl, emptyModifier);
                    if (slot == null) {
                        ComposerEmpty.invalidSlot();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeValueWriter.set(composerImpl, policySetter, boxPolicy);
                    NodeValueWriter.set(composerImpl, localsSetter, boxLocals);
                    NodeUpdates.setKeyHash(boxKeyHash, composerImpl, keyHashSetter, composerImpl, applySetter);
                    NodeValueWriter.set(composerImpl, modifierSetter, boxModifier);
                    TextStyleKt.text(StringResources.get(R.string.user_notes_empty, composerImpl), null,
                            ColorConverter2.color(4288256409L), ComposeTimer.fontSize(13), null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composerImpl, 24960, 0, 262122);
                    // endGroup(true) closes the placeholder box node, and the following
                    // endGroup(false) closes the empty-list replace group.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(false);
                    editTextState = noteTextState;
                    deleteIdState = deletingIdState;
                } else {
                    composerImpl.startReplaceGroup(2084589996);
                    // The list modifier adds weight 1 to the full width.
                    ComposeNode listModifier = AndroidPointerUtils.addPointerModifier(
                            fillWidth.then(new LayoutWeight(1.0F, true)), ColorMath.Unspecified, rectangle);
                    // Bits 0x380 hold the notes flags; exactly 256 means a new list, so the item
                    // content is rebuilt, and 128 keeps the remembered one.
                    int notesChanged = (dirty & 0x380) != 256 ? 0 : 1;
                    Object listContent = composerImpl.rememberedValue();
                    if (notesChanged == 0 && listContent != none) {
                        editTextState = noteTextState;
                        deleteIdState = deletingIdState;
                    } else {
                        // The assignments inside the arguments give editTextState and
                        // deleteIdState the same states as in the reuse branch.
                        listContent = new NotesListItems(notes, editTextState = noteTextState, editingIdState,
                                deleteIdState = deletingIdState);
                        composerImpl.updateRememberedValue(listContent);
                    }
                    // The list's item content is the remembered NotesListItems, built from the
                    // notes and the note text, editing id and deleting id states.
                    ComposeSheetKt.lazyList(0, 510, null, null, composerImpl, null, (Function1) listContent, null,
                            listModifier, null, null, false);
                    composerImpl.endGroup(false);
                }
                composerImpl.endGroup(false);
            }
            // Closes the column node; both dialogs below are emitted after it, in either mode.
            composerImpl.endGroup(true);
            // Edit dialog, shown while a note id is being edited
            Number editingId = (Long) editingIdState.getValue();
            if (editingId == null) {
                composerImpl.startReplaceGroup(444612277);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(444612278);
                long id = editingId.longValue();
                long containerColor = ColorMath.Unspecified;
                Object dismissEdit = composerImpl.rememberedValue();
                // The dismiss action is remembered once and is bound to the editing id state,
                // which the composer never replaces.
                if (dismissEdit == none) {
                    dismissEdit = new StateClearLambda(editingIdState, 4);
                    composerImpl.updateRememberedValue(dismissEdit);
                }
                // The save button receives the id together with both onAddNote and onUpdateNote,
                // the note text state and the editing id state. The editor content shows the note
                // text state, and the title receives the id.
                AlertDialogKt.alertDialog((Action) dismissEdit,
                        ComposableLambdas2.composableLambda(213144127,
                                new NoteSaveButton(id, onAddNote, onUpdateNote, editTextState, editingIdState),
                                composerImpl),
                        null,
                        ComposableLambdas2.composableLambda(2015279997, new EditCancelButton(editingIdState),
                                composerImpl),
                        ComposableLambdas2.composableLambda(-477551429, new NoteDialogTitle(id), composerImpl),
                        ComposableLambdas2.composableLambda(423516506, new NoteEditorContent(editTextState, 0),
                                composerImpl),
                        null, containerColor, 0L, 0L, 0L, null, composerImpl, 102435894, 16020);
                Unit unit = Unit.INSTANCE;
                composerImpl.endGroup(false);
            }
            // Delete confirmation, shown while a note id awaits deletion
            Number deletingId = (Long) deleteIdState.getValue();
            if (deletingId == null) {
                composerImpl.startReplaceGroup(446448066);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(446448067);
                long id = deletingId.longValue();
                long containerColor = ColorMath.Unspecified;
                Object dismissDelete = composerImpl.rememberedValue();
                // The dismiss action is remembered once and bound to the deleting id state.
                if (dismissDelete == none) {
                    dismissDelete = new StateResetLambda(deleteIdState, 4);
                    composerImpl.updateRememberedValue(dismissDelete);
                }
                // The confirm button receives onDeleteNote, the id and the deleting id state, the
                // dismiss button receives the deleting id state, and the message is a shared
                // singleton.
                AlertDialogKt.alertDialog((Action) dismissDelete,
                        ComposableLambdas2.composableLambda(1709375208,
                                new DeleteConfirmButton(onDeleteNote, id, deleteIdState), composerImpl),
                        null,
                        ComposableLambdas2.composableLambda(-1604841306, new DismissDeleteButton(deleteIdState),
                                composerImpl),
                        null, NoteDialogSingletons.deleteMessage, null, containerColor, 0L, 0L, 0L, null,
                        composerImpl, 102239286, 16052);
                Unit unit = Unit.INSTANCE;
                composerImpl.endGroup(false);
            }
        } else {
            // Skipping keeps everything emitted before, including both dialogs if they were
            // showing.
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate scope = composerImpl.endRestartGroup();
        // When a scope is returned, the update block keeps all seven arguments and the caller's
        // original changed value.
        if (scope != null) {
            scope.updateBlock = new NotesSectionUpdate(mode, nickname, notes, onNicknameChange, onAddNote,
                    onUpdateNote, onDeleteNote, changed);
        }
    }
}
