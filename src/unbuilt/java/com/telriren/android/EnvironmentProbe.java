package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EnvironmentProbe {

    /**
     * Each constant is decoded with its own key where it is used. Decoding it with another key
     * gives different text.
     */
    private static String encodedInputPath = "4c411c0312524208171457521a0b03041b";
    private static String encodedStartMarker = "164756";
    private static String encodedMethodName = "042330";
    private static String encodedEndMarker = "4c266074";


    private static String encodedMatchKey = "053238252c2a";
    private static String encodedNativeResultKey = "0000060d03243a112f210350";
    private static String encodedSeparator = "69";


    private static String encodedInnerClassKey = "01161a171c0a";
   private static String encodedOuterClassKey = "10627f717371696379";
    private static String encodedHandlerClassKey = "0b12141113120c";

    public static JSONObject buildFileEntries() {
        int pathKey = 80;
        JSONObject result = new JSONObject();
        String inputPath = decode(encodedInputPath, pathKey);


        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        FileInputStream fileInput = null;


        try {
            fileInput = new FileInputStream(inputPath);
            byte[] chunk = new byte[4096];
            int bytesRead = 0;
            while ((bytesRead = fileInput.read(chunk)) != -1) {
                buffer.write(chunk, 0, bytesRead);
            }
        } catch (Exception e) {

        } finally {
            // A read failure leaves the buffer empty or partial. Empty content leaves match null,
            // and the method then returns null.
            IoUtils.closeQuietly(fileInput);
            IoUtils.closeQuietly(buffer);
        }


        byte[] bytes = buffer.toByteArray();
        String content = new String(bytes);

        String match = null;


        if (!TextUtils.isEmpty(content)) {

            int start = content.lastIndexOf(decode(encodedStartMarker, 21));
            int end = content.lastIndexOf(decode(encodedEndMarker, 55));
            if (start < 0) {
                return null;
            }
            if (end <= 0) {
                end = content.length();
            }
            // The section starts four characters past the last start marker. When no end marker is
            // found, it runs to the end of the content.
            String section = content.substring(start = start + 4, end);
            try {

                String microTime = section.replaceAll(decode("69", 53), "");
                if (!TextUtils.isEmpty(microTime)) {
                    for (int charIndex = 0; charIndex < microTime.length(); charIndex++) {
                        if (!Character.isDigit(microTime.charAt(charIndex))) {
                            return null;
                        }
                    }
                    // The digits are parsed as an int, so a run too long for an int throws, is
                    // caught, and leaves match null. For example, 12345 becomes 2345 before it is
                    // formatted.
                    match = String.format(Locale.US, decode("161238691316", 25), Integer.parseInt(microTime) - 10000);

                }
            } catch (Exception ignored) {

            }
        }
        if (TextUtils.isEmpty(match)) {
            return null;
        }

        String nativeList = (String) HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(34, new Object[]{0});


        if (TextUtils.isEmpty(nativeList)) {
            return null;
        }
        String[] lines = nativeList.split(decode(encodedSeparator, 65));
        if (lines.length == 0) {
            return null;
        }
        int found = 0;
        for (int index = 0; index < lines.length; index++) {
            if (lines[index].contains(match)) {
                int nameStart = lines[index].lastIndexOf(decode("43", 90));

                // A separator at position 0, or no separator at all, keeps the whole line.
                nameStart = nameStart > 0 ? nameStart + 1 : 0;
                String path = String.format(Locale.US, decode("4c286676762d286676762d6935", 45), lines[index].substring(nameStart));


                File file = new File(path);
                if (file.exists()) {
                    try {
                        result.put(decode(encodedMatchKey, 115), match);
                        // Keys carry the line index so that entries for several matching lines do
                        // not overwrite each other. The match key is rewritten with the same value
                        // each time.
                        result.put(decode("001c1a111f292b1a53", 89) + index, file.getAbsolutePath());
                        result.put(decode("0072747f714745743d", 55) + index + decode("43236a68642a", 33), lines[index]);
                    } catch (JSONException ignored) {
                    }
                    ++found;
                }
            }
        }
        // The result is returned only when at least two matching lines point to existing files.
        // With one or none the method returns null, even though some keys may already be in the
        // result.
        if (found > 1) {
            return result;
        }
        return null;
    }

    // Turns a hex string into bytes and undoes a chained XOR keyed by the given value.
    public static String decode(String value, int offset) {

        try {
            int len = value.length() / 2;

            char[] charArray = value.toCharArray();

            byte[] byteArray = new byte[len];
            for (int i = 0; i < len; i++) {
                byteArray[i] = (byte) ((("0123456789abcdef").indexOf(charArray[i * 2]) << 4) | ("0123456789abcdef").indexOf(charArray[(i * 2) + 1]));
            }
            // The per-call key is offset XOR 78. With offset 80 the key byte is 30, so a constant
            // only reads back correctly with the offset used at its call site.
            byte index = (byte) (offset ^ 78);

            byte tmp = byteArray[0];

            byteArray[0] = (byte) (tmp ^ 99);

            for (int i = 1; i < len; i++) {
                tmp = byteArray[i - 1];
                // Each byte is XORed with the byte before it after that byte has already been
                // decoded, so the loop has to run forward, and changing one input byte changes
                // every byte after it.
                byteArray[i] = (byte) (tmp ^ byteArray[i] ^ index);
            }

            return new String(byteArray, "UTF-8");
        } catch (Exception ignored) {
        }
        // An empty input fails at byteArray[0] and ends up here, so callers get an empty string
        // rather than an exception.
        return new StringBuilder().toString();

    }

    public static String collectEnvironment(android.content.Context context, boolean checkNative) {

        try {
            JSONObject fileEntries = buildFileEntries();

            String nativeResult = (String) HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(25, new Object[]{1});
            JSONObject nativeEntry = new JSONObject();

            JSONObject flagEntry = null;
            // Only a true Boolean is recorded. A false value, any other type, or a thrown error
            // leaves flagEntry null.
            if (checkNative) {
                try {
                    Object flag = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(88, new Object[]{context});
                    if (flag instanceof Boolean) {
                        boolean flagValue = ((Boolean) flag).booleanValue();
                        if (flagValue) {
                            JSONObject flagObject = new JSONObject();
                            flagObject.put(decode("05777d716e4f55635f4475515c6266746d6f73", 54), flagValue);
                            flagEntry = flagObject;
                        }
                    }
                } catch (Throwable e) {
                }
            }


            JSONObject ret
                    = buildReflectionInfo();
            JSONObject symlinkInfo = null;
            // Files and Paths used by buildSymlinkInfo exist only from API 26.
            if (SdkLevel.isAtLeast(26)) {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                symlinkInfo = buildSymlinkInfo(applicationInfo.dataDir);
            }
            nativeEntry.put(decode(encodedNativeResultKey, 69), nativeResult);
            // JSONObject.put with a null value removes the key, so nativeEntry stays empty when
            // the native call returns null. Here it counts only through nativeResult itself.
            if (fileEntries == null && nativeResult == null && flagEntry == null && ret == null && symlinkInfo == null) {
                return null;
            }

            JSONArray entries = new JSONArray();

            if (fileEntries != null && fileEntries.length() != 0) {
                entries.put(fileEntries);
            }
            if (!TextUtils.isEmpty(nativeResult)) {
                entries.put(nativeEntry);
            }
            if (flagEntry != null && flagEntry.length() != 0) {
                entries.put(flagEntry);
            }
            if (ret != null && ret.length() != 0) {
                entries.put(ret);
            }
            if (symlinkInfo != null && symlinkInfo.length() != 0) {
                entries.put(symlinkInfo);
            }
            // Sources that returned empty objects are dropped above, so the array can still be
            // empty even after passing the null check.
            if (entries.length() == 0) {
                return null;
            }
            return entries.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static JSONObject buildReflectionInfo() {
        String encodedTargetClass = "0272776b607b7037267c60783f00477a7476746c667c";

        int lowApiFieldKey = 32;
        Class<?> targetClass = null, pendingNTargetClass = null, DescpriotnClass = null, FileListenerClass = null;
        Method targetMethod = null;
        try {
            int targetClassKey = 51;
            String targetClassName = decode(encodedTargetClass, targetClassKey);

            targetClass = Class.forName(targetClassName);
            targetMethod = targetClass.getDeclaredMethod(decode(encodedMethodName, 111));

        } catch (Throwable e) {
            e.toString();
        }

        if (targetClass == null || targetMethod == null) {
            return null;
        }

        Object pendingNTarget = null;
        // API 26 and above read a different class and field than older levels. Both paths leave
        // pendingNTarget null on failure.
        if (SdkLevel.isAtLeast(26)) {
            try {
                int first = 13;
                String second = decode("024c49555e454e090c52431d2c61545e5c5c5e4e776f4c4c454154", first);
                int fieldKey = 31;
                String fieldName = decode("2a5973464c4e4e4c5c657d5e5e575346706b56585a58404a50", fieldKey);

                pendingNTargetClass = Class.forName(second);
                Field field = pendingNTargetClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                // For a static field the object passed to get is ignored, so passing the class
                // works.
                pendingNTarget = field.get(pendingNTargetClass);
            } catch (Throwable t) {
            }
        } else {
            try {
                int classKey = 15;
                String className = decode("024e4b575c474c0b0e50411f2e63565c5e5e5c4c756d4e4e4743567d6e545c5e52", classKey);
                String fieldName = decode("044d4f6d697a7776", lowApiFieldKey);
                Class<?> pendingNTargetClass1 = Class.forName(className);
                Field field1 = pendingNTargetClass1.getDeclaredField(fieldName);
                field1.setAccessible(true);
                pendingNTarget = field1.get(pendingNTargetClass1);
            } catch (Exception ignored) {

            }
        }
        if (pendingNTarget == null) {
            return null;
        }

        Object FileDescriptor = null;

        try {
            FileDescriptor = targetMethod.invoke(pendingNTarget);
        } catch (Exception ignored) {

        }
        Class<?> ConfingDescriptionClass = FileDescriptor == null ? null : FileDescriptor.getClass();
        if (ConfingDescriptionClass != null) {
            try {
                String methodName = decode("0217342e020f0412", 75);
                Method method1 = ConfingDescriptionClass.getDeclaredMethod(methodName);
                // A null return from the invoke throws NullPointerException, which the Throwable
                // catch absorbs, leaving DescpriotnClass null.
                DescpriotnClass = method1.invoke(FileDescriptor).getClass();
            } catch (Throwable ignored) {
            }
        }

        // The handler class is recorded whenever the returned object is a dynamic Proxy, with no
        // name comparison.
        if (FileDescriptor instanceof Proxy) {
            try {
                InvocationHandler invocationHandler = Proxy.getInvocationHandler(FileDescriptor);
                FileListenerClass = invocationHandler.getClass();
            } catch (Throwable e2) {
            }
        }

        JSONObject result = new JSONObject();

        try {
            String encodedExpectedOuter = "0276736f647f7433366879271e715b6e64666664744d5576767f7b6e2f0e5e786e3f0d5b646e78";
            int outerKey = 55;
            String expectedOuterName = decode(encodedExpectedOuter, outerKey);

            if (ConfingDescriptionClass != null && !expectedOuterName.equals(ConfingDescriptionClass.getName())) {
                result.put(decode(encodedOuterClassKey, 54), ConfingDescriptionClass.getName());
            }
            String encodedExpectedInner = "0232372b203b30777c216051163a373c2a1f1f202a3c";
            int innerKey = 115;
            String expectedInnerName = decode(encodedExpectedInner, innerKey);
            if (DescpriotnClass != null && !expectedInnerName.equals(DescpriotnClass.getName())) {
                result.put(decode(encodedInnerClassKey, 83), DescpriotnClass.getName());
            }
            if (FileListenerClass != null) {
                result.put(decode(encodedHandlerClassKey, 85), FileListenerClass.getName());
            }
        } catch (Exception ignored) {

        }
        // The result is empty rather than null when every class matches its expected name. The
        // caller drops empty objects.
        return result;
    }

    // Creates a file in the data directory and compares the link target of its descriptor with the expected name.
    public static JSONObject buildSymlinkInfo(String dataDir) {
        JSONObject result = new JSONObject();
        String path = "";
        FileOutputStream out = null;
        try {
            String encodedFileName = "177c57477d7a6b";


            String fileName = decode(encodedFileName, 34);
            path = dataDir + File.separator + fileName;
            out = new FileOutputStream(path);
            Field field = out.getFD().getClass().getDeclaredField(decode("07514640414b49544b4d", 30));
            field.setAccessible(true);
            String file = String.format(Locale.US, decode("4c3469766727377d626122226920612a", 37),
                    Integer.valueOf((int) ((Integer) field.get(out.getFD())).intValue()));

            Path readSymbolicLink = Files.readSymbolicLink(Paths.get(file, new String[0]));
            String linkTarget = readSymbolicLink.toString();
            // If the link target has no separator, lastIndexOf gives -1 and substring throws. That
            // lands in the Exception catch, which records the message.
            if (!linkTarget.substring(linkTarget.lastIndexOf(File.separator)).equals(File.separator + fileName)) {
                result.put(decode("051c", 80), decode("25242143533158", 98) + File.separator + fileName + decode("4341334f27", 3) + linkTarget.substring(linkTarget.lastIndexOf(File.separator)));
                finalCloseOutStreamAndDelete(out, path);
                return result;
            }
            // Every fileName occurrence in the target is replaced, not only the last path segment.
            String path2 = linkTarget.replace(fileName, decode("4d47", 9));

            File file2 = new File(path2);
            if (file2.canRead()) {
                result.put(decode("0542", 14), decode("25696c7a", 37));
                finalCloseOutStreamAndDelete(out, path);
                return result;
            }
            // A null return means the link target matched and the sibling path was not readable.
            finalCloseOutStreamAndDelete(out, path);
            return null;

        } catch (Exception e2) {
            try {
                try {
                    result.put(decode("05093031", 69), e2.getMessage());
                } catch (JSONException ignored) {

                }

            } finally {
                finalCloseOutStreamAndDelete(out, path);
            }
        } catch (Throwable t) {
            finalCloseOutStreamAndDelete(out, path);
            throw t;
        }
        return result;
    }

    private static void finalCloseOutStreamAndDelete(FileOutputStream out, String path) {
        try {
            // out is null and path is empty when creating the stream failed or never started. The
            // stream is closed before the file is deleted.
            if (out != null) {
                out.close();
            }
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception ignored) {

        }
    }

}
