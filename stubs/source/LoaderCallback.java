// Stand-in for media3's SequenceableLoader.Callback (renamed source.LoaderCallback): a loader asks to continue loading.
package source;

public interface LoaderCallback {
    void onAttach(ChunkLoader loader);
}
