/*
 * Composes a supervision subtree. SupervisionComposable works out which inputs changed and keeps a
 * nullable state holder across recompositions. It gets a ChatController from
 * rememberSupervisionState and provides that controller through liveDataBuilder around a
 * SupervisionContent body. It then attaches a SupervisionRestart that carries the original
 * arguments.
 */
package unnamed;

public final class ComposeHelpersKt {

    public static final void SupervisionComposable(ComposeNode composeNode, LiveDataBuilder liveDataBuilder, ComposableLambda3 content, UiComposer composer, int changed) {

        ComposableLambda3 lambda = SupervisionSingletons.defaultContent;

        UiComposerImpl c = composer.startRestartGroup(-714464401);
        // 根据参数是否变化计算重组标志位
        int dirty;
        // Each parameter owns a 3-bit slot in changed and dirty: bits 1-3, 4-6, 7-9 and 10-12. A
        // zero slot means the caller gave no answer, so the composer is asked: 4 means changed and
        // 2 means same.
        if ((changed & 6) == 0) {
            dirty = (c.changed(composeNode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= c.changed(liveDataBuilder) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= c.changedInstance(lambda) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0) {
            dirty |= c.changedInstance(content) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 plus the low bit of each slot. The result equals 1170 only
        // when bit 0 is clear and all four slots read 2 (2|16|128|1024 = 1170). In that case the
        // body may be skipped.
        if (c.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object remembered = c.rememberedValue();
            // The state holder is created with a null value only when the slot is empty, so it
            // survives recompositions.
            if (remembered == UiComposer.Companion.EMPTY) {
                StatePolicy policy = StatePolicy.DEFAULT_POLICY;
                SnapshotState state = new SnapshotState<>(null, policy);
                c.updateRememberedValue(state);
                remembered = state;
            }
            MutableValue pinnedState = (MutableValue) remembered;
            // Shifting right by 6 moves the default lambda's slot (bits 7-9) down to bits 1-3,
            // where rememberSupervisionState reads it.
            ChatController controller = rememberSupervisionState(lambda, c, dirty >> 6 & 0xe);
            LocalsProvider.provide(liveDataBuilder.provides(controller), ComposableLambdas.remember(274270255, new SupervisionContent(composeNode, pinnedState, content, controller), c), c, 56);
        } else {
            c.skipToGroupEnd();
        }
        RestartScope scope = c.endRestartGroup();
        if (scope != null) {
            // Stores the caller's original changed value, not dirty, for the restart.
            scope.updateBlock = new SupervisionRestart(composeNode, liveDataBuilder, content, changed);
        }
    }

    public static final ChatController rememberSupervisionState(ComposableLambda3 content, UiComposer composer, int changed) {
        // The controller is invalid when its slot reads 4. It is also invalid when the slot is 0
        // or has bit 3 set and the composer reports that content changed. A slot of 2 reuses the
        // stored controller.
        int invalid = (changed & 0xe ^ 6) > 4 && composer.changed(content) || (changed & 6) == 4 ? 1 : 0;
        Object remembered = composer.rememberedValue();
        UiComposer.Companion.Empty empty = UiComposer.Companion.EMPTY;
        if (invalid != 0 || remembered == empty) {
            remembered = new ChatController(content);
            composer.updateRememberedValue(remembered);
        }
        ChatController controller = (ChatController) remembered;
        boolean controllerChanged = composer.changed(controller);
        Object effect = composer.rememberedValue();
        // A fresh effect is built whenever the controller instance changes, so the effect never
        // points at a stale controller.
        if (controllerChanged || effect == empty) {
            effect = new ChatControllerEffect(controller, 0);
            composer.updateRememberedValue(effect);
        }
        Effects.disposable(controller, (SingleArgFunction) effect, composer);
        return controller;
    }
}
