/*
 * Composable body for a call dialog's top bar. When composition is not skipped, it opens a themed
 * node and writes theme, size, key hash and the resolved node into it. It then draws the billing
 * panel, a divider between spacers, an optional reminder notice, an optional audio quality option
 * and the call buttons, all from the VoiceCallDialog. The node opened by startNode is closed by
 * endNode after the last call, so every child lands inside it.
 */
package unnamed;

import com.peltavan.android.full.user.R;

public final class TopBarContent implements Function2 {


    public final VoiceCallDialog barState;

    public TopBarContent(VoiceCallDialog voiceCallBar) {
        barState = voiceCallBar;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {

        Composer composer = (Composer) obj;
        int changed = ((Integer) changedFlags).intValue();
        // Bit 1 of changed, and whether the low two bits equal 2, decide if this body must run;
        // otherwise the group is skipped.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ThemeState themeState = ThemeFactory.create(ColorTokens.LIGHT, Shapes.Defaults.MEDIUM, composer, 0);

            long compoundKeyHash = composer.getCompoundKeyHash();
            // Folds the 64-bit compound key hash into an int by XORing its high and low halves.
            int hash = (int) (compoundKeyHash ^ (compoundKeyHash >>> 32));
            NodeSize size = composer.getSize();
            ComposeNode.Factory factory = ComposeNode.Factory.INSTANCE;
            ComposeNode resolve = NodeKeyResolver.resolve(composer, factory);

            // Without an applier no node can be created, so the call fails here before startNode.
            if (composer.getApplier() == null) {
                FloatFormat.throwApplierNotFound();
                throw null;
            }
            composer.startNode();

            // 插入时创建节点，否则复用已有节点
            if (composer.getInserting()) {
                composer.createNode(ComposeNodeKeys.Keys.APPLIER);
            } else {
                composer.useNode();
            }

            RxHelpersKt.emitDistinct(composer, ComposeNodeKeys.Keys.SET_THEME, themeState);
            RxHelpersKt.emitDistinct(composer, ComposeNodeKeys.Keys.SET_SIZE, size);
            RxHelpersKt.emitDistinct(composer, ComposeNodeKeys.Keys.HASH, Integer.valueOf(hash));

            RxHelpersKt.subscribeOnce(composer, ComposeNodeKeys.Keys.ON_INIT);
            RxHelpersKt.emitDistinct(composer, ComposeNodeKeys.Keys.NODE, resolve);

            VoiceCallDialog barState = this.barState;
            barState.drawBillingPanel(0, composer);

            NodeStateWriter.writeNodeState(composer, Modifiers.spacer(factory,10f));
            DividerKt.divider(null, 0.5f, ThemeColorUtil.resolveColor(R.color.line_gray, composer), composer, 48, 1);
            NodeStateWriter.writeNodeState(composer, Modifiers.spacer(factory,10f));

            // A billing type of -1 shows the reminder notice. Each outcome opens and closes its
            // own keyed group, even when it is empty.
            if (barState.getBillingType() == -1) {
                composer.startReplaceableGroup(1673424188);
                barState.drawReminderNotice(0, composer);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1673478965);
                composer.endReplaceableGroup();
            }


            // freeCall is read as state here, so the audio quality option appears only while it
            // holds true.
            if (((Boolean) barState.freeCall.getValue()).booleanValue()) {
                composer.startReplaceableGroup(1673522551);
                barState.drawAudioQualityOption(0, composer);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1673582133);
                composer.endReplaceableGroup();
            }

            barState.drawCallButtons(0, composer);

            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
