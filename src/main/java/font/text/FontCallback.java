/*
 * Font callback that, unless dirty is set, calls j with a typeface on the holder's target and
 * calls h(false) on the target when j returns true.
 */
package font.text;

import android.graphics.Typeface;

import app.ui.StatDispatcher;
import yh.ResultKt;

public final class FontCallback extends ResultKt
{
  /**
   * Once true, both callbacks return without touching the target.
   */
  public boolean dirty;
  public final Typeface typeface;
  public final StatDispatcher holder;
  
  public FontCallback(StatDispatcher holder, Typeface typeface) {  
    this.typeface = typeface;
    this.holder = holder;
  }

  @Override
  public final void onFontFailed(int resultCode)
  { 
    // On failure there is no loaded typeface, so the typeface given at construction is passed to j
    // instead.
    if (!dirty) {   
	    com.google.android.material.internal.b localB = (com.google.android.material.internal.b)holder.target;
	    if (localB.j(typeface)) {
	      localB.h(false);
	    }
	  }
  }
    
  @Override
  public final void onFontLoaded(Typeface typeface, boolean fromCache)
  {
    if (!dirty) { 
	    com.google.android.material.internal.b localB = (com.google.android.material.internal.b)holder.target;
	    if (localB.j(typeface)) {
	      localB.h(false);
	    }
	}
  }
}
