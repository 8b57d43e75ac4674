/*
 * Operations for editing a tree of N nodes: inserting, moving and removing children by index, and
 * stepping the current position down and up.
 */
package unnamed;

public interface Applier<N> {
   void apply(Object value, kotlin.jvm.functions.Function2 block);

   void move(int from, int to, int count);

   void remove(int index, int count);

   void insertTopDown(int index, N instance);

   void clear();

   void insertBottomUp(int index, N instance);

   void down(N node);

   void up();

   void end();

}
