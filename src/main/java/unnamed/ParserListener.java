/*
 * Stateless parser listener with no methods of its own.
 */
package unnamed;

public final class ParserListener
implements DanmakuSourceParser.Listener {
    public ParserListener() {
    }
}
