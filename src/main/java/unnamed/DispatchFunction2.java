/*
 * Holds one of two argument sets: the context-menu arguments for the two-argument invoke, or a
 * kind code with two captured objects for the one-argument invoke. Each constructor fills only its
 * own set and leaves the other null or zero. By kind, the one-argument invoke releases an observer
 * entry's handle, deletes one question_join row, or shuts down a ManagedService after a failure.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

import java.util.concurrent.CancellationException;

/**
 * Re-invokes contextMenu with the arguments it captured, when recomposition calls it.
 * One function class for three callbacks; kind selects how arg1, arg2 and the invoke argument are
 * cast.
 */
public final class DispatchFunction2 implements Function2, SingleArgFunction {
   public final LayoutNode scope;
   public final ContextMenuColors dispatcher;
   public final Function1 action;
   public final int mode;
   public final int kind;          // 0、1 各一个分支，其他值走最后一个分支
   public final Object arg1, arg2;  // 透传的外捕获对象

   public DispatchFunction2(LayoutNode scope, ContextMenuColors dispatcher, Function1 action, int changed, int mode) {
      this.scope = scope;
      this.dispatcher = dispatcher;
      this.action = action;
      this.mode = mode;
      this.kind = -1;
      this.arg1 = null;
      this.arg2 = null;
   }

   /**
    * changed must be a non-null Integer, or the cast line throws; its value is not used otherwise.
    * contextMenu receives the flags from updateChangedFlags(1) and the stored mode, and Unit is
    * always returned.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      ((Integer)changed).getClass();
      int flags = ComposeUtils.updateChangedFlags(1);
      ContextMenus.contextMenu(this.scope, this.dispatcher, this.action, currentComposer, flags, this.mode);
      return Unit.INSTANCE;
   }

   public DispatchFunction2(int kind, Object arg1, Object arg2) {
      this.scope = null;
      this.dispatcher = null;
      this.action = null;
      this.mode = 0;
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }
   @Override
   public Object invoke(Object arg) {
      switch (kind) {
         case 0:
            ObserverHost.Entry state = (ObserverHost.Entry) arg1;
            ObserverHost owner = (ObserverHost) arg2;
            DisposeScope reg = (DisposeScope) arg;
            // Disposes the entry's handle, then completes the owner's pending signal with Unit;
            // both fields are nulled afterwards, so a repeat call finds nothing to dispose or
            // complete.
            HandleRegistry.Handle ref = state . handle;
            if (ref != null) {
               ref.dispose();
            }
            state.handle = null;
            CompletionSignal aboutToDestroy = owner.pendingSignal;
            if (aboutToDestroy != null) {
               aboutToDestroy.complete(UnitValue.INSTANCE);
            }
            owner.pendingSignal = null;
            return UnitValue.INSTANCE;
         case 1:
            String userId = (String) arg1;
            String qId = (String) arg2;
            SqlDatabase _connection = (SqlDatabase) arg;
            // Parameter indexes start at 1 and follow the placeholder order, userId first and qId
            // second; the count comes back boxed as an Integer.
            String _sql = "DELETE FROM question_join WHERE user_id = ? AND q_id = ?";
            // 预编译删除语句，执行后读取受影响的行数
            SqlStatement _stmt = _connection.prepare(_sql);
            try {
               int _argIndex = 1;
               _stmt.bindText(_argIndex, userId);
               _argIndex = 2;
               _stmt.bindText(_argIndex, qId);
               _stmt.step();
               // totalChangedRows
               int __result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
               return Integer.valueOf(__result);
            } finally {
               _stmt.close();
            }
         default:
            ManagedService service = (ManagedService) arg1;
            Throwable startError = (Throwable) arg2;
            Throwable error = (Throwable) arg;
            // Holding service.lock, the failure field and the state change are set together.
            // startError gains error only if both exist and error is not a CancellationException:
            // an IOException raised while stopping after a failed start is attached, a
            // cancellation is not. failure is set to startError even when that is null.
            synchronized (service.lock) {
               if (startError != null && error != null && !(error instanceof CancellationException)) {
                  ExpertSoapReportColumns.addSuppressed(startError, error);
               }
               service.failure = startError;
               service.state.updateState(null, ManagedService.State . ShutDown);
               return UnitValue.INSTANCE;
            }
      }
   }
}
