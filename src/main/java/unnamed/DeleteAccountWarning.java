/*
 * Composable content for the delete-account confirmation. It emits a column padded by 12 that
 * holds a header in `textColor` (13sp, emphasized), a 6-high spacer and three warning items in
 * `warningColor`. The column node is inserted when `composer.g()` is true and reused otherwise.
 * Its measure policy, local map, key hash and modifier are then written in a fixed order. When the
 * gate fails, the whole body is replaced by `composer.A()`.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class DeleteAccountWarning implements Function2 {
    public final long textColor;
    public final long warningColor;

    public DeleteAccountWarning(long textColor2, long warningColor2) {
        this.textColor = textColor2;
        this.warningColor = warningColor2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        final int changed = (Integer) p2;
        // The low two bits of `changed`, passed to `composer.p`, decide whether the body is
        // emitted or skipped.
        if (composer.p(changed & 1, ((changed & 3) != 2))) {
            final Modifier.a companion = Modifier.a.a;
            final Modifier padded = PaddingModifiers.padding(companion, 12.0F);
            final ColumnPolicy measurePolicy = ColumnLayout.measurePolicy(ArrangementDefaults.top, AlignmentDefaults.Companion.start, composer, 0);
            final long hashSource = composer.k();
            // Folds the 64-bit value into an `int` by XOR-ing its high and low halves. For
            // example, 0x0000000100000002 gives 1 ^ 2 = 3.
            final int keyHash = (int) (hashSource ^ hashSource >>> 32);
            final NodeSize localMap = composer.m();
            final Modifier materialized = NodeKeyResolver.materialize(composer, padded);
            ComposeNodeKeys.instance.getClass();
            final e$a constructor = ComposeNodeKeys.Setters.constructor;
            // This branch always ends in a throw, so the code after it runs only when an applier
            // exists.
            if (composer.j() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // `y()` opens the node and must be matched by `r()` at the end of the block. Children
            // emitted in between belong to this column.
            composer.y();
            if (composer.g()) {
                composer.w(constructor);
            } else {
                composer.o();
            }
            // The setters run after the node is created or reused and before any child is emitted,
            // so the node is configured before its content.
            NodeValueWriter.set(composer, ComposeNodeKeys.Setters.setMeasurePolicy, measurePolicy);
            NodeValueWriter.set(composer, ComposeNodeKeys.Setters.setLocalMap, localMap);
            final Integer boxedHash = keyHash;
            NodeValueWriter.set(composer, ComposeNodeKeys.Setters.setKeyHash, boxedHash);
            NodeValueWriter.apply(composer, ComposeNodeKeys.Setters.keyHashCallback);
            NodeValueWriter.set(composer, ComposeNodeKeys.Setters.setModifier, materialized);
            final String text = StringResources.stringResource(com.peltavan.android.full.user.R.string.delete_account_confirm_warning_header, composer);
            final long fontSize = ComposeTimer.sp(13);
            final TextWeight weight = TextWeight.emphasized;
            TextComposables.Text(text, null, this.textColor, fontSize, weight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x186000, 0, 0x3ffaa);
            NodeStateWriter.spacer(composer, SizeModifiers.height(companion, 6.0F));
            // One color is read once and shared by all three warning rows.
            final long itemColor = this.warningColor;
            DeleteAccountItems.warningItem(com.peltavan.android.full.user.R.string.delete_account_confirm_warning_1, itemColor, composer, 0);
            DeleteAccountItems.warningItem(com.peltavan.android.full.user.R.string.delete_account_confirm_warning_2, itemColor, composer, 0);
            DeleteAccountItems.warningItem(com.peltavan.android.full.user.R.string.delete_account_confirm_warning_3, itemColor, composer, 0);
            composer.r();
        } else {
            composer.A();
        }
        return Unit.a;
    }
}
