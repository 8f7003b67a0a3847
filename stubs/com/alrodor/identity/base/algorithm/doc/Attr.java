// Stand-in for the native document core attributes (com.alrodor.identity.base.algorithm.doc.Attr): the card corner points.
package com.alrodor.identity.base.algorithm.doc;

public class Attr {
    public float[] points;
}
