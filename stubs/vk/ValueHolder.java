// Stand-in for Tink's EngineWrapper interface (obfuscated vk): an engine for an algorithm.
package vk;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface ValueHolder {
    Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
