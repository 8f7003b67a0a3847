// Stand-in for the Sud game SDK's report HTTP service (obfuscated SDK internals): the token set once the SDK is initialised, and the events it has sent (no server).
package http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpService {
    public String token;
    public final List<String> sent = Collections.synchronizedList(new ArrayList<>());
}
