// Stand-in for the identity SDK's native face attributes (com.alrodor.identity.base.algorithm.IdentityFaceAttr): the face attributes the native core reports with a quality event.
package com.alrodor.identity.base.algorithm;

public class IdentityFaceAttr {
}
