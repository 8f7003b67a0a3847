// Stand-in for the native document core's delegate interface (com.alrodor.identity.base.algorithm.doc.IDocDelegate): what the native detector calls back and is fed frames through.
package com.alrodor.identity.base.algorithm.doc;

public interface IDocDelegate {
    void handleEvent(int code, String message);

    void handleFinish(int code, Info info);

    void handleUpdate(State state, Attr attr);

    void preProcess();

    boolean processImage(Frame frame);
}
