package unnamed;

/**
 * 挂载时把 scope 交给回调、卸载时传入 null 的节点
 */
public final class ScopedAnimationController extends ComposeNode.ModifierNode {

  public Function1<? super Function1<? super PositionInfo, Unit>, Unit> callback;

  /**
   * 构造函数
   *
   * @param callback 外部传入的回调
   */
  public ScopedAnimationController(PositionCallback callback) {
    this.callback = callback;
    // The scope is created once, so every start hands the callback the same object. Stop passes
    // null instead.
    scope = new ConfigApplier(this, 0);
  }

  /**
   * 节点挂载时的回调，将 scope 传入回调。
   */
  @Override
  public void onStart() {
    callback.invoke(scope);
  }

  /**
   * 节点卸载时的回调，向回调传入 null。
   */
  @Override
  public void onStop() {
    callback.invoke(null);
  }

  /**
   * 挂载时交给回调的对象
   */
  public final ConfigApplier scope;
}
