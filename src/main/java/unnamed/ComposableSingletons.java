/*
 * Builds ComposableLambda wrappers once, in the static initializer, each around a stateless
 * content function that draws nothing, with a fixed integer key and false as its last argument,
 * and exposes three of them as shared constants.
 */
package unnamed;

public final class ComposableSingletons {
    public static final ComposableLambda firstContent;

    public static final ComposableLambda secondContent;

    public static final ComposableLambda thirdContent;

    static {
        UnusedEmptyContent unusedContent = UnusedEmptyContent.INSTANCE;
        // Created and dropped; only the other three are kept.
        new ComposableLambda(unusedContent, -39202156, false);
        firstContent = new ComposableLambda(FirstEmptyContent.INSTANCE, 1582488484, false);
        secondContent = new ComposableLambda(SecondEmptyContent.INSTANCE, 414328099, false);
        thirdContent = new ComposableLambda(ThirdEmptyContent.INSTANCE, -1514016380, false);
    }
}
