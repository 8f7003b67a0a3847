/*
 * Loads a named native library, first through the system linker and, if that fails, from a copy
 * placed in an app-private directory by ResourceExtractor. Names already recorded in
 * loadedLibraries are skipped, and each successful load records its name. Failures at each stage
 * are logged to ExceptionLogger under a LoadErrors tag, and a stage's tag is removed from
 * ExceptionLogger.failures once a later stage succeeds. The extract method is called before every
 * copy step, so only the file for the current name and ABI stays in the directory.
 */
package com.telriren.android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeLibraryLoader {
   public final LibraryUtils libraryUtils;
   /**
    * Holds the names loaded by this instance. It is checked first in load, so a repeated call for
    * the same name does nothing. A name whose loading failed is not added, so the next call tries
    * again.
    */
   public final HashSet loadedLibraries;
   public final ResourceExtractor resourceExtractor;

   public NativeLibraryLoader() {
      LibraryUtils utils = new LibraryUtils();
      ResourceExtractor extractor = new ResourceExtractor();
      HashSet libraries = new HashSet();
      this.loadedLibraries = libraries;
      this.libraryUtils = utils;
      this.resourceExtractor = extractor;
   }

   // Decodes a hex-encoded, XOR-chained string.
   public static String decode(String src, int key) {
      try {
         int lens = src.length() / 2;
         byte[] bArray = new byte[lens];
         char[] charArrays = src.toCharArray();
         for (int i = 0; i < lens; i++) {
            byte value = (byte) (("0123456789abcdef".indexOf(charArrays[i * 2]) << 4) | "0123456789abcdef".indexOf(charArrays[i * 2 + 1]));
            bArray[i] = value;
         }
         key ^= 0x3b;
         byte previous = (byte) (bArray[0] ^ 0x7b);
         bArray[0] = previous;
         for (int i = 1; i < lens; i++) {
            bArray[i] = (byte) (bArray[i] ^ (previous ^ key));
            previous = bArray[i];
         }
         String decoded = new String(bArray, "UTF-8");
         return decoded;
      } catch (Exception e) {
      }
      return "";
   }

   // Loads the library from the system path; on failure, extracts it into the app's private directory and loads it from there.
   public final void load(Context context, String name, String abi) {
      if (!this.loadedLibraries.contains(name)) {
         try {
            System.loadLibrary(name);
            this.loadedLibraries.add(name);
            return;
         } catch (Throwable loadError) {
            LoadErrors loadFailed = LoadErrors.LOAD_FAILED;
            ExceptionLogger.log(loadFailed, loadError.getLocalizedMessage());
            Log.getStackTraceString(loadError);
            // The fallback needs the context to find the private directory, so with a null context
            // the method logs and throws IllegalArgumentException instead of trying the copy.
            if (context == null) {
               ExceptionLogger.log(loadFailed, decode("3c5968647c39347b766d666a7b233e6d24396c6e77", 0x4c));
               throw new IllegalArgumentException(decode("3c43727e66232e616c777c70613924773e2376746d", 0x56));
            }
            String soName = this.libraryUtils.getSoName(name);
            // The copy is named soName alone, or soName plus a separator and the ABI when one is
            // given, so each ABI gets its own file in the same directory.
            File libraryFile = abi != null && abi.length() != 0
                  ? new File(context.getDir(decode("170f01", 0x31), 0),
                        StringBuilderFactory.create(soName).append(decode("55", 0x23)).append(abi).toString())
                  : new File(context.getDir(decode("170f01", 0x31), 0), soName);
            try {
               // Extraction runs only when no copy exists yet, passing the full getAbis list to
               // the extractor; an existing file is loaded as it is.
               if (!libraryFile.exists()) {
                  this.extract(context, name, abi);
                  this.resourceExtractor.extract(context, this.libraryUtils.getAbis(), this.libraryUtils.getSoName(name), libraryFile);
               }
               String path = libraryFile.getAbsolutePath();
               // The file's existence is checked after extraction, and a missing file becomes an
               // UnsatisfiedLinkError that falls into the handler below.
               if (!new File(path).exists()) {
                  throw new UnsatisfiedLinkError(LibraryUtils.decode("60311f56521b111d515a150f405109050e1313", 88));
               }
               System.load(path);
               this.loadedLibraries.add(name);
               // Success here clears only the LOAD_FAILED record logged at the start of the
               // fallback.
               ExceptionLogger.failures.remove(loadFailed.tag);
               return;
            } catch (Throwable extractError) {
               LoadErrors extractFailed = LoadErrors.EXTRACT_FAILED;
               ExceptionLogger.log(extractFailed, extractError.getLocalizedMessage());
               Log.getStackTraceString(extractError);
               // Only an UnsatisfiedLinkError whose message ends with one of two decoded suffixes
               // gets a targeted retry. Any other failure, and any null or empty message, goes
               // straight to the general fallback below.
               if (extractError instanceof UnsatisfiedLinkError) {
                  String message = extractError.getMessage();
                  if (message != null && message.length() != 0) {
                     boolean firstSuffix = message.endsWith(decode("12490045514a1c584e071a544e54425756171c5a1540524c1c584e", 0x68));
                     boolean secondSuffix = message.endsWith(decode("12733a7a68762662743d206e746e786d6c2d26602f7f6b70266274", 82));
                     if (firstSuffix || secondSuffix) {
                        try {
                           // The retry cleans up and extracts again even if the file exists. It
                           // picks the first ABI list when the first suffix matched and the second
                           // list otherwise.
                           this.extract(context, name, abi);
                           String[] firstAbis = new String[]{decode("1a04081f13141c534c5641", 44), decode("1a0a06111d1a12", 34)};
                           String[] secondAbis = new String[]{decode("1a64682c756e2c392e", 0x4c)};
                           this.resourceExtractor.extract(context, !firstSuffix ? secondAbis : firstAbis, this.libraryUtils.getSoName(name), libraryFile);
                           String retryPath = libraryFile.getAbsolutePath();
                           if (!new File(retryPath).exists()) {
                              throw new UnsatisfiedLinkError(LibraryUtils.decode("60311f56521b111d515a150f405109050e1313", 88));
                           }
                           System.load(retryPath);
                           this.loadedLibraries.add(name);
                           ExceptionLogger.failures.remove(extractFailed.tag);
                           return;
                        } catch (Throwable retryError) {
                           // A retry failure is logged, and the method continues to the general
                           // fallback rather than throwing.
                           ExceptionLogger.log(LoadErrors.EXTRACT_FAILED, retryError.getLocalizedMessage());
                           Log.getStackTraceString(retryError);
                        }
                     }
                  }
               }

               // This pass extracts only if the file is still missing, using the overload that
               // also receives this loader. Only Exceptions are caught and logged as
               // RESOURCE_FAILED here, so an Error from this step leaves the method directly.
               try {
                  if (!libraryFile.exists()) {
                     this.extract(context, name, abi);
                     this.resourceExtractor.extract(context, this.libraryUtils.getAbis(), this.libraryUtils.getSoName(name), libraryFile, this);
                  }
               } catch (Exception resourceError) {
                  ExceptionLogger.log(LoadErrors.RESOURCE_FAILED, resourceError.getLocalizedMessage());
               }

               libraryFile.getAbsolutePath();
               try {
                  String finalPath = libraryFile.getAbsolutePath();
                  if (!new File(finalPath).exists()) {
                     throw new UnsatisfiedLinkError(LibraryUtils.decode("60311f56521b111d515a150f405109050e1313", 88));
                  }
                  System.load(finalPath);
                  this.loadedLibraries.add(name);
                  // The final success clears both the LOAD_FAILED and EXTRACT_FAILED records.
                  LoadErrors finalLoadFailed = LoadErrors.LOAD_FAILED;
                  ConcurrentHashMap failures = ExceptionLogger.failures;
                  failures.remove(finalLoadFailed.tag);
                  failures.remove(LoadErrors.EXTRACT_FAILED.tag);
                  return;
               } catch (Throwable finalError) {
                  ExceptionLogger.log(LoadErrors.LOAD_FAILED, finalError.getLocalizedMessage());
                  Log.getStackTraceString(finalError);
                  // Errors and RuntimeExceptions are rethrown unchanged, so callers see the linker
                  // error itself. Only a checked exception is wrapped in an IllegalStateException
                  // whose message is formatted with the library name and ABI.
                  if (finalError instanceof Error) {
                     throw (Error) finalError;
                  }

                  if (finalError instanceof RuntimeException) {
                     throw (RuntimeException) finalError;
                  }

                  throw new IllegalStateException(String.format(decode("38073132236f652a307f6728252e6f672e203b383820722e7d7823267d71", 16), name, abi), finalError);
               }
            }
         }
      }
   }

   // Deletes stale copies of the library, keeping only the file for the given ABI.
   public final void extract(Context context, String name, String abi) {
      // The file to keep is named by the same rule as in load, so the naming in both methods must
      // stay in step or the current copy would be deleted.
      String dirName = decode("170f01", 0x31);
      int index = 0;
      File dir = context.getDir(dirName, 0);
      String soName = this.libraryUtils.getSoName(name);
      File keepFile;
      if (abi != null && abi.length() != 0) {
         keepFile = new File(context.getDir(decode("170f01", 0x31), 0), StringBuilderFactory.create(soName).append(decode("55", 0x23)).append(abi).toString());
      } else {
         keepFile = new File(context.getDir(decode("170f01", 0x31), 0), soName);
      }

      String prefix = this.libraryUtils.getSoName(name);
      // Every file whose name starts with the library's so name is listed, which covers copies
      // made for other ABIs. listFiles returns null when the directory cannot be read, and then
      // nothing is deleted.
      File[] files = dir.listFiles(new PrefixFilter(prefix));
      if (files != null) {
         int length = files.length;
         for (; index < length; index++) {
            File candidate = files[index];
            if (!candidate.getAbsolutePath().equals(keepFile.getAbsolutePath())) {
               // The result of delete is not checked, so a file that cannot be removed stays in
               // place and no error is raised.
               candidate.delete();
            }
         }
      }

   }
}
