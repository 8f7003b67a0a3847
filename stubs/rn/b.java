// Stand-in for ZXing's DataMatrix Encoder (obfuscated rn.b): encodes from the context's position.
package rn;

public interface b {
    void g(c_2 context);
}
