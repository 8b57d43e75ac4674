package unnamed;

public interface Task {
   void execute();
}
