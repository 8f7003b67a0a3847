// Stand-in for Sentry's tape FileObjectQueue (obfuscated tape.e_2): a queue over a QueueFile with the converter of its entries.
package io.sentry.cache.tape;

public class e_2 extends f<Object> {
    public final i_2 queueFile;
    public final Object converter;

    public e_2(i_2 queueFile, Object converter) {
        this.queueFile = queueFile;
        this.converter = converter;
    }
}
