// Stand-in for Sentry's tape EmptyObjectQueue (obfuscated tape.b): the in-memory queue used when there is no cache folder.
package io.sentry.cache.tape;

public class b extends f<Object> {
}
