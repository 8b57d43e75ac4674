/*
 * Single-method callback that receives an ActionEvent and returns nothing.
 */
package unnamed;

public interface ActionListener {
    void onAction(ActionEvent actionEvent);
}
