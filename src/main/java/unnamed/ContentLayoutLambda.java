/*
 * Composable body that emits a padded column holding optional start and end sections, each drawn
 * in its own colour and typography, followed by an end-aligned box with the footer content. Each
 * call reads the changed bitmask to choose between emitting and skipping. When emitting, it
 * creates or reuses the column node and sets its policy, locals, key hash and modifier. It then
 * emits the two sections inside replace groups and repeats the node setup for the nested box. The
 * box's endNode runs before the column's, so the box stays a child of the column.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class ContentLayoutLambda implements TwoArgFunction {
    public final ComposableLambda3 footerContent;
    public final long footerColor;
    public final long endColor;
    public final long startColor;
    public final TwoArgFunction<ComposerScope, Integer, UnitValue> endContent;
    public final TwoArgFunction<ComposerScope, Integer, UnitValue> startContent;

    /**
     * startContent and endContent may be null, and a null one drops its section from the column.
     */
    public ContentLayoutLambda(TwoArgFunction startContent, TwoArgFunction endContent, long baseColor, long startColor, long endColor, long footerColor, ComposableLambda3 footerContent) {
        this.startContent = startContent;
        this.endContent = endContent;
        this.startColor = startColor;
        this.endColor = endColor;
        this.footerColor = footerColor;
        this.footerContent = footerContent;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        ComposerScope composer = (ComposerScope) composerValue;
        int intValue = ((Number) changedValue).intValue();
        // shouldExecute gets bit 0 and whether the low two bits differ from 2. With changed 2 it
        // gets (0, false); with changed 1 it gets (1, true). When it returns false, skipToGroupEnd
        // jumps past this group and nothing is emitted.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // column: optional start and end content, then the end-aligned footer box
            UiModifier paddedModifier = LayoutModifiers.padding(UiModifier.Companion.INSTANCE, ContentLayoutDefaults.padding);
            ColumnLayoutPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.Companion.start, composer, 0);
            int columnKeyHash = composer.currentKeyHash();
            LocalMap columnLocals = composer.currentLocalMap();
            UiModifier columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            UiNode.COMPANION.getClass();
            e$a nodeFactory = UiNode.Companion.nodeFactory;
            // Nodes are only emitted when the composer has an applier. Otherwise invalidApplier
            // reports the error and the throw ends the call before any node is started.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a node is created from the factory. On recomposition the
            // existing node is reused, and only the setters below update it.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            SetMeasurePolicyAction setMeasurePolicy = UiNode.Companion.setMeasurePolicy;
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            SetLocalMapAction setLocalMap = UiNode.Companion.setLocalMap;
            NodeUpdater.set(composer, setLocalMap, columnLocals);
            SetKeyHashAction setKeyHash = UiNode.Companion.setKeyHash;
            // The key hash reaches the node only when inserting or when it differs from the
            // remembered slot value. That slot is updated first, so the next pass compares against
            // the new hash.
            if (composer.isInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(columnKeyHash);
                composer.apply(columnKeyHash, setKeyHash);
            }
            SetModifierAction setModifier = UiNode.Companion.setModifier;
            NodeUpdater.set(composer, setModifier, columnModifier);
            composer.startReplaceGroup(346092326);
            composer.endReplaceGroup();
            TwoArgFunction<ComposerScope, Integer, UnitValue> startContent = this.startContent;
            // The null and non-null branches open groups with different keys. Switching
            // startContent between null and a value therefore replaces the group rather than
            // reusing the wrong slots.
            if (startContent == null) {
                composer.startReplaceGroup(346396529);
            } else {
                composer.startReplaceGroup(346396530);
                TextStyleSpec headlineStyle = StateFlowSelector.select(LibraryStatics.headlineTypography, composer);
                ComposableLambda3 startLambda = ComposableLambdas2.create(71284337, new StartContentLambda(startContent), composer);
                // The start section draws in startColor with headline typography, while the end
                // section below uses endColor with body typography.
                SurfaceRenderer.draw(startColor, headlineStyle, startLambda, composer, 384);
            }
            composer.endReplaceGroup();
            TwoArgFunction<ComposerScope, Integer, UnitValue> endContent = this.endContent;
            if (endContent == null) {
                composer.startReplaceGroup(347174009);
            } else {
                composer.startReplaceGroup(347174010);
                TextStyleSpec bodyStyle = StateFlowSelector.select(LibraryStatics.bodyTypography, composer);
                ComposableLambda3 endLambda = ComposableLambdas2.create(705583346, new ContentLambda(endContent), composer);
                SurfaceRenderer.draw(endColor, bodyStyle, endLambda, composer, 384);
            }
            composer.endReplaceGroup();
            // The box is pushed to the horizontal end of the column and places its footer from its
            // top-start corner.
            HorizontalAlignModifier alignModifier = new HorizontalAlignModifier(Alignments.Companion.end);
            LayoutPolicy boxPolicy = BoxLayout.measurePolicy(Alignments.Companion.topStart, false);
            int boxKeyHash = composer.currentKeyHash();
            LocalMap boxLocals = composer.currentLocalMap();
            UiModifier boxModifier = ModifierMaterializer.materialize(composer, alignModifier);
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            NodeUpdater.set(composer, setLocalMap, boxLocals);
            if (composer.isInserting() || !ObjectEquality.areEqual(composer.rememberedValue(), boxKeyHash)) {
                composer.updateRememberedValue(boxKeyHash);
                composer.apply(boxKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, setModifier, boxModifier);
            TextStyleSpec labelStyle = StateFlowSelector.select(LibraryStatics.labelTypography, composer);
            // The footer lambda is passed as stored, drawn in footerColor with label typography.
            SurfaceRenderer.draw(footerColor, labelStyle, this.footerContent, composer, 0);
            // The first endNode closes the box and the second closes the column. Dropping or
            // reordering one would leave the node tree unbalanced.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
