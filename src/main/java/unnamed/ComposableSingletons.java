package unnamed;

/**
 * Holds shared composable lambdas, each built once when the class initializes.
 */
public final class ComposableSingletons {
    public static final ComposableLambdaHolder firstContent;

    public static final ComposableLambdaHolder secondContent;

    public static final ComposableLambdaHolder thirdContent;

    static {
        UnusedEmptyContent unusedContent = UnusedEmptyContent.INSTANCE;
        // Created and dropped; only the other three are kept.
        new ComposableLambdaHolder(unusedContent, -39202156, false);
        firstContent = new ComposableLambdaHolder(FirstEmptyContent.INSTANCE, 1582488484, false);
        secondContent = new ComposableLambdaHolder(SecondEmptyContent.INSTANCE, 414328099, false);
        thirdContent = new ComposableLambdaHolder(ThirdEmptyContent.INSTANCE, -1514016380, false);
    }
}
