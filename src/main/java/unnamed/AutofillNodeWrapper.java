/*
 * Connects a semantics tree to the Android autofill service for one host view. The constructor
 * reads the view's autofill id. applySemantics compares a node's old and new semantics
 * configuration and reports to autofillManager when a value appears, disappears or changes.
 * onFocusChanged reports focus leaving one node and schedules work for the node gaining it. Every
 * report is keyed by the node's semanticsId against the same view, and focus changes seen in
 * semantics are also recorded in autofillDelegate.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import androidx.compose.ui.node.LayoutNode;

public final class AutofillNodeWrapper extends NodeWrapper implements SemanticsApplier, FocusChangeListener {
    /**
     * Built with a null argument in the constructor. applySemantics registers a semanticsId when
     * its configuration gains IS_FOCUSED and unregisters it when it loses it.
     */
    public final AutofillDelegate autofillDelegate;
    public final AutofillId autofillId;
    public final AutofillHelper autofillManager;
    public final String autofillTag;
    public final Rect bounds;
    public boolean hasFocusedAutofill;
    public final SemanticsNode node;
    public final ViewOwner owner;
    public final PlaybackClock view;

    public AutofillNodeWrapper(AutofillHelper autofillManager, SemanticsNode semanticsNode, PlaybackClock androidComposeView, ViewOwner androidAutofill, String autofillTag) {
        this.autofillManager = autofillManager;
        this.node = semanticsNode;
        this.view = androidComposeView;
        this.owner = androidAutofill;
        this.autofillTag = autofillTag;
        this.bounds = new Rect();
        // The id is required. A view with no autofill info, or with a null id, makes the
        // constructor throw instead of building a wrapper without an id.
        Preconditions.checkNotNull(androidComposeView);
        AutofillInfo autofillInfo = AutofillSupport.getAutofillInfo(androidComposeView);
        AutofillId autofillId = null;
        if (autofillInfo != null) {
            autofillId = (AutofillId) autofillInfo.id;
        }
        if (autofillId == null) {
            throw ExceptionFactory.illegalState("Required value was null.");
        }
        this.autofillId = autofillId;
        this.autofillDelegate = new AutofillDelegate(null);
    }

    /**
     * Both nodes are found through FocusTraversal.findNode, and a node counts only when its
     * semantics hold FOCUS_ACTION or FOCUS_CLEAR. For the first node, the autofill manager is told
     * at once that its view exited. For the second, a ViewOwnerTask with the same id is posted to
     * the owner's handler rather than run inline. Either argument may be null, and a missing node
     * or configuration skips that half.
     */
    @Override
    public final void onFocusChanged(KeyInputNode focusEventNode, FocusTarget focusAwareEventNode) {
        LayoutNode modifierNode;
        SemanticsConfig semanticsConfiguration;
        SemanticsConfig semanticsConfiguration2;
        if (focusEventNode != null && (modifierNode = FocusTraversal.findNode(focusEventNode)) != null && (semanticsConfiguration2 = modifierNode.getSemanticsConfiguration()) != null) {
            SemanticsPropertySet semanticsPropertySet = semanticsConfiguration2.properties;
            if (semanticsPropertySet.contains(SemanticsKeys.FOCUS_ACTION) || semanticsPropertySet.contains(SemanticsKeys.FOCUS_CLEAR)) {
                int id = modifierNode.semanticsId;
                this.autofillManager.manager.notifyViewExited(this.view, id);
            }
        }
        if (focusAwareEventNode != null) {
            LayoutNode modifierNode2 = FocusTraversal.findNode(focusAwareEventNode);
            if (modifierNode2 != null && (semanticsConfiguration = modifierNode2.getSemanticsConfiguration()) != null) {
                SemanticsPropertySet semanticsPropertySet2 = semanticsConfiguration.properties;
                if (!semanticsPropertySet2.contains(SemanticsKeys.FOCUS_ACTION) && !semanticsPropertySet2.contains(SemanticsKeys.FOCUS_CLEAR)) {
                    return;
                }
                int id2 = modifierNode2.semanticsId;
                GestureSettingsProvider pendingTextTranslations = this.owner.handler;
                pendingTextTranslations.post(id2, new ViewOwnerTask(this, id2));
            }
        }
    }

    /**
     * Runs three independent comparisons, for editable text, toggle state and text provider, under
     * one rule: a value that appears reports the node visible, one that disappears reports it
     * hidden, and a changed value reports the new value, subject to the checks below. One call can
     * therefore send several notifications. A null configuration counts as having no values.
     */
    @Override
    public final void applySemantics(LayoutNode layoutNode, SemanticsConfig oldSemanticsConfiguration) {
        String oldText;
        String newText;
        Boolean toggleValue;
        SemanticsConfig newSemanticsConfiguration = layoutNode.getSemanticsConfiguration();
        int semanticsId = layoutNode.semanticsId;
        if (oldSemanticsConfiguration != null) {
            SearchResult oldTextValue = ValueResolver.resolveOrDefault(oldSemanticsConfiguration, SemanticsProperties.EDITABLE_TEXT);
            if (oldTextValue != null) {
                oldText = oldTextValue.text;
            } else {
                oldText = null;
            }
        } else {
            oldText = null;
        }
        if (newSemanticsConfiguration != null) {
            SearchResult newTextValue = ValueResolver.resolveOrDefault(newSemanticsConfiguration, SemanticsProperties.EDITABLE_TEXT);
            if (newTextValue != null) {
                newText = newTextValue.text;
            } else {
                newText = null;
            }
        } else {
            newText = null;
        }
        // areEqual treats two nulls as equal, so nothing is reported for a node that never had
        // text.
        if (!ObjectsUtil.areEqual(oldText, newText)) {
            if (oldText == null) {
                this.autofillManager.notifyViewVisibilityChanged(this.view, semanticsId, true);
            } else if (newText == null) {
                this.autofillManager.notifyViewVisibilityChanged(this.view, semanticsId, false);
            } else {
                // Changed text is sent only when STROKE_STYLE resolves to SOLID_STYLE; any other
                // style drops the change.
                StrokePresets strokePresets = (StrokePresets) ValueResolver.resolveOrDefault(newSemanticsConfiguration, SemanticsProperties.STROKE_STYLE);
                if (ObjectsUtil.areEqual(strokePresets, StrokePresets.Presets.SOLID_STYLE)) {
                    // Cap the text at 5000 chars without cutting a surrogate pair in half
                    if (newText.length() >= 5000) {
                        char charAt = newText.charAt(4999);
                        // Example: with 6000 chars, a high surrogate at index 4999 and a low one
                        // at 5000, only 4999 chars are kept. With exactly 5000 chars the length
                        // test fails and all 5000 are kept.
                        if (Character.isHighSurrogate(charAt) && newText.length() > 5000 && Character.isLowSurrogate(newText.charAt(5000))) {
                            newText = StringUtils.truncate(4999, newText);
                        } else {
                            newText = StringUtils.truncate(5000, newText);
                        }
                    }
                    this.autofillManager.notifyValueChanged(this.view, semanticsId, AutofillValue.forText(newText));
                }
            }
        }
        ToggleState oldToggleState = null;
        if (oldSemanticsConfiguration != null) {
            oldToggleState = ValueResolver.resolveOrDefault(oldSemanticsConfiguration, SemanticsProperties.TOGGLEABLE_STATE);
        }
        ToggleState newToggleState = null;
        if (newSemanticsConfiguration != null) {
            newToggleState = ValueResolver.resolveOrDefault(newSemanticsConfiguration, SemanticsProperties.TOGGLEABLE_STATE);
        }
        if (oldToggleState != newToggleState) {
            if (oldToggleState == null) {
                this.autofillManager.notifyViewVisibilityChanged(this.view, semanticsId, true);
            } else if (newToggleState == null) {
                this.autofillManager.notifyViewVisibilityChanged(this.view, semanticsId, false);
            } else {
                StrokePresets strokePresets2 = (StrokePresets) ValueResolver.resolveOrDefault(newSemanticsConfiguration, SemanticsProperties.STROKE_STYLE);
                if (ObjectsUtil.areEqual(strokePresets2, StrokePresets.Presets.DASHED_STYLE)) {
                    // Ordinal 0 maps to true and ordinal 1 to false. Any other ordinal gives null,
                    // and no value is sent. Toggle values also require STROKE_STYLE to be
                    // DASHED_STYLE.
                    switch (newToggleState.ordinal()) {
                        case 0:
                            toggleValue = true;
                            break;
                        case 1:
                            toggleValue = false;
                            break;
                        default:
                            toggleValue = null;
                            break;
                    }
                    if (toggleValue != null) {
                        this.autofillManager.notifyValueChanged(this.view, semanticsId, AutofillValue.forToggle(toggleValue));
                    }
                }
            }
        }
        TextProvider oldTextProvider = null;
        if (oldSemanticsConfiguration != null) {
            oldTextProvider = ValueResolver.resolveOrDefault(oldSemanticsConfiguration, SemanticsProperties.TEXT_PROVIDER);
        }
        TextProvider newTextProvider = null;
        if (newSemanticsConfiguration != null) {
            newTextProvider = ValueResolver.resolveOrDefault(newSemanticsConfiguration, SemanticsProperties.TEXT_PROVIDER);
        }
        if (!ObjectsUtil.areEqual(oldTextProvider, newTextProvider)) {
            if (oldTextProvider == null) {
                this.autofillManager.notifyViewVisibilityChanged(this.view, semanticsId, true);
            } else if (newTextProvider == null) {
                this.autofillManager.notifyViewVisibilityChanged(this.view, semanticsId, false);
            } else {
                // Unlike text and toggle values, a changed provider is reported with no style
                // check, passing the value held by the new provider.
                this.autofillManager.notifyValueChanged(this.view, semanticsId, ((TextValue) newTextProvider).value);
            }
        }
        // Focus is read from whether the IS_FOCUSED key is present, not from its value. Only
        // adding or removing the key triggers register or unregister.
        boolean wasFocused = oldSemanticsConfiguration != null && oldSemanticsConfiguration.properties.contains(SemanticsProperties.IS_FOCUSED);
        boolean isFocused = newSemanticsConfiguration != null && newSemanticsConfiguration.properties.contains(SemanticsProperties.IS_FOCUSED);
        if (wasFocused != isFocused) {
            AutofillDelegate autofillDelegate = this.autofillDelegate;
            if (isFocused) {
                autofillDelegate.register(semanticsId);
            } else {
                autofillDelegate.unregister(semanticsId);
            }
        }
    }
}
