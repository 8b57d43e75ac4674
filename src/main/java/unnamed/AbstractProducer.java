/*
 * Declares an abstract ProducerBase subclass that adds no members of its own.
 */
package unnamed;

public abstract class AbstractProducer extends ProducerBase {}
