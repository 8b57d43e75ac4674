/*
 * Contract of eight methods over untyped objects, five of which return cw4 results.
 */
package unnamed;

public interface dw4 {
   cw4 a(Object first, Object second);

   void b(Object value);

   cw4 c(Object value);

   cw4 d(Object value);

   Object e(Object value);

   cw4 f();

   int g(int index, Object first, Object second);

   boolean h(Object value);
}
