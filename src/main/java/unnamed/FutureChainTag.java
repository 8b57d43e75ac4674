/*
 * Empty implementation of FutureAdapter.Resolver; FutureChain stores its class object as the
 * completer's tag.
 */
package unnamed;

public final class FutureChainTag implements FutureAdapter.Resolver {

}
