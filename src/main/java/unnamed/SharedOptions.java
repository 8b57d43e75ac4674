/*
 * Equal only to another SharedOptions that the base class also judges equal. sharedInstance starts
 * out null.
 */
package unnamed;

public final class SharedOptions extends BaseOptions<SharedOptions> {
    public static SharedOptions sharedInstance = null;

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SharedOptions) {
            return super.equals(o);
        }
        return false;
    }
}
