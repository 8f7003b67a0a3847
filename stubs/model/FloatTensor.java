// Stand-in for the Facebook SDK's MTensor (renamed model.FloatTensor): a float tensor of a shape.
package model;

public final class FloatTensor {
    public final int[] shape;
    public final float[] data;

    public FloatTensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dim : shape) {
            size *= dim;
        }
        this.data = new float[size];
    }
}
