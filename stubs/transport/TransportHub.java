// Stand-in for Google Datatransport's TransportRuntime (renamed transport.TransportHub): initialize once with a context, then make transports; events stay in memory.
package transport;

import android.content.Context;
import destinations.Destinations;
import dispatch.DispatchClient;
import encodings.EncodingName;

public final class TransportHub {
    private static volatile TransportHub instance;

    public final Context context;

    private TransportHub(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportHub.class) {
                if (instance == null) {
                    instance = new TransportHub(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
    }

    public static TransportHub getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public Factory newFactory(Destinations destination) {
        return new Factory(destination);
    }

    /** TransportFactory: a transport per name and encoding. */
    public static final class Factory {
        public final Destinations destination;

        Factory(Destinations destination) {
            this.destination = destination;
        }

        /**
         * The name and transformer are ignored, and a bare DispatchClient comes back, unlike
         * Datatransport, whose TransportFactory returns a transport bound to that name, encoding
         * and transformer.
         */
        public DispatchClient getTransport(String name, EncodingName encoding, Object transformer) {
            if (!"proto".equals(encoding.name) && !"json".equals(encoding.name)) {
                throw new IllegalArgumentException("Encoding " + encoding.name + " is not supported");
            }
            return new DispatchClient();
        }
    }
}
