/*
 * Folds elements into a comma-separated string. The first element gets no separator, so "" plus a
 * gives "a", then "a" plus b gives "a, b".
 */
package unnamed;

public final class JoinFunction implements cd3 {
    @Override
    public final Object invoke(Object accumulated, Object element) {
        String separator;
        String acc = (String) accumulated;
        im1.a item = (im1.a) element;
        if (acc.length() == 0) {
            separator = "";
        } else {
            separator = ", ";
        }
        return acc + separator + item;
    }
}
