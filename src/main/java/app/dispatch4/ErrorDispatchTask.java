/*
 * Kotlin Function0 that, when invoked, wraps its error in an ErrorCallbackTask and hands it to the
 * hub's executor, so the callback runs wherever that executor runs it, not inside invoke.
 */
package app.dispatch4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.errors.ErrorResult;

public final class ErrorDispatchTask implements Function0 {
   public final ErrorResult error;
   public final CallbackHub hub;
   public final int mode;

   public ErrorDispatchTask(CallbackHub hub, ErrorResult error, int mode) {
      this.mode = mode;
      this.hub = hub;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      CallbackHub target;
      ErrorCallbackTask task;
      // Mode 0 becomes callback mode 2 and every other mode becomes 1; ErrorCallbackTask treats
      // both alike.
      switch(this.mode) {
         case 0:
            target = this.hub;
            task = new ErrorCallbackTask(target, this.error, 2);
            target.getExecutor().execute(task);
            break;
         default:
            target = this.hub;
            task = new ErrorCallbackTask(target, this.error, 1);
            target.getExecutor().execute(task);
      }

      // Unit is returned right after scheduling; the callback has not necessarily run yet.
      return Unit.INSTANCE;
   }
}
