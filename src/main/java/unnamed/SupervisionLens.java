package unnamed;

import java.util.List;

/**
 * One supervision lens of VisitorPanel.LENSES: its number, title, subtitle and preset questions.
 */
public final class SupervisionLens {
    public final String number;
    public final String title;
    public final String subtitle;
    public final List<String> prompts;

    public SupervisionLens(String number, String title, String subtitle, List<String> prompts) {
        this.number = number;
        this.title = title;
        this.subtitle = subtitle;
        this.prompts = prompts;
    }
}
