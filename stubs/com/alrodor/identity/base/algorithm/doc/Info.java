// Stand-in for the native document core result (com.alrodor.identity.base.algorithm.doc.Info): the chosen frame and its attributes.
package com.alrodor.identity.base.algorithm.doc;

public class Info {
    public Frame frame;
    public Attr attr;
}
