/*
 * Composable lambda that calls `host.ComposeTypeTag` again with the spec and modifier it captured.
 * The `Composer` and the flags are passed in at call time.
 */
package unnamed;

public final class ContentInvoker implements Function2 {
    public final CourseTagContent host;
    public final VideoCourse spec;
    public final Modifier modifier;

    public ContentInvoker(CourseTagContent host, VideoCourse spec, Modifier modifier, int index) {
        this.host = host;
        this.spec = spec;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // The second argument is only checked for null by `getClass()`. The flags always come from
        // the constant 1, not from that argument.
        int flags = ComposeUtils.updateChangedFlags(1);
        host.ComposeTypeTag(spec, this.modifier, composer, flags);
        return Unit.a;
    }
}
