/*
 * Two media file kinds, image and audio, as bare constants.
 */
package com.peltavan.android.full.user.publics.util.Enum;

public enum FileType {
    image,
    audio
}
