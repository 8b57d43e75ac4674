/*
 * Describes a text field's semantics as a modifier element. create builds a ScreenViewModel node
 * that holds every constructor value, and update copies new values onto that same node. update
 * keeps the old enabled flag, IME options and manager so it can compare them with the new ones; a
 * change there, or a selection that fails validate, makes the node's owner invalidate semantics.
 * The manager's callback is set to the node's requestAutofill on creation, and again whenever a
 * different manager arrives.
 */
package unnamed

/**
 * Modifier element that attaches the text field semantics node.
 */
class CoreTextFieldSemanticsElement(
    val transformedText: TransformedText,
    val value: TextFieldValue,
    val state: TextLayoutState,
    val enabled: Boolean,
    val offsetMapping: OffsetMapping,
    val manager: TextFieldManager,
    val imeOptions: JtImeOptions,
    val focusRequester: FocusRequesterState,
) : Node() {
    override fun create(): ComposeNode.ModifierNode {
        return ScreenViewModel().also { cm ->
            cm.transformedText = transformedText
            cm.value = value
            cm.state = state
            cm.enabled = enabled
            cm.offsetMapping = offsetMapping
            cm.manager = manager
            cm.imeOptions = imeOptions
            cm.focusRequester = focusRequester
            // Sends autofill requests from the manager back to this node, so the manager keeps a
            // reference to the node it was given.
            manager.callback = { cm.requestAutofill() }
        }
    }

    override fun update(node: ComposeNode.ModifierNode) {
        val cm = node as ScreenViewModel
        // These are read before the assignments below, because afterwards the node holds only the
        // new values and no change could be found.
        val oldEnabled = cm.enabled
        val oldImeOptions = cm.imeOptions
        val oldManager = cm.manager

        cm.transformedText = transformedText
        cm.value = value
        cm.state = state
        cm.enabled = enabled
        cm.offsetMapping = offsetMapping
        cm.manager = manager
        cm.imeOptions = imeOptions
        cm.focusRequester = focusRequester

        if (enabled != oldEnabled || imeOptions != oldImeOptions || !value.selection.validate() || enabled != oldEnabled) {
            cm.owner.invalidateSemantics()
        }

        // Managers are compared with equals. An equal manager keeps the callback set earlier, and
        // a different one gets a new lambda bound to the same node.
        if (manager != oldManager) {
            manager.callback = { cm.requestAutofill() }
        }
    }

    override fun equals(other: Any?) = if (this === other) true else other is CoreTextFieldSemanticsElement &&
            transformedText == other.transformedText &&
            value == other.value &&
            state == other.state &&
            enabled == other.enabled &&
            offsetMapping == other.offsetMapping &&
            manager == other.manager &&
            imeOptions == other.imeOptions &&
            focusRequester == other.focusRequester

    override fun hashCode(): Int {
        var result = transformedText.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + state.hashCode()
        // The constant false terms add the same amount for every instance, so the hash changes
        // only with the eight properties that equals compares.
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        result = 31 * result + manager.hashCode()
        result = 31 * result + imeOptions.hashCode()
        result = 31 * result + focusRequester.hashCode()

        return result
    }

    override fun toString() =
        "CoreTextFieldSemanticsModifier(transformedText=$transformedText, value=$value, state=$state, " + "readOnly=false, enabled=$enabled, isPassword=false, offsetMapping=$offsetMapping, " + "manager=$manager, imeOptions=$imeOptions, focusRequester=$focusRequester)"
}
