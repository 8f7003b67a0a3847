// Stand-in for the shrunk library's ranked value (p5): its weight and index.
package p5;

public class RankedValue {
    public float weight;
    public int index;
}
