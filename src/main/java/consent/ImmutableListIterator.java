/*
 * Iterates a zzde list in both directions without changing it. The cursor sits between elements:
 * next() reads at the cursor and then advances, while previous() steps back and then reads. The
 * size is read once at construction, and add, set and remove all throw
 * UnsupportedOperationException.
 */
package consent;

import com.google.android.gms.internal.consent_sdk.zzde;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends ReadOnlyIterator implements ListIterator {
  public final int size;
  public final zzde list;
  public int cursor;

  public ImmutableListIterator(zzde list, int index) {
    int size = list.size();
    // Valid start positions run from 0 to size inclusive. For a three-element list, index 3 starts
    // past the end, so hasNext is false and previous() returns element 2.
    if (index >= 0 && index <= size) {
      this.size = size;
      this.cursor = index;
      this.list = list;
    } else {
      throw new IndexOutOfBoundsException(com.bumptech.glide.d_2.G(index, size, "index"));
    }
  }

  public final Object get(int index) {
    return this.list.get(index);
  }

  @Override
  public final void add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean hasNext() {
    return this.cursor < this.size;
  }

  @Override
  public final boolean hasPrevious() {
    return this.cursor > 0;
  }

  @Override
  public final Object next() {
    if (hasNext()) {
      return get(this.cursor++);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final int nextIndex() {
    return this.cursor;
  }

  @Override
  public final Object previous() {
    if (hasPrevious()) {
      return get(--this.cursor);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final int previousIndex() {
    // Returns -1 at the start, as ListIterator requires.
    return this.cursor - 1;
  }

  @Override
  public final void set(Object obj) {
    throw new UnsupportedOperationException();
  }
}
