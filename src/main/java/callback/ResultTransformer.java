/*
 * Declares a conversion of a payload, given a TransformContext, into another object.
 */
package callback;

import app.synthetic.TransformContext;

public interface ResultTransformer {
    Object transform(Object payload, TransformContext context);
}
