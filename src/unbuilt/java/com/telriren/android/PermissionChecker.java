package com.telriren.android;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class PermissionChecker {
	/**
	 * Order matters: isRestricted stops at the first entry that matches.
	 */
	public static final String[] PERMISSIONS = {
			decode("7d7a743539797c606b707b3c28636169726c766c7077361f74677d60716b71637b767f776d68677675",
					102),
			decode("7d17195846091705"
					+ "1d0012525414110d06"
					+ "1d1651450e0c041f01"
					+ "1b011d1a5b72190a10"
					+ "050a1b14081e011c",
					11)
	};

	// Decodes a hex string with a rolling XOR derived from the key.
	public static String decode(String hex, int key) {
		try {
			int len = hex.length() / 2;
			char[] hexChars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				int hi = "0123456789abcdef"
						.indexOf(hexChars[i * 2]) << 4;
				int lo = "0123456789abcdef"
						.indexOf(hexChars[i * 2 + 1]);
				data[i] = (byte) (hi | lo);
			}

			// Same scheme as HttpLogger.decode but with other constants (key^0x10, first byte
			// ^0x1e), so encoded strings do not carry over between the two.
			byte keyByte = (byte) (key ^ 0x10);
			byte current = (byte) (data[0] ^ 0x1e);
			data[0] = current;
			for (int i = 1; i < len; i++) {
				current = (byte) (current ^ data[i] ^ keyByte);
				data[i] = current;
			}
			return new String(data, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Most lookup failures return true; only a matched permission or the vendor branch can give
	 * false.
	 */
	public static boolean isRestricted(Context context) {
		String restricted = null;
		PermissionInfo targetInfo = null;

		for (String permission : PERMISSIONS) {
			try {
				PermissionInfo info = context
						.getPackageManager().getPermissionInfo(permission,
								0);
				if (decode("7d242a6b672722"
						+ "3e352e256276"
								+ "3d3f372c3228"
								+ "322e2968412a"
								+ "39233e2f352f"
								+ "3d252821293336"
								+ "39282b",
						56)
						.equals(permission)) {
					// Kept even when it does not match, for the system-app fallback below.
					targetInfo = info;
				}
				if (info != null && isMatchingPermission(info, permission)) {
					restricted = permission;
					break;
				}
			} catch (PackageManager.NameNotFoundException ignored) {
			} catch (RuntimeException ignored) {
			}
		}

		// Fallback applies only when nothing matched and the remembered package is a system or
		// updated system app with the setting equal to 1.
		if (restricted == null && targetInfo != null && targetInfo.packageName != null) {
			try {
				ApplicationInfo appInfo = context
						.getPackageManager().getApplicationInfo(targetInfo.packageName, 0);
				if (appInfo != null
						&& (appInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
						| ApplicationInfo.FLAG_SYSTEM)) != 0
						&& Settings.Secure
						.getInt(context
										.getContentResolver(),
								decode("714042787c4d574d5f474a434b71745b4a4966674d5150574e4270655f5d554e504a504c4b7b704145494443",
										90),
								0) == 1) {
					restricted = decode("7d2729686424213d362d2661753e3c342f312b312d2a6b42293a203d2c362c3e262b222a30353a2b28",
							59);
				}
			} catch (PackageManager.NameNotFoundException ignored) {
			} catch (RuntimeException ignored) {
			}
		}

		if (restricted != null) {
			// Checked against this process's own pid and uid.
			return context.checkPermission(restricted, android.os.Process.myPid(),
					android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
		}

		String manufacturer = Build.MANUFACTURER == null ? ""
				: Build.MANUFACTURER.trim().toLowerCase(Locale.US);
		String brand = Build.BRAND == null ? ""
				: Build.BRAND.trim().toLowerCase(Locale.US);
		// On these builds from API 30, only the per-package setting decides: 4 or 6 give true;
		// anything else, including a missing value (-1), gives false.
		if ((StringDecoder.decode("322b2f302c", 18).equals(manufacturer)
				|| StringDecoder.decode("3216120d11", 47).equals(brand)
				|| StringDecoder.decode("32646572", 90).equals(brand))
				&& Build.VERSION.SDK_INT >= 30) {
			try {
				int permissionMode = Settings.Secure.getInt(
						context.getContentResolver(),
						context.getPackageName() + decode("410a25155039", 42),
				-1);
				if (permissionMode == 4 || permissionMode == 6) {
					return true;
				}
			} catch (RuntimeException ignored) {
			}
			return false;
		}

		try {
			AppOpsManager.class
					.getDeclaredField(decode("517363746e7d677a6b716b79616c656d77727d6c6f",
							124));
		} catch (Throwable ignored) {
			return true;
		}

		try {
			Class<?> reflectedClass = Class.forName(decode("7f5b5e424952591e154809297e5e53455c6976494b414352495842",
					68));
			String rawValue = String.valueOf(
					reflectedClass.getMethod(decode("797f6c", 109),
							String.class, String.class)
							.invoke(null, decode("6c623e3c7b636338326878",
									111), ""));
			boolean enabled = Boolean.parseBoolean(String.valueOf(
					reflectedClass.getMethod(
							decode("797b"
											+ "684f"
											+ "54797a"
											+ "707d76",
									105),
							String.class, boolean.class)
							.invoke(
									null,
									decode("6e3c3e2833332e73742323746a2d35351f19362d342d2d3a323c342f28",
											57),
									!decode("2f", 39).equals(rawValue))));
			if (!enabled) {
				return true;
			}
		} catch (Throwable ignored) {
		}

		AppOpsManager appOps = (AppOpsManager) context
				.getSystemService(decode("7f0a1b"
						+ "040418",
						11));
		if (appOps == null) {
			return true;
		}

		try {
			Method opMethod = AppOpsManager.class.getMethod(
					decode("7d20262d230f14150a1017313633",
							59),
					int.class, int.class, String.class);
			// Used only if the field lookup below fails.
			int op = 10022;
			try {
				Field field = AppOpsManager.class
						.getDeclaredField(decode("5139293e24372d30213b21332b262f273d38372625",
								54));
				field.setAccessible(true);
				op = field.getInt(null);
			} catch (Throwable ignored) {
			}
			Object code = opMethod.invoke(appOps, op,
					context.getApplicationInfo().uid,
					context.getPackageName());
			// A non-Integer result counts as -1, which returns true just like MODE_ALLOWED.
			int modeResult = code instanceof Integer ? (Integer) code : -1;
			return modeResult == -1 || modeResult == AppOpsManager.MODE_ALLOWED;
		} catch (Throwable ignored) {
			return true;
		}
	}

	public static boolean isMatchingPermission(PermissionInfo info,
			String permission) {
		// A dangerous base level always matches; otherwise only one fixed permission and package
		// pair does.
		if ((info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
			return true;
		}
		return decode("7d434d0c0040455952494205115a58504b554f55494e0f264d5e44594852485a424f464e54515e4f4c",
				95).equals(permission)
				&& decode("7d7c7233327e773b2d667666776b6d7d2733746c6c",
				96).equals(info.packageName);
	}
}
