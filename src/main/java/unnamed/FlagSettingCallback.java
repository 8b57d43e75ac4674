/*
 * Callback that sets its owner's flag to true every time it fires.
 */
package unnamed;

public final class FlagSettingCallback implements FlagCallback {
    public final FlagHolder owner;

    public FlagSettingCallback(FlagHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onFlagSet() {
        owner.flag = true;
    }
}
