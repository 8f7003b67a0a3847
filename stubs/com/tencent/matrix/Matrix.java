// Stand-in for Tencent Matrix's entry point (com.tencent.matrix.Matrix): keeps the application it was started with.
package com.tencent.matrix;

import android.app.Application;

/**
 * This stub's Builder takes only the application. Matrix's Builder also accepts plugins and a
 * plugin listener, and this stub's Matrix holds neither.
 */
public class Matrix {
    private static volatile Matrix sInstance;

    private final Application application;

    private Matrix(Application application) {
        this.application = application;
    }

    public static Matrix init(Matrix matrix) {
        if (sInstance == null) {
            sInstance = matrix;
        }
        return sInstance;
    }

    public static Matrix with() {
        if (sInstance == null) {
            throw new RuntimeException("you must init Matrix sdk first");
        }
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public Matrix build() {
            return new Matrix(application);
        }
    }
}
