package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reports a decimal string. 1 or 0 comes from the probe, -1 means no service binder, -2 an
 * out-of-range field value, -3 any other failure, and -4 an unhandled transaction.
 */
public final class BinderVersionProbe extends AbstractDataProvider implements TokenProvider {

    public BinderVersionProbe(Context context) {
        super(context);
    }

    @Override
    public final String getToken() {
        return decode("242e25", 66);
    }

    @Override
    public final Object get() {
        Context context = this.context;
        int result;
        try {
            Class<?> clazz = Class.forName(decode("2c76736f647f7433347578636872632327643a1e60487b71737f7b515576767f7b6e2f0e5e786e", 26));
            result = probeClass(clazz, context);
        } catch (Throwable t) {
            result = -3;
        }
        return Integer.toString(result);
    }

    /**
     * A static int field on the class picks the path. If the field is absent, version stays 0 and
     * the reflective path runs. A value in 1..1000 becomes the transaction code.
     */
    public static int probeClass(Class<?> clazz, Context context) {
        try {
            int version = 0;
            try {
                final Field field = clazz.getDeclaredField(decode("1953465a4847574248535444634f607a4e54526378554e",54));
                field.setAccessible(true);
                version = field.getInt(null);
                // Only 1..1000 (0x3E8) are accepted. A field that exists but holds 0 also becomes
                // -2. Only a missing field leaves 0.
                if (version < 0x01 || version > 0x3E8) {
                    version = -2;
                }
            } catch (NoSuchFieldException ignored) {
            }
            if (version == -2) return -2;

            Method getService = Class.forName(decode("2c080d111a010a4d461b5a7a311003180d012f2b0808010510",100))
                    .getDeclaredMethod(decode("2a0f1c2a3b1a0912070b",110), String.class);
            IBinder binder;
            try {
                binder = (IBinder) getService.invoke(null, decode("3d63707a787470",17));
            } catch (InvocationTargetException ignored) {
                // An exception thrown inside the service lookup counts as no service, the same as
                // a null binder.
                return -1;
            }
            if (binder == null) return -1;
            if (version == 0) {
                return probeBinder(clazz, binder, context);
            }
            return transactProbe(binder, version);
        } catch (Throwable t) {
            return -3;
        }
    }

    public static int probeBinder(Class<?> clazz, IBinder binder, Context context)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // On BAKLAVA and later, this path runs only for apps targeting below BAKLAVA. A null
        // context or ApplicationInfo also gives -3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) {
            if (context == null) return -3;
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null || appInfo.targetSdkVersion >= Build.VERSION_CODES.BAKLAVA) {
                return -3;
            }
        }
        // Converts the binder through a static method that takes an IBinder. A null interface
        // gives -3.
        final Object ia = clazz.getDeclaredMethod(decode("2c4f677a474c4a495a5f5b",62), IBinder.class).invoke(null, binder);
        if (ia == null) return -3;
        return (boolean) Class.forName(decode("2c4d48545f444f080f4e4358534958181c5f01255b73404a4844406a6e4d4d444055",33)).getDeclaredMethod(decode("24210e14203a3c0d163b20",88)).invoke(ia) ? 1 : 0;
    }

    public static int transactProbe(IBinder binder, int version) throws RemoteException {
        Parcel reply = null;
        Parcel data = null;
        // Pooled parcels are recycled on every exit, including the -4 return and thrown
        // exceptions.
        try {
            reply = Parcel.obtain();
            data = Parcel.obtain();
            data.writeInterfaceToken(decode("2c595c404b505b1c1b5a574c475d4c0c084b15314f67545e5c50547e7a5959505441", 53));
            final boolean transacted = binder.transact(version, data, reply, 0);
            if (!transacted) return -4;
            // The reply starts with the remote exception header, so it must be read before the
            // int. A remote exception is rethrown here.
            reply.readException();
            final int result = reply.readInt();
            return result != 0 ? 1 : 0;
        } finally {
            if (data != null) data.recycle();
            if (reply != null) reply.recycle();
        }
    }

    /**
     * Chain key is seed ^ 0x63 and the first byte is XORed with 0x4D; seed 66 (0x42) gives key
     * 0x21. A non-hex character yields a wrong byte rather than an exception.
     */
    public static String decode(String input, int seed) {
        try {
            int len = input.length() / 2;
            byte[] buf = new byte[len];
            char[] chars = input.toCharArray();
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte xorKey = (byte) (seed ^ 0x63);
            buf[0] ^= 0x4D;
            for (int i = 1; i < buf.length; i++) {
                buf[i] ^= buf[i - 1] ^ xorKey;
            }
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
