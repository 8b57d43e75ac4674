/*
 * Depending on composer.p and the low two bits of changed, either composes
 * ComposeHelloContent.content under the owner's text style or calls composer.A.
 */
package unnamed;

public final class ConditionalComposer implements Function2 {

    public final ComposeOwner owner;

    public ConditionalComposer(ComposeOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The second argument is false only when the low two bits equal 2; for changed values of
        // 0, 1 or 3 it is true.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            TextStyleProvider.ProvideTextStyle(owner.textStyle, ComposeHelloContent.content, composer, 0);
        } else {
            composer.A();
        }
        return Unit.a;
    }
}
