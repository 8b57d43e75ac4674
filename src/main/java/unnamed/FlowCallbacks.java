/*
 * Holds unrelated static helpers for building constraint matchers, composer checks and throwing
 * exceptions, plus two callbacks. One callback forwards a transition to its completion handler,
 * and the other resets the call session store on any event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class FlowCallbacks implements Consumer2, Transition.CompletionListener
{
    
    /**
     * Adds one constraint to matcher, records matcher2 in list and returns a fresh matcher for the
     * caller to fill next.
     */
    public static PermutationMatcher addAndReturnEmpty( final Constraint.Kind constraintKind, final Constraint.Value value, final PermutationMatcher matcher, final ArrayList list, final PermutationMatcher matcher2 )
    {
        matcher.addComponent( Constraint.of( constraintKind, value ) );
        list.add( matcher2 );
        return new PermutationMatcher();
    }
    
    public static void checkBoth( final int n, final ComposerImpl composerImpl, final SetIdBlock setIdBlock, final ComposerImpl composerImpl2, final ApplyCheckBlock applyCheckBlock )
    {
        RxHelpersKt.emitDistinct( composerImpl, setIdBlock, n );
        RxHelpersKt.subscribeOnce( composerImpl2, applyCheckBlock );
    }
    
    public static void throwNoSuchElement( final String message )
    {
        throw new NoSuchElementException( message );
    }
    
    /**
     * The message is followed directly by detail's string form, with no separator.
     */
    public static void throwWrapped( final String message, final Object detail, final Throwable cause )
    {
        throw new RuntimeException( new StringBuilder( message ).append( detail ).toString(), cause );
    }
    
    @Override
    public void onComplete( final Transition.Completion completion, final Transition transition )
    {
        completion.handle( transition );
    }
    
    @Override
    public void accept( final Object o )
    {
        // Every event resets the store, whatever it contains.
        final SessionEvent event = (SessionEvent) o;
        CallSessionStore.getInstance().reset();
    }
}
