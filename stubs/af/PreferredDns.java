// Stand-in for a shrunk OkHttp Dns (obfuscated af): system lookup with IPv4 addresses first.
package af;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public final class PreferredDns implements Dns {
    public final String name;
    public final int kind;

    public PreferredDns(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> all = Dns.SYSTEM.lookup(hostname);
        List<InetAddress> out = new ArrayList<>();
        for (InetAddress a : all) if (a instanceof Inet4Address) out.add(a);
        for (InetAddress a : all) if (!(a instanceof Inet4Address)) out.add(a);
        return out;
    }
}
