// Stand-in for androidx.activity.result.IntentSenderRequest (AndroidX activity): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.activity.result;

public class IntentSenderRequest {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(0);

    public final android.content.IntentSender intentSender;
    public final android.content.Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(android.content.IntentSender intentSender, android.content.Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }
}
