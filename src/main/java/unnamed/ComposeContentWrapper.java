/*
 * Wraps a composable content lambda in one layout node that uses a top-start box policy. When
 * invoked, it either skips its group or emits the node: it creates or reuses the node, writes the
 * policy, the locals, the composite key hash and the materialized modifier into it, runs the
 * wrapped content inside it with changed flags of zero, and then ends the node.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class ComposeContentWrapper implements BinaryFunction {

	public final BinaryFunction<NodeComposer, Integer, UnitValue> content;

	public ComposeContentWrapper(final BinaryFunction<? super NodeComposer, ? super Integer, UnitValue> content) {
		this.content = (BinaryFunction<NodeComposer, Integer, UnitValue>) content;
	}

	@Override
	public final Object invoke(final Object composerArg, final Object changedArg) {
		final NodeComposer composer = (NodeComposer) composerArg;
		final int changed = ((Number) changedArg).intValue();
		// The body runs unless shouldExecute allows skipping, based on bit 0 of changed and on
		// whether its low two bits differ from 2.
		if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
			final LayoutPolicy policy = BoxPolicies.policyFor(Alignments.Presets.topStart, false);
			final int keyHash = composer.compositeKeyHash();
			final LocalValues locals = composer.currentLocals();
			final UiModifier modifier = ModifierMaterializer.materialize(composer, UiModifier.Companion.INSTANCE);
			final e$a factory = UiNodeSetters.Companion.nodeFactory;
			// A node can only be emitted when there is an applier; invalidApplier reports the
			// missing applier, and throw null ends this path if that call returns.
			if (composer.applier() == null) {
				ComposeErrors.invalidApplier();
				throw null;
			}
			composer.startReusableNode();
			// While inserting, the node is new and is built from the factory; otherwise the node
			// already in the slot table is reused.
			if (composer.isInserting()) {
				composer.createNode(factory);
			}
			else {
				composer.useNode();
			}
			NodeValueWriter.write(composer, UiNodeSetters.Companion.setPolicy, policy);
			NodeValueWriter.write(composer, UiNodeSetters.Companion.setLocals, locals);
			final UiNodeSetters.Companion.KeyHashSetter keyHashSetter = UiNodeSetters.Companion.setKeyHash;
			// The key hash is written only on insert or when it differs from the remembered value,
			// so recompositions that leave it unchanged skip the setter.
			if (composer.isInserting() || !ObjectsUtil.areEqual(composer.rememberedValue(), keyHash)) {
				composer.updateRememberedValue(keyHash);
				composer.apply(keyHash, keyHashSetter);
			}
			NodeValueWriter.write(composer, UiNodeSetters.Companion.setModifier, modifier);
			final Integer zero = 0;
			// The content composes as children of this node because it runs between
			// startReusableNode and endNode.
			this.content.invoke(composer, zero);
			composer.endNode();
		}
		else {
			composer.skipToGroupEnd();
		}
		return UnitValue.INSTANCE;
	}
}
