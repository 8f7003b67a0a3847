// Stand-in for Datatransport's Uploader (renamed work.UploadBatch): its event store and its attempt log.
package work;

public class UploadBatch {
    public final Object eventStore;
    public final Object uploader;

    public UploadBatch(Object eventStore, Object uploader) {
        this.eventStore = eventStore;
        this.uploader = uploader;
    }
}
