/*
 * Maps an index within a request context to an index or a resolved entry.
 */
package unnamed;

public interface ResultResolver {
    int resolveIndex(RequestContext context, int index);

    ResolvedEntry resolveEntry(RequestContext context, int index);
}
