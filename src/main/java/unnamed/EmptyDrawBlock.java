/*
 * Single-argument function that ignores its input and returns Unit; its shared instance is
 * GraphicsLayer2's default draw block.
 */
package unnamed;

public final class EmptyDrawBlock extends LambdaBase implements Function1 {
    public static final EmptyDrawBlock INSTANCE = new EmptyDrawBlock(1);

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }

    public EmptyDrawBlock(int i) {
        super(i);
    }
}
