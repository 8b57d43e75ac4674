/*
 * Empty generic class whose only role is implementing ItemMarker.
 */
package unnamed;

public final class ItemCollection<E> implements ItemMarker
{
}
