/*
 * Forwards a picked HelpAction to handleHelpItem on its receiver, which must be a
 * HelpNotesActivity, and returns Unit.
 */
package com.peltavan.android.full.user.mine.ui.activity

import kotlin.jvm.internal.FunctionReferenceImpl

class ItemClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<HelpAction, Any?> {
    override fun invoke(p1: HelpAction): Any? {
        (receiver as HelpNotesActivity).handleHelpItem(p1)
        return Unit
    }
}
