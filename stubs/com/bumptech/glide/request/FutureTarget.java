// Stand-in for Glide's FutureTarget (an AAR): the result of submit().
package com.bumptech.glide.request;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public interface FutureTarget<R> {
    R get() throws ExecutionException, InterruptedException;

    R get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException;
}
