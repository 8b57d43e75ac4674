/*
 * Declares adding and removing ResultListener4 instances, plus reading back one current listener.
 */
package unnamed;

public interface ListenerRegistry2 {
    void addListener(ResultListener4 listener);

    void removeListener(ResultListener4 listener);

    ResultListener4 getListener();
}
