/*
 * Builds instances of x, whose one field is a list of ac items. The list is kept either in the
 * plain list b or, when c is set, every read and change is handed to c. Items arrive by parsing
 * input in a(i, aB), by merging another x in a(x), or through the inherited merge paths. b()
 * produces an x that shares the current list; build() does the same but throws when the result is
 * not initialized. Bit 1 of a records whether b is a private mutable copy: a merge may adopt
 * another message's list as is, and p() copies it before the first change.
 */
package welvilio.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class y extends aJ implements bg {
  /**
   * Bit 1 set means b is this builder's own ArrayList and may be changed in place; when it is
   * cleared, b may be shared or unmodifiable.
   */
  private int a;
  private bi c;
  private List b = Collections.emptyList();

  y() {}

  private y(aI parent) {
    super(parent);
  }

  y(aI parent, byte marker) {
    this(parent);
  }

  // Reads tags until the end of input: tag 7994 holds repeated ac messages, anything else goes to the unknown fields.
  private y a(i input, aB registry) {
    bC unknownFields = bB.a(getUnknownFields());
    while (true) {
      int tag = input.a();
      switch (tag) {
        // Tag 0 marks the end of input: the unknown fields collected so far are stored and k() is
        // called before this is returned.
        case 0: {
          setUnknownFields(unknownFields.a());
          k();
          break;
        }
        case 7994: {
          ad itemBuilder = ac.p();
          input.a(itemBuilder, registry);
          ac item = itemBuilder.b();
          // Without c, the item goes into b after p() makes b writable, and a null item throws
          // NullPointerException; with c, the item is passed straight to c.a.
          if (this.c == null) {
            if (item == null) {
              throw new NullPointerException();
            }
            p();
            this.b.add(item);
            k();
            continue;
          }
          this.c.a(item);
          continue;
        }
        default:
          // If a(input, unknownFields, registry, tag) returns false, parsing stops the same way as
          // for tag 0; true means the tag was consumed and the loop goes on.
          if (!a(input, unknownFields, registry, tag)) {
            setUnknownFields(unknownFields.a());
            k();
            break;
          }
          continue;
      }
      return this;
    }
  }

  private y b(bb other) {
    y result = this;
    if (other instanceof x) {
      result = a((x) other);
    } else {
      super.mergeFrom_15(other);
    }
    return result;
  }

  static y access$3800() {
    return new y();
  }

  /**
   * Without c, b goes back to the shared empty list and bit 1 is dropped, so the next add copies
   * first; with c, c.e() is called instead.
   */
  private y m() {
    super.d_3();
    if (c == null) {
      b = Collections.emptyList();
      a &= ~1;
    } else {
      c.e();
    }
    return this;
  }

  private y n() {
    return new y().a(b());
  }

  /**
   * Same as b(), but throws the exception built by a((bb) result) when the result is not
   * initialized.
   */
  private x o() {
    x result = b();
    if (!result.isInitialized()) {
      throw a((bb) result);
    }
    return result;
  }

  // Makes the list a private mutable copy before it is changed.
  private void p() {
    if ((a & 1) != 1) {
      b = new ArrayList<>(b);
      a |= 1;
    }
  }

  @Override
  protected final aN a() {
    return l.B;
  }

  public final y a(x other) {
    if (other != x.b()) {
      if (c == null) {
        if (!other.c.isEmpty()) {
          // An empty b takes other's list without copying and clears bit 1, so a later change
          // copies it rather than altering other's list; a non-empty b is made writable and
          // extended.
          if (b.isEmpty()) {
            b = other.c;
            a &= ~1;
          } else {
            p();
            b.addAll(other.c);
          }
          k();
        }
      } else if (!other.c.isEmpty()) {
        // When c.d() returns true, c is released through c.b(), and the builder returns to using
        // b, adopting other's list as above.
        if (c.d()) {
          c.b();
          c = null;
          b = other.c;
          a &= ~1;
          c = null;
        } else {
          c.a(other.c);
        }
      }
      a((aK) other);
      mergeUnknownFields_2(other.getUnknownFields());
    }
    return this;
  }

  public final x b() {
    x result = new x(this, (byte) 0);
    int bits = this.a;
    if (c == null) {
      // Freezes b as unmodifiable and clears bit 1, so the built x and this builder can hold the
      // same list, and the next change through p() works on a fresh copy.
      if ((this.a & 1) == 1) {
        b = Collections.unmodifiableList(b);
        this.a &= ~1;
      }
      result.c = b;
    } else {
      result.c = c.f();
    }
    g();
    return result;
  }

  @Override
  public final bb build() {
    return o();
  }

  @Override
  public final bd build_2() {
    return o();
  }

  @Override
  public final bb buildPartial() {
    return b();
  }

  @Override
  public final aJ c_3() {
    return n();
  }

  @Override
  public final aG clear_2() {
    return m();
  }

  @Override
  public final bc clear_3() {
    return m();
  }

  @Override
  public final be clear_4() {
    return m();
  }

  @Override
  public final c clear() {
    return m();
  }

  @Override
  public final aG clone_6() {
    return n();
  }

  @Override
  public final bc clone_3() {
    return n();
  }

  @Override
  public final be clone_4() {
    return n();
  }

  @Override
  public final c clone_5() {
    return n();
  }

  @Override
  public final e clone_2() {
    return n();
  }

  @Override
  public final Object clone() {
    return n();
  }

  @Override
  public final aJ d_3() {
    return m();
  }

  @Override
  public final bb getDefaultInstanceForType() {
    return x.b();
  }

  @Override
  public final ai getDescriptorForType() {
    return x.c();
  }

  /**
   * Returns false as soon as any item reports that it is not initialized; otherwise, including for
   * an empty list, it returns whatever l() returns.
   */
  @Override
  public final boolean isInitialized() {
    boolean initialized = false;
    for (int index = 0; index < (c == null ? b.size() : c.c()); index++) {
      if (!(c == null ? (ac) b.get(index) : (ac) c.a(index)).isInitialized()) {
        return initialized;
      }
    }
    if (l()) {
      initialized = true;
    }
    return initialized;
  }

  @Override
  public final bc mergeFrom(bb other) {
    return b(other);
  }

  @Override
  public final bc mergeFrom_14(i input, aB registry) {
    return a(input, registry);
  }

  @Override
  public final be mergeFrom(i input, aB registry) {
    return a(input, registry);
  }

  @Override
  public final c mergeFrom_15(bb other) {
    return b(other);
  }

  @Override
  public final c mergeFrom_16(i input, aB registry) {
    return a(input, registry);
  }

  @Override
  public final e mergeFrom_5(i input, aB registry) {
    return a(input, registry);
  }
}
