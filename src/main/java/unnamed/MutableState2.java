/*
 * Observable value kept as a chain of snapshot records, each pairing a scope id with a value.
 * Reads go through StateOps to find the record visible in the current scope, and writes update a
 * writable record under the StateOps lock and then notify. The policy decides when two values are
 * equivalent, which both skips redundant writes and decides merges.
 */
package unnamed;

public class MutableState2<T> extends StateObjectBase implements ValueSource<T> {
  public MutableState2(T value, StateSource<T> policy) {
    this.policy = policy;
    Scope scope = StateOps.currentScope();
    ValueRecord<T> record = new ValueRecord<>(scope.getId(), value);
    // Outside a SnapshotImpl scope, a second record with id 1 and the same value is chained after
    // the first.
    if (!(scope instanceof SnapshotImpl)) {
      record.next = new ValueRecord<>(1L, value);
    }
    this.current = record;
  }

  @Override
  public final StateSource<T> asStateSource() {
    return this.policy;
  }

  @Override
  public final void setRecord(Node value) {
    this.current = (ValueRecord<T>) value;
  }

  @Override
  public final Node getRecord() {
    return this.current;
  }

  @Override
  public final Node mergeRecords(Node applied, Node previous, Node proposed) {
    applied = (ValueRecord<T>) applied;
    previous = (ValueRecord<T>) previous;
    proposed = (ValueRecord<T>) proposed;
    // Merging keeps the previous record when the policy calls previous and proposed equivalent;
    // otherwise it returns null.
    if (this.policy.equivalent(((ValueRecord<T>) previous).value, ((ValueRecord<T>) proposed).value)) {
      return previous;
    } else {
      return null;
    }
  }

  @Override
  public final T getValue() {
    return StateOps.<ValueRecord<T>>readRecord((ValueRecord<T>) getRecord(), this).value;
  }

  @Override
  public final void setValue(T value) {
    ValueRecord<T> readable = StateOps.currentRecord(this.current);
    // Writing an equivalent value returns early, so no record changes and no notification is sent.
    if (this.policy.equivalent(readable.value, value)) {
      return;
    } else {
      Scope scope;
      ValueRecord<T> head = this.current;
      // The scope and writable record are taken under the lock; notification happens after the
      // lock is released.
      synchronized (StateOps.lock) {
        scope = StateOps.currentScope();
        (StateOps.<ValueRecord<T>>overwritableRecord(head, this, scope, readable)).value = value;
      }
      StateOps.notifyWrite(scope, this);
    }
  }

  @Override
  public final String toString() {
    return "MutableState(value=" + StateOps.currentRecord(this.current).value + ")@" + this.hashCode();
  }

  public final StateSource<T> policy;
  public ValueRecord<T> current;

  public static final class ValueRecord<T> extends Node {
    public ValueRecord(long id, T value) {
      super(id);
      this.value = value;
    }

    @Override
    public final void assign(Node value) {
      // Only the value is copied; this record's id stays as it was.
      this.value = ((MutableState2.ValueRecord<T>) value).value;
    }

    @Override
    public final Node copy() {
      // Copies take the current scope's id; copyWithId ignores its argument and does the same.
      return new ValueRecord<>(StateOps.currentScope().getId(), this.value);
    }

    @Override
    public final Node copyWithId(long id) {
      return new ValueRecord<>(StateOps.currentScope().getId(), this.value);
    }

    public T value;
  }

}
