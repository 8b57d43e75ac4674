package unnamed

/** The fans list's four tabs (the kinds of MultiSupplier's tab titles). */
class ExpertTabFactory : () -> List<OwnExpertFensFragment> {
    override fun invoke(): List<OwnExpertFensFragment> = List(4) { OwnExpertFensFragment() }
}
