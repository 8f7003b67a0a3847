// Stand-in for the Facebook SDK's IReceiverService AIDL interface (renamed remote.Builder).
package remote;

import android.os.IInterface;

public interface Builder extends IInterface {
}
