// Stand-in for Sentry's propagation-context callback (obfuscated io.sentry.h3_2): g is given a fresh context.
package io.sentry;

public interface h3_2 {
    void g(uploader.UploadWorker context);
}
