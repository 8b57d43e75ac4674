/*
 * Declares an empty class with no members, so it defines no conversions.
 */
package com.peltavan.android.full.user.publics.db.room

class Converters
