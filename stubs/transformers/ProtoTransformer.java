// Stand-in for Play Billing's proto-to-bytes transformer (renamed transformers.ProtoTransformer).
package transformers;

public final class ProtoTransformer {
}
