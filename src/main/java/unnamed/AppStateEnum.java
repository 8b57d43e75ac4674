/*
 * Enum-style entry whose name and ordinal are passed straight to EnumEntryBase.
 */
package unnamed;

public final class AppStateEnum extends EnumEntryBase {
   public AppStateEnum(String name, int ordinal) {
      super(name, ordinal);
   }
}
