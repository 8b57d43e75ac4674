package unnamed;

public final class ThirdEmptyContent implements TwoArgFunction {
    public static final ThirdEmptyContent INSTANCE = new ThirdEmptyContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GroupComposer composer = (GroupComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Draws nothing; only skips the group when it need not run.
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
