/*
 * A shared, stateless factory that builds view models. Each overload ends in
 * ViewModelInstantiator.newInstance or ViewModelUtils.createViewModel.
 */
package unnamed;

public final class DefaultViewModelFactory implements androidx.lifecycle.z.b {
    public static final DefaultViewModelFactory instance = new DefaultViewModelFactory();

    @Override
    public final ViewModelBase create(Class cls, ViewModelExtras creationExtras) {
        // The extras are only checked for null and then ignored; creation goes through the plain
        // Class overload.
        cls.getClass();
        creationExtras.getClass();
        return create(cls);
    }

    @Override
    public final ViewModelBase create(KeyedFilter kclass, ViewModelExtras creationExtras) {
        return ViewModelUtils.createViewModel(this, kclass, creationExtras);
    }

    @Override
    public final <T extends ViewModelBase> T create(Class<T> cls) {
        cls.getClass();
        return (T) ViewModelInstantiator.newInstance(cls);
    }
}
