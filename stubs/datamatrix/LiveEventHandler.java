// Stand-in for ZXing's DataMatrix SymbolInfo under its obfuscated name (datamatrix.LiveEventHandler): the smallest symbol for a codeword count, from ZXing's table.
package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public final class LiveEventHandler {
    public final SymbolInfo info;
    public final int dataCapacity;

    private LiveEventHandler(SymbolInfo info) {
        this.info = info;
        this.dataCapacity = info.getDataCapacity();
    }

    public static LiveEventHandler lookup(int dataCodewords, SymbolShape shape) {
        return new LiveEventHandler(SymbolInfo.lookup(dataCodewords, SymbolShapeHint.valueOf(shape.name())));
    }
}
