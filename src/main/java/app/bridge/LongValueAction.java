/*
 * Function1 that applies a captured long to its argument: kind 0 passes it with
 * StoreManager.valueKey to the z3.b target's e and returns null, while any other kind returns the
 * registrar helper's result.
 */
package app.bridge;

import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar$1;

import kotlin.jvm.functions.Function1;

public final class LongValueAction implements Function1 {
   public final int kind;
   public final long value;

   public LongValueAction(long value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke(Object target) {
      switch (this.kind) {
         case 0:
            ((z3.b)target).e(StoreManager.valueKey, this.value);
            return null;
         default:
            return AndroidWebkitLibraryPigeonProxyApiRegistrar$1.a(this.value, (iw.m_2)target);
      }
   }
}
