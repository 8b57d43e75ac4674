package unnamed;

import java.util.Random;

/**
 * Random generator backed by a {@link Random} supplied by subclasses.
 */
public abstract class RandomProvider extends BaseRandom {

  /**
   * Subclasses decide whether this returns one shared Random or a new one.
   */
  public abstract Random getRandom();
}
