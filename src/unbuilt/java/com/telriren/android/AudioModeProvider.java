/*
 * Reports the current AudioManager mode as its data value under the single code held in codes. The
 * service name passed to getSystemService is decoded at call time by getServiceName, which uses
 * the same hex and chained XOR scheme as AsyncExecutors.decodeString but with fixed constants.
 */
package com.telriren.android;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音频模式信息提供器
 */
public final class AudioModeProvider extends AbstractDataProvider {
	/**
	 * This is the only code this provider answers for, and getCodes returns this same array
	 * instance.
	 */
	public final int[] codes = new int[]{228};

	public AudioModeProvider(Context context) {
		super(context);
	}

	/**
	 * 解码系统服务名
	 */
	public static String getServiceName() {
		try {
			String cipherBlock = "5765607c77";
			int byteLength = cipherBlock.length() / 2;
			char[] charBlocks = cipherBlock.toCharArray();
			byte[] plainBytes = new byte[byteLength];
			for (int i = 0; i < byteLength; ++i) {
				plainBytes[i] = (byte) (("0123456789abcdef".indexOf(charBlocks[i * 2]) << 4) | ("0123456789abcdef".indexOf(charBlocks[i * 2 + 1])));
			}
			byte seedByte = (byte) 113;
			// Here the first byte is unmasked with 0x36 and the later bytes with a fixed 113,
			// instead of a key derived from a seed argument.
			byte currentByte = (byte) (0x36 ^ plainBytes[0]);
			plainBytes[0] = currentByte;
			for (int i = 1; i < byteLength; ++i) {
				currentByte = (byte) ((currentByte ^ plainBytes[i] ^ seedByte));
				plainBytes[i] = currentByte;
			}
			return new String(plainBytes, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}


	@Override
	public final Object get() {
		String serviceName = getServiceName();
		AudioManager audioManager = (AudioManager) this.context.getSystemService(serviceName);
		// The int mode is autoboxed to an Integer to fit the Object return type.
		return audioManager.getMode();
	}

	@Override
	public final int[] getCodes() {
		return this.codes;
	}
}
