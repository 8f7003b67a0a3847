/*
 * Runnable that passes its stored ErrorResult to the callback obtained from the hub's getCallback
 * when run.
 */
package app.dispatch4;

import app.errors.ErrorResult;

public final class ErrorCallbackTask implements Runnable {
   public final ErrorResult error;
   public final CallbackHub hub;
   public final int mode;

   public ErrorCallbackTask(CallbackHub hub, ErrorResult error, int mode) {
      this.mode = mode;
      this.hub = hub;
      this.error = error;
   }

   @Override
   public final void run() {
      // All three branches make the same onError call with the same error, so the outcome does not
      // depend on mode.
      switch(this.mode) {
         case 0:
            ErrorResult error = this.error;
            this.hub.getCallback().onError(error);
            break;
         case 1:
            ErrorResult error_ = this.error;
            this.hub.getCallback().onError(error_);
            break;
         default:
            ErrorResult error__ = this.error;
            this.hub.getCallback().onError(error__);
      }

   }
}
