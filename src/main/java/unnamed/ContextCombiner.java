/*
 * Merges element into acc. Any entry with element's key is removed first. When an entry under
 * ph1.a.a exists, it is lifted out and becomes the outer x71's first argument, with element and
 * the remaining entries inside.
 */
package unnamed;

public final class ContextCombiner implements cd3 {

  @Override
  public final Object invoke(Object p1, Object p2) {
    im1 acc = (im1) p1;
    im1.a element = (im1.a) p2;
    im1 combined = acc.minusKey(element.getKey());
    if (combined == ne2.a) {
      return element;
    }

    ph1 interceptor = (ph1) combined.get(ph1.a.a);
    if (interceptor == null) {
      return new x71(element, combined);
    }

    im1 empty = combined.minusKey(ph1.a.a);
    if (empty == ne2.a) {
      return new x71(interceptor, element);
    }

    return new x71(interceptor, new x71(element, empty));
  }
}
