package unnamed;

/** Marks the first step of the exam shell, which shows no back button. */
public interface FirstStepFragment {
}
