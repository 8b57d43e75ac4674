/*
 * Builds the help screen as a full-size column with a colored background, inset by the window
 * insets. It starts with an 8-high spacer followed by ten HelpEntry rows. Each row pairs a string
 * resource title with a click handler built from the navigate callback and remembered in the
 * composer's slot table. HelpEntry emits a 50-high white clickable box. Inside the box is a row
 * with the title, a weighted spacer and a forward arrow, and a thin divider follows the box. Both
 * composables compute change flags, skip work when nothing changed, and register a restart lambda
 * carrying their own arguments.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

import com.peltavan.android.full.user.R;

public final class MineHelpScreenKt {
    /**
     * 帮助条目：标题文字、右侧箭头和底部分隔线，点击时调用 onClick
     *
     * @param i        标题字符串资源
     * @param onClick  Supplier
     * @param composer Composer
     * @param i2       Int
     */
    public static void HelpEntry(int i, Supplier onClick, Composer composer, int i2) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(1587677906);
        Applier applier = startRestartGroup.applier;
        // Slot 0 gets 4 if the title id changed, else 2. Slot 1 gets 32 if onClick changed, else
        // 16. The caller's i2 is then ORed in. Example: with i2 = 0, a new title and the same
        // onClick, dirty = 4 | 16 = 20. Then 20 & 0x13 = 16, which is not 18, so the body runs.
        // With both unchanged, dirty = 18, and the body is skipped unless shouldExecute accepts
        // bit 0.
        int dirty = (startRestartGroup.changedInt(i) ? 4 : 2) | i2 | (startRestartGroup.changedInstance(onClick) ? 32 : 16);
        if (startRestartGroup.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The clickable modifier wraps the sized white background, so the whole 50-high
            // full-width box responds to onClick.
            Modifier rowModifier = ClickableModifiers.clickable(
                    BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillMaxWidth, 50.0f), ColorValue.WHITE, Shapes.RECTANGLE),
                    false, null, onClick, 15);

            // The outer box uses a top-start box policy. Its node id is the 64-bit compound key
            // folded to an int by XOR of its high and low halves.
            MeasurePolicy boxMeasurePolicy = BoxMeasure.measurePolicy(Alignment.Companion.TOP_START, false);
            long compoundKeyHash = startRestartGroup.compoundKeyHash;
            int keyHash = (int) (compoundKeyHash ^ (compoundKeyHash >>> 32));
            ItemReader density = startRestartGroup.getCurrentLocals();
            Modifier c = ComposeNodeKeys.materialize(startRestartGroup, rowModifier);
            e$a block = NodeApplier.Constants.ConstructorFactory;
            // Node emission needs an applier, and when it is missing invalidApplier is called
            // before anything is emitted.
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // On first composition the node is created from the constructor factory. On later
            // passes the existing node is reused and only its properties are rewritten.
            startRestartGroup.startNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(block);
            } else {
                startRestartGroup.useNode();
            }
            // The setter constants are read into locals once so the inner row node below can reuse
            // them with its own values.
            NodeApplier.Constants.SetMeasurePolicy setMeasurePolicy = NodeApplier.Constants.SetMeasurePolicyBlock;
            NodeValueWriter.write(startRestartGroup, setMeasurePolicy, boxMeasurePolicy);
            NodeApplier.Constants.SetDensity setDensity = NodeApplier.Constants.SetDensityBlock;
            NodeValueWriter.write(startRestartGroup, setDensity, density);
            Integer boxedKeyHash = keyHash;
            NodeApplier.Constants.SetId setId = NodeApplier.Constants.SetIdBlock;
            NodeValueWriter.write(startRestartGroup, setId, boxedKeyHash);
            NodeApplier.Constants.ApplyCheck applyCheck = NodeApplier.Constants.ApplyCheckBlock;
            NodeValueWriter.apply(startRestartGroup, applyCheck);
            NodeApplier.Constants.SetModifier setModifier = NodeApplier.Constants.SetModifierBlock;
            NodeValueWriter.write(startRestartGroup, setModifier, c);

            // The inner row fills the box, with the values 16 and 0 passed to padding. Its items
            // are laid out from the start and centered vertically.
            Modifier m = PaddingKt.padding(SizeModifiers.fillMaxSize, 16.0f, 0.0f, 2);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.CENTER_VERTICALLY;
            RowMeasure rowPolicy = RowKt.rowMeasurePolicy(Arrangement.START, centerVertically, startRestartGroup, 48);
            long compoundKeyHash2 = startRestartGroup.compoundKeyHash;
            // The row's own key hash and locals are read after the box node was started, so they
            // belong to the row's position, not the box's.
            int keyHash2 = (int) (compoundKeyHash2 ^ (compoundKeyHash2 >>> 32));
            ItemReader density2 = startRestartGroup.getCurrentLocals();
            Modifier c2 = ComposeNodeKeys.materialize(startRestartGroup, m);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            startRestartGroup.startNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(block);
            } else {
                startRestartGroup.useNode();
            }
            NodeValueWriter.write(startRestartGroup, setMeasurePolicy, rowPolicy);
            NodeValueWriter.write(startRestartGroup, setDensity, density2);
            // The row's id write and apply check go through one helper instead of the two separate
            // calls used for the box.
            NodeWriters.applyRowCheck(keyHash2, startRestartGroup, setId, startRestartGroup, applyCheck);
            NodeValueWriter.write(startRestartGroup, setModifier, c2);

            // The title is resolved from the resource id i and drawn with the body style from the
            // current typography.
            String title = StringResources.stringResource(i, startRestartGroup);
            TextStyle textStyle = ((Typography) startRestartGroup.consume(TypographyLocal.LOCAL)).bodyStyle;
            TextKt.text(title, null, ColorConverter2.color(4281545523L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, startRestartGroup, 384, 0, 131066);

            // The spacer has weight 1 with fill enabled, so it takes the row's leftover width and
            // pushes the 20-size arrow to the row's end.
            ComposeNodeFactory.spacer(startRestartGroup, new WeightModifier(1.0f, true));

            ImageVector arrow = ArrowIcons.forward();
            long iconColor = ColorConverter2.color(4291611852L);
            IconKt.icon(arrow, SizeModifiers.size(Modifier.Companion.INSTANCE, 20.0f), iconColor, startRestartGroup, 3504);
            // The two end(true) calls close the row node and then the box node, the reverse of
            // their opening order.
            startRestartGroup.end(true);
            startRestartGroup.end(true);
            // The divider is emitted after the box is closed, so it sits below the entry in the
            // caller's layout rather than inside the row.
            DividerKt.horizontalDivider(null, 0.5f, ColorConverter2.color(4293848814L), startRestartGroup, 432, 1);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed on its own. The stored lambda reruns
        // HelpEntry with the same i, onClick and i2.
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new HelpEntryLambda(i, onClick, i2);
        }
    }

    /**
     * 帮助页面构建器
     *
     * @param navigate Function1
     * @param composer Composer
     * @param i        Int
     */
    public static void HelpScreen(Function1 navigate, Composer composer, int i) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(-906153480);
        // Only navigate is compared. Its slot holds 4 when it changed, else 2, and the caller's
        // flags i are ORed in.
        int dirty = (startRestartGroup.changedInstance(navigate) ? 4 : 2) | i;
        if (startRestartGroup.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            long backgroundColor = ColorConverter2.color(4294309365L);
            // The background is applied first and the window-insets padding after it, so the color
            // also fills the inset area while content stays inside the insets.
            Modifier background = BackgroundModifiers.background(SizeModifiers.fillMaxSize, backgroundColor, Shapes.RECTANGLE);
            Modifier requiredWidthIn = InsetsKt.insetsPadding(background, InsetsKt.windowInsets(startRestartGroup), true);
            // The column stacks its children from the top, aligned to the start. Its node is
            // emitted with the same create-or-reuse steps as HelpEntry's box.
            ColumnMeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.Companion.START, startRestartGroup, 0);
            long compoundKeyHash = startRestartGroup.compoundKeyHash;
            int keyHash = (int) (compoundKeyHash ^ (compoundKeyHash >>> 32));
            ItemReader density = startRestartGroup.getCurrentLocals();
            Modifier c = ComposeNodeKeys.materialize(startRestartGroup, requiredWidthIn);
            e$a block = NodeApplier.Constants.ConstructorFactory;
            if (startRestartGroup.applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            startRestartGroup.startNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(block);
            } else {
                startRestartGroup.useNode();
            }
            NodeValueWriter.write(startRestartGroup, NodeApplier.Constants.SetMeasurePolicyBlock, column);
            NodeValueWriter.write(startRestartGroup, NodeApplier.Constants.SetDensityBlock, density);
            Integer boxedKeyHash = keyHash;
            NodeValueWriter.write(startRestartGroup, NodeApplier.Constants.SetIdBlock, boxedKeyHash);
            NodeValueWriter.apply(startRestartGroup, NodeApplier.Constants.ApplyCheckBlock);
            NodeValueWriter.write(startRestartGroup, NodeApplier.Constants.SetModifierBlock, c);

            ComposeNodeFactory.spacer(startRestartGroup, SizeModifiers.height(Modifier.Companion.INSTANCE, 8.0f));

            // 每个条目的点击回调都会在导航回调变化时重新创建
            int navFlags = dirty & 0xe;
            int billingChanged = navFlags == 4 ? 1 : 0;
            // rememberedValue reads the next slot in order, so the ten remember blocks must keep
            // their order and count between passes.
            Object billingClick = startRestartGroup.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (billingChanged != 0 || billingClick == empty) {
                billingClick = new ReturnTo(navigate, 1);
                startRestartGroup.updateRememberedValue(billingClick);
            }
            // Each HelpEntry gets flags 0, so it compares its title and handler itself.
            HelpEntry(R.string.mine_help_consulting_billing_rules, (Supplier) billingClick, startRestartGroup, 0);

            int rewardChanged = navFlags == 4 ? 1 : 0;
            Object rewardClick = startRestartGroup.rememberedValue();
            if (rewardChanged != 0 || rewardClick == empty) {
                rewardClick = new RewardRulesRoute(navigate, 1);
                startRestartGroup.updateRememberedValue(rewardClick);
            }
            HelpEntry(R.string.mine_help_promotion_reward_rules, (Supplier) rewardClick, startRestartGroup, 0);

            int rechargeChanged = navFlags == 4 ? 1 : 0;
            Object rechargeClick = startRestartGroup.rememberedValue();
            if (rechargeChanged != 0 || rechargeClick == empty) {
                rechargeClick = new RechargeRulesRoute(navigate, 1);
                startRestartGroup.updateRememberedValue(rechargeClick);
            }
            HelpEntry(R.string.mine_help_user_recharge_and_validity_rules, (Supplier) rechargeClick, startRestartGroup, 0);

            int userAgreementChanged = navFlags == 4 ? 1 : 0;
            Object userAgreementClick = startRestartGroup.rememberedValue();
            if (userAgreementChanged != 0 || userAgreementClick == empty) {
                userAgreementClick = new UserAgreementRoute(navigate, 2);
                startRestartGroup.updateRememberedValue(userAgreementClick);
            }
            HelpEntry(R.string.mine_help_user_agreement, (Supplier) userAgreementClick, startRestartGroup, 0);

            int expertAgreementChanged = navFlags == 4 ? 1 : 0;
            Object expertAgreementClick = startRestartGroup.rememberedValue();
            if (expertAgreementChanged != 0 || expertAgreementClick == empty) {
                expertAgreementClick = new ExpertAgreementRoute(navigate, 2);
                startRestartGroup.updateRememberedValue(expertAgreementClick);
            }
            HelpEntry(R.string.mine_help_expert_agreement, (Supplier) expertAgreementClick, startRestartGroup, 0);

            int listenAgreementChanged = navFlags == 4 ? 1 : 0;
            Object listenAgreementClick = startRestartGroup.rememberedValue();
            if (listenAgreementChanged != 0 || listenAgreementClick == empty) {
                listenAgreementClick = new ListenAgreementRoute(navigate, 2);
                startRestartGroup.updateRememberedValue(listenAgreementClick);
            }
            HelpEntry(R.string.mine_help_listen_agreement, (Supplier) listenAgreementClick, startRestartGroup, 0);

            int privacyAgreementChanged = navFlags == 4 ? 1 : 0;
            Object privacyAgreementClick = startRestartGroup.rememberedValue();
            if (privacyAgreementChanged != 0 || privacyAgreementClick == empty) {
                privacyAgreementClick = new PrivacyAgreementRoute(navigate, 1);
                startRestartGroup.updateRememberedValue(privacyAgreementClick);
            }
            HelpEntry(R.string.mine_help_privacy_agreement, (Supplier) privacyAgreementClick, startRestartGroup, 0);

            int revokePrivacyChanged = navFlags == 4 ? 1 : 0;
            Object revokePrivacyClick = startRestartGroup.rememberedValue();
            if (revokePrivacyChanged != 0 || revokePrivacyClick == empty) {
                revokePrivacyClick = new RevokePrivacyRoute(navigate, 2);
                startRestartGroup.updateRememberedValue(revokePrivacyClick);
            }
            HelpEntry(R.string.mine_help_revoke_privacy_agreement, (Supplier) revokePrivacyClick, startRestartGroup, 0);

            int sdkChanged = navFlags == 4 ? 1 : 0;
            Object sdkClick = startRestartGroup.rememberedValue();
            if (sdkChanged != 0 || sdkClick == empty) {
                sdkClick = new SdkRoute(navigate, 0);
                startRestartGroup.updateRememberedValue(sdkClick);
            }
            HelpEntry(R.string.mine_help_ys_sdk, (Supplier) sdkClick, startRestartGroup, 0);

            int userInfoChanged = navFlags == 4 ? 1 : 0;
            Object userInfoClick = startRestartGroup.rememberedValue();
            if (userInfoChanged != 0 || userInfoClick == empty) {
                userInfoClick = new UserInfoRoute(navigate, 0);
                startRestartGroup.updateRememberedValue(userInfoClick);
            }
            HelpEntry(R.string.mine_help_user_info, (Supplier) userInfoClick, startRestartGroup, 0);
            // Closes the column node opened above, after the last entry.
            startRestartGroup.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reruns HelpScreen with the same flags and navigate.
            endRestartGroup.updateBlock = new HelpScreenLambda(i, navigate);
        }
    }
}
