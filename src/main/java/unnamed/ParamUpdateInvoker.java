package unnamed;

public final class ParamUpdateInvoker implements cd3 {
    public final int flags;
    public final int index;
    public final k35 keyHolder;
    public final ShareDialog owner;
    public final String tag;
    public final mc3 valueProvider;

    public ParamUpdateInvoker(ShareDialog shareDialog, int index, String tag, mc3 valueProvider, k35 keyHolder, int flags) {
        this.owner = shareDialog;
        this.index = index;
        this.tag = tag;
        this.valueProvider = valueProvider;
        this.keyHolder = keyHolder;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        ((Integer) obj2).intValue();
        // Re-invokes ShareIconButton with the captured arguments in its own parameter order. flags
        // | 1 sets the low bit, so 6 becomes 7.
        this.owner.ShareIconButton(this.index, lt3.h(this.flags | 1), composer, this.valueProvider, this.keyHolder, this.tag);
        return y48.a;
    }
}
