// Stand-in for the native document core configuration (com.alrodor.identity.base.algorithm.doc.Config): the bean the algorithm config JSON is parsed into.
package com.alrodor.identity.base.algorithm.doc;

public class Config {
    public String cardType;
    public float threshold;

    @Override
    public String toString() {
        return "Config{cardType=" + cardType + ", threshold=" + threshold + "}";
    }
}
