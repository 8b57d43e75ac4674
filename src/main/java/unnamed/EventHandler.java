/*
 * A single composable callback that receives an event and a composer.
 */
package unnamed;

// 事件处理器
public interface EventHandler {
   @ComposableFunction
   void handleEvent(EventData event, UiComposer composer);
}
