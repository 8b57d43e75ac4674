/*
 * Immutable vector-drawing group holding a name, a rotation about a pivot, scale, translation,
 * clip path commands and child elements. Value equality and the hash cover all ten fields.
 * Iteration walks the children only, through a read-only iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class VectorNodeGroup extends VectorElement implements Iterable<VectorElement>, BaseCodec {

	public final String name;

    /**
     * Rotation is applied about pivotX and pivotY.
     */
    public final float rotation;

    public final float pivotX;

    public final float pivotY;

    public final float scaleX;

    public final float scaleY;

    public final float translationX;

    public final float translationY;

	/**
	 * Clip path commands; an empty list means no clip data.
	 */
	public final List<PathCommand> clipPathData;

	public final List<VectorElement> children;

    public VectorNodeGroup(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List<? extends PathCommand> clipPathData, List<? extends VectorElement> children) {
        this.name = name;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        // Keeps the caller's list references without copying, so later changes to those lists show
        // through.
        this.clipPathData = (List<PathCommand>) clipPathData;
        this.children = (List<VectorElement>) children;
    }

    /**
     * Identity defaults: no rotation, unit scale, zero translation, and empty clip and child
     * lists.
     */
    public VectorNodeGroup() {
        this("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, EmptyItemList.INSTANCE, EmptyItemList.INSTANCE);
    }

	@Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VectorNodeGroup)) {
            return false;
        }
        VectorNodeGroup group = (VectorNodeGroup) other;
        if (!Equality.areEqual(name, group.name)) return false;
        // Floats are compared with !=, so a NaN field never equals itself. Only the identity check
        // above makes such a group equal to itself.
        if (rotation != group.rotation) return false;
        if (pivotX != group.pivotX) return false;
        if (pivotY != group.pivotY) return false;
        if (scaleX != group.scaleX) return false;
        if (scaleY != group.scaleY) return false;
        if (translationX != group.translationX) return false;
        if (translationY != group.translationY) return false;
        if (!Equality.areEqual(clipPathData, group.clipPathData)) return false;
        return Equality.areEqual(children, group.children);
    }

	@Override
    public final int hashCode() {
        // Folds the name hash, then each float in field order, using multiplier 31. A null name
        // throws NullPointerException here, although equals would accept it.
        int hash = HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(name.hashCode() * 31, rotation, 31), pivotX, 31), pivotY, 31), scaleX, 31), scaleY, 31),
                translationX, 31), translationY, 31);
        // The clip list and then the children are added last, matching the order of fields in
        // equals.
        int withClip = (clipPathData.hashCode() + hash) * 31;
        return children.hashCode() + withClip;
    }

	@Override
	public final Iterator<VectorElement> iterator() {
		final class ReadOnlyIterator2 implements Iterator, BaseCodec {

			public final Iterator<VectorElement> iterator;

			public ReadOnlyIterator2(VectorNodeGroup group) {
				this.iterator = group.children.iterator();
			}

			@Override
			public final boolean hasNext() {
				return this.iterator.hasNext();
			}

			@Override
			public final Object next() {
				return (VectorElement) this.iterator.next();
			}

			@Override
			public final void remove() {
				// Children are exposed without allowing removal through the iterator.
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
		}
		return new ReadOnlyIterator2(this);
	}

}
