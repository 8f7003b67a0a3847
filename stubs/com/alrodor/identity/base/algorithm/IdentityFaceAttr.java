// Stand-in for the identity SDK's native face attributes (com.alrodor.identity.base.algorithm.IdentityFaceAttr): the face quality score the native core reports.
package com.alrodor.identity.base.algorithm;

public class IdentityFaceAttr {
    public float quality;
}
