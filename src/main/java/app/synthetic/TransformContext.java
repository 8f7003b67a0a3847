package app.synthetic;

/** What a ResultTransformer is given besides the payload. */
public interface TransformContext {
}
