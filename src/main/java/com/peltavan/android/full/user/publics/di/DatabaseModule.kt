/*
 * Declares only an empty singleton object with no members at all.
 */
package com.peltavan.android.full.user.publics.di

object DatabaseModule
