/*
 * Turns the first successfully fetched font file into a Typeface, opened read-only through the
 * content resolver; impl is the shared instance.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import app.emoji.FontMetadataLoader

/** Builds a Typeface from a fetched font file. */
class TypefaceCreator {
    fun createFromFontInfo(context: Context, fonts: Array<FontMetadataLoader.FontInfo>, style: Int): Typeface? {
        // Only results with code 0 count; with none, or with no descriptor, the result is null.
        val uri = fonts.firstOrNull { it.resultCode == 0 }?.uri ?: return null
        return context.contentResolver.openFileDescriptor(uri, "r")?.use {
            Typeface.Builder(it.fileDescriptor).build()
        }
    }

    companion object {
        @JvmField
        val impl = TypefaceCreator()
    }
}
