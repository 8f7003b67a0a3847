// Stand-in for media3's MediaChunkIterator (obfuscated hy.h_2): chunk start c, chunk end e, next.
package hy;

public interface h_2 {
    long c();

    long e();

    boolean next();
}
