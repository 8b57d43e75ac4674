package unnamed;

/**
 * One row of ProctorSelfCheckFragment's checklist: what was checked, whether it passed, the detail
 * shown under it, whether a failure blocks the exam, and whether tapping the row can fix it.
 */
public final class CheckItem {
    public final String label;
    public final boolean ok;
    public final String detail;
    public final boolean required;
    public final boolean fixable;

    public CheckItem(String label, boolean ok, String detail, boolean required, boolean fixable) {
        this.label = label;
        this.ok = ok;
        this.detail = detail;
        this.required = required;
        this.fixable = fixable;
    }
}
