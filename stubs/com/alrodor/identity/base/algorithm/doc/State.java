// Stand-in for the native document core state (com.alrodor.identity.base.algorithm.doc.State): the detector's state code.
package com.alrodor.identity.base.algorithm.doc;

public class State {
    public int code;

    @Override
    public String toString() {
        return "State{code=" + code + "}";
    }
}
