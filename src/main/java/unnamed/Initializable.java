/*
 * Interface with one no-argument initialize method that implementers use for their setup.
 */
package unnamed;

public interface Initializable {

    public void initialize();
}
