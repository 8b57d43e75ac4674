/*
 * Continuation that stores the resumed result and calls this$0.D again with itself, marking the
 * resume by setting the top bit of label.
 */
package unnamed;

@ts1(
    c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine",
    f = "SuspendingPointerInputFilter.kt",
    l = 860,
    m = "withTimeoutOrNull",
    v = 1
)
public final class PointerEventTimeoutContinuation<T> extends oh1 {

  /// mask continuation:  int label |= 0x80000000

  public Object result;
  public int label;
  public final il7.a<Object> this$0;

  public PointerEventTimeoutContinuation(il7.a $receiver, oh1 $completion) {
    super($completion);
    this.this$0 = $receiver;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // The result is saved before D runs, since D receives this continuation and reads its state
    // from it.
    result = $result;
    label |= Integer.MIN_VALUE;
    return this.this$0.D(0L, null, this);
  }
}
