package unnamed;

public interface KeyedFilter<T> extends Classifier, Annotated {

    /**
     * Returns whether the given value is accepted.
     */
    public boolean accepts(Object key);

    /**
     * @return description
     */
    public String getDescription();

}
