// Stand-in for media3's SequenceableLoader (renamed source.ChunkLoader).
package source;

public interface ChunkLoader {
}
