/*
 * Holds one mutable static reference to a SingletonHolder, null until assigned.
 */
package unnamed;

public final class SingletonHolder {
    public static SingletonHolder singleton;
}
