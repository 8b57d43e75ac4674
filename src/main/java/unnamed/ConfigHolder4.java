/*
 * Immutable holder that groups a Settings, a Repository and a Payload scope, each set once in the
 * constructor.
 */
package unnamed;

public final class ConfigHolder4 {

  public final Payload scope;

  public final Settings settings;

  public final Repository repository;


  /**
   * The arguments come in the order settings, repository, scope, which differs from the field
   * order.
   */
  public ConfigHolder4(Settings settings, Repository repository, Payload scope) {
    this.scope = scope;
    this.settings = settings;
    this.repository = repository;
  }
}
