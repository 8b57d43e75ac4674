package unnamed;

/**
 * Composable lambda that remembers one ValueSourceCallback built from slot and passes it, together
 * with LibraryStatics.getDrawableFromAttr, to ll0.b.
 */
public final class TopBarContent2 implements Function2 {
    public final ValueSourceBase slot;

    public TopBarContent2(ValueSourceBase valueUpLoadPresenter) {
        this.slot = valueUpLoadPresenter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            // The callback is created only on the first composition, when the slot still holds the
            // Composer.a.a marker; q stores it, and later recompositions reuse the same object.
            Object value = composer.u();
            if (value == Composer.a.a) {
                value = new ValueSourceCallback(slot, 3);
                composer.q(value);
            }
            ll0.b((mc3) value, null, false, null, null, null, LibraryStatics.getDrawableFromAttr, composer, 805306374);
        } else {
            composer.A();
        }
        return Unit.a;
    }
}
