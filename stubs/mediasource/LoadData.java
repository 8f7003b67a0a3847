// Stand-in for media3's MediaLoadData (renamed mediasource.LoadData).
package mediasource;

public class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
