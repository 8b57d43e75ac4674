/*
 * Static helpers for turning a native-library load failure into a SoLoaderException subtype, for
 * testing URI and MIME prefixes, and for a scroll-delta calculation. Instance methods call View
 * methods that may be missing at runtime. Each such method has a flag in the companion, shared by
 * all instances, which starts true and is cleared on the first NoSuchMethodError, so later calls
 * skip the attempt.
 */
package unnamed

import android.graphics.Matrix
import android.text.TextUtils
import android.util.Log
import android.view.View
import java.lang.reflect.Field
import java.util.regex.Pattern

open class ViewSupport {
    companion object {
        @JvmStatic
        fun createLoadError(
            nativeLibName: String,
            stringEntry: UnsatisfiedLinkError
        ): SoLoaderException {
            // The branch picks the subtype. A message containing "ELF" gives StringPairEntry. A
            // name with non-ASCII characters, such as "libä.so" where the matcher finds "ä", is
            // logged and gives PairedStringError. Anything else gives a plain SoLoaderException.
            val rv: SoLoaderException
            if (stringEntry.message?.contains("ELF") == true) {
                SoLoaderLog.log("SoLoader", 3)
                rv = StringPairEntry(nativeLibName, stringEntry.toString())
            } else {
                val illegalCharMatcher = Pattern.compile("\\P{ASCII}+").matcher(nativeLibName)
                if (illegalCharMatcher.find()) {
                    Log.w(
                        "SoLoader",
                        "Library name is corrupted, contains non-ASCII characters " + illegalCharMatcher.group()
                    )
                    SoLoaderLog.log("SoLoader", 3)
                    rv = PairedStringError(nativeLibName, "corrupted lib name: $stringEntry")
                } else {
                    rv = SoLoaderException(nativeLibName, stringEntry.toString())
                }
            }
            // Chains the original link error as the cause, so its stack trace stays attached.
            rv.initCause(stringEntry)
            return rv
        }

        @JvmStatic
        fun isContentUri(userParam: String?): Boolean {
            // Null or empty input gives false, which also makes the non-null assertion below hold.
            if (TextUtils.isEmpty(userParam)) {
                return false
            }
            return userParam!!.startsWith("content://")
        }

        @JvmStatic
        fun isHttpUrl(userParam: String?): Boolean {
            if (TextUtils.isEmpty(userParam)) {
                return false
            }
            return userParam!!.startsWith("http") || userParam.startsWith("https")
        }

        @JvmStatic
        fun isVideoMime(mime: String?): Boolean {
            // A null mime gives false; otherwise this is a plain prefix match on the type part.
            return mime?.startsWith("video") ?: false
        }

        @JvmStatic
        fun isImageMime(mime: String?): Boolean {
            return mime?.startsWith("image") ?: false
        }

        @JvmStatic
        fun isAudioMime(mime: String?): Boolean {
            return mime?.startsWith("audio") ?: false
        }

        @JvmStatic
        fun isGifMime(mime: String?): Boolean {
            // Exact match only, so a value with parameters such as "image/gif; x" returns false.
            return mime == "image/gif" || mime == "image/GIF"
        }

        @JvmStatic
        fun isBmpMime(mime: String?): Boolean {
            // Prefix matches, so variants with trailing parameters still count as bitmap types.
            return !TextUtils.isEmpty(mime) && (mime!!.startsWith("image/bmp")
                        || mime.startsWith("image/x-ms-bmp")
                        || mime.startsWith("image/vnd.wap.wbmp"))
        }

        /**
         * Set to false on the first NoSuchMethodError, after which alpha calls go straight to
         * View.alpha.
         */
        @JvmField
        var supportsTransitionAlpha = true
        @JvmField
        var supportsTransformGlobal = true
        @JvmField
        var supportsTransformLocal = true
        @JvmField
        var supportsLeftTopRightBottom = true

        @JvmField
        var leftTopField: Field? = null
        @JvmField
        var unusedFlag = false

        @JvmStatic
        fun computeScrollDelta(boardMax: Int, nowScrollTo: Int, oldScrollTo: Int, isScrollPlus: Boolean): Int {
            var delScrollTo = 0
            if (nowScrollTo >= oldScrollTo) {
                if (isScrollPlus) {
                    delScrollTo = 0
                } else {
                    delScrollTo = oldScrollTo - nowScrollTo
                }
            } else {
                val scrollDelta: Boolean
                if (isScrollPlus) {
                    scrollDelta = oldScrollTo - nowScrollTo > boardMax
                } else {
                    scrollDelta = nowScrollTo <= boardMax
                }

                if (scrollDelta) {
                    if (isScrollPlus) {
                        delScrollTo = boardMax
                    } else {
                        delScrollTo = boardMax - nowScrollTo
                    }
                } else {
                    val withinBoard: Boolean
                    if (isScrollPlus) {
                        withinBoard = nowScrollTo > boardMax
                    } else {
                        withinBoard = oldScrollTo - nowScrollTo <= boardMax
                    }

                    if (withinBoard) {
                        if (isScrollPlus) {
                            delScrollTo = oldScrollTo - nowScrollTo
                        } else {
                            delScrollTo = 0
                        }
                    } else {
                        if (isScrollPlus) {
                            delScrollTo = boardMax - nowScrollTo
                        } else {
                            delScrollTo = boardMax
                        }
                    }
                }
            }

            return delScrollTo
        }

        /**
         * Runs a scroll of default priority on the receiver and returns the total
         * collected by the scroll block.
         */
        @JvmStatic
        suspend fun ScrollBehavior.awaitDispatchedFloat(
            toScroll: Float,
            scrollByAction: (delta: Float) -> Float
        ): Float {
            // Sums the result of scrollByAction(toScroll) each time the block runs. The total is
            // returned only after animateScroll has finished.
            var total = 0.0f
            this.animateScroll(MutatePriority.Default) {
                total += scrollByAction.invoke(toScroll)
            }
            return total
        }
    }

    fun getViewAlpha(sortOrder: View): Float {
        // The first NoSuchMethodError turns the shared flag off, so this and later calls read
        // plain alpha instead.
        if (Companion.supportsTransitionAlpha) {
            try {
                return sortOrder.transitionAlpha
            } catch (e: NoSuchMethodError) {
                Companion.supportsTransitionAlpha = false
            }
        }
        return sortOrder.alpha
    }

    fun setViewAlpha(sortOrder: View, alpha: Float) {
        if (Companion.supportsTransitionAlpha) {
            try {
                // If transitionAlpha is missing, the code falls through to setting plain alpha, so
                // the value is still applied.
                sortOrder.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                Companion.supportsTransitionAlpha = false
            }
        }

        sortOrder.alpha = alpha
    }

    fun setLeftTopRightBottom(sortOrder: View, left: Int, top: Int, right: Int, bottom: Int) {
        // There is no fallback here: when the method is missing, the view's bounds stay as they
        // were.
        if (supportsLeftTopRightBottom) {
            try {
                sortOrder.setLeftTopRightBottom(left, top, right, bottom)
                return
            } catch (e: NoSuchMethodError) {
                Companion.supportsLeftTopRightBottom = false
            }
        }
    }

    fun transformMatrixToGlobal(sortOrder: View, matrix: Matrix) {
        // When the method is missing, the matrix is left unchanged and the flag stops later
        // attempts.
        if (Companion.supportsTransformGlobal) {
            try {
                sortOrder.transformMatrixToGlobal(matrix)
                return
            } catch (e: NoSuchMethodError) {
                Companion.supportsTransformGlobal = false
            }
        }
    }

    fun transformMatrixToLocal(sortOrder: View, matrix: Matrix) {
        // Same pattern as the global transform: a missing method clears the flag and leaves the
        // matrix as it was.
        if (Companion.supportsTransformLocal) {
            try {
                sortOrder.transformMatrixToLocal(matrix)
                return
            } catch (e: NoSuchMethodError) {
                Companion.supportsTransformLocal = false
            }
        }
    }
}
