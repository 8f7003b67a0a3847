// Stand-in for AndroidX ViewCompat.performReceiveContent (renamed receivecontent.ViewContentReceiver): a text view takes the clip's text; what it cannot take comes back.
package receivecontent;

import android.content.ClipData;
import android.view.View;
import android.widget.TextView;

public final class ViewContentReceiver {
    private ViewContentReceiver() {}

    public static ContentPayloadBuilder.Payload performReceiveContent(View view, ContentPayloadBuilder.Payload payload) {
        if (!(view instanceof TextView) || payload.clip == null) {
            return payload;
        }
        TextView text = (TextView) view;
        ClipData clip = payload.clip;
        boolean took = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(view.getContext());
            if (item != null && item.length() > 0) {
                text.append(item);
                took = true;
            }
        }
        return took ? null : payload;
    }
}
