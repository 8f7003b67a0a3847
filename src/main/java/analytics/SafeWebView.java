/*
 * WebView whose window-focus callback swallows a NullPointerException thrown by the superclass, so
 * a focus change that fails this way does not propagate.
 */
package analytics;

import android.content.Context;
import android.webkit.WebView;

public final class SafeWebView extends WebView
{
  public SafeWebView(Context context)
  {
	super(context);
  }
  
  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus)
  {
	try
	{
	  super.onWindowFocusChanged(hasWindowFocus);
	}
	catch (NullPointerException localNullPointerException) {}
  }
}
