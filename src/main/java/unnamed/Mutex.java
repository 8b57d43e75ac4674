/*
 * Lock operations keyed by an owner object, with a continuation-taking lock and a tryLock.
 */
package unnamed;

public interface Mutex {
   PairMarker<Object, Mutex> getOnLock();

   boolean holdsLock(Object owner);

   boolean isLocked();

   Object lock(Object owner, Continuation<? super Unit> continuation);

   boolean tryLock(Object owner);

   void unlock(Object owner);
}
