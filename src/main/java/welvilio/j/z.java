/*
 * Holds one message with eight optional fields, numbered 1 to 8 in its serialized form, and
 * computes and writes that form. Each field's presence is a bit in c, and the bit order differs
 * from the field numbers: bit 1 is field 1 (d), 0x20 is field 2 (i), 2 is field 3 (e), 4 is field
 * 4 (f), 8 is field 5 (g_2), 0x10 is field 6 (h_2), 0x40 is field 7 (j_2) and 0x80 is field 8 (k).
 * The four text fields hold either a String or a g and switch form depending on which accessor ran
 * last. New instances come from the builder type A, and b is the shared default instance.
 */
package welvilio.j;

import java.io.IOException;

public final class z extends aF implements bg {
  /**
   * Default instance; the static block fills its fields, and getDefaultInstanceForType returns it.
   */
  private static final z b = new z();
  int c;
  Object d;
  int e;
  B f;
  C g_2;
  Object h_2;
  Object i;
  Object j_2;
  D k;
  /**
   * Memo for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte l_2 = -1;
  /**
   * Memo for getSerializedSize; -1 means not yet computed.
   */
  private int m = -1;

  static {
    b.d = "";
    b.e = 0;
    b.f = B.LABEL_OPTIONAL;
    b.g_2 = C.TYPE_DOUBLE;
    b.h_2 = "";
    b.i = "";
    b.j_2 = "";
    b.k = D.b();
  }

  private z() {}

  private z(A builder) {
    super(builder);
  }

  z(A builder, byte marker) {
    this(builder);
  }

  public static z b() {
    return b;
  }

  public static final ai c() {
    return l.i;
  }

  public static A t() {
    return A.access$3800();
  }

  /**
   * u, v, w and x each turn their text field into a g and store the g back, so later size and
   * write calls reuse it; a field already holding a g is returned as is.
   */
  private g u() {
    Object ref = this.d;
    g bytes;
    if (ref instanceof String) {
      bytes = g.a((String) ref);
      this.d = bytes;
    } else {
      bytes = (g) ref;
    }
    return bytes;
  }

  private g v() {
    Object ref = this.h_2;
    g bytes;
    if (ref instanceof String) {
      bytes = g.a((String) ref);
      this.h_2 = bytes;
    } else {
      bytes = (g) ref;
    }
    return bytes;
  }

  private g w() {
    Object ref = this.i;
    g bytes;
    if (ref instanceof String) {
      bytes = g.a((String) ref);
      this.i = bytes;
    } else {
      bytes = (g) ref;
    }
    return bytes;
  }

  private g x() {
    Object ref = this.j_2;
    g bytes;
    if (ref instanceof String) {
      bytes = g.a((String) ref);
      this.j_2 = bytes;
    } else {
      bytes = (g) ref;
    }
    return bytes;
  }

  @Override
  protected final aN a() {
    return l.j;
  }

  @Override
  protected final bc a(aI parent) {
    return new A(parent, (byte) 0);
  }

  public final boolean d() {
    return (c & 1) == 1;
  }

  /**
   * When d holds a g, it is decoded with bytes.b(). The String is stored back only when h.a(bytes)
   * returns true; otherwise every call decodes again.
   */
  public final String e() {
    Object ref = this.d;
    String s;
    if (ref instanceof String) {
      s = (String) ref;
    } else {
      g bytes = (g) ref;
      s = bytes.b();
      if (welvilio.com.welvilio.agent.android.h.a(bytes)) {
        this.d = s;
      }
    }
    return s;
  }

  public final boolean f() {
    return (c & 2) == 2;
  }

  public final int g() {
    return e;
  }

  @Override
  public final bb getDefaultInstanceForType() {
    return b;
  }

  @Override
  public final int getSerializedSize() {
    // Computed once and kept in m. For example, with c = 0x21 only field 1 (from u()) and field 2
    // (from w()) are counted, plus the unknown fields.
    int size = this.m;
    if (size == -1) {
      int total = 0;
      if ((c & 1) == 1) {
        total = j.b(1, u()) + 0;
      }
      if ((c & 0x20) == 32) {
        total += j.b(2, w());
      }
      if ((c & 2) == 2) {
        total += j.d(3, e);
      }
      if ((c & 4) == 4) {
        total += j.f(4, f.getNumber());
      }
      if ((c & 8) == 8) {
        total += j.f(5, g_2.getNumber());
      }
      if ((c & 0x10) == 16) {
        total += j.b(6, v());
      }
      if ((c & 0x40) == 64) {
        total += j.b(7, x());
      }
      // Field 8 is added only when bit 0x80 is set; the unknown fields are always included.
      size = ((c & 0x80) == 128 ? total + j.d(8, k) : total) + getUnknownFields().getSerializedSize();
      this.m = size;
    }
    return size;
  }

  public final boolean h() {
    return (c & 4) == 4;
  }

  public final B i() {
    return f;
  }

  @Override
  public final boolean isInitialized() {
    boolean initialized = true;
    byte memo = this.l_2;
    // Answers from l_2 once it is set; otherwise the check fails only when k is present and not
    // initialized, and the answer is recorded.
    if (memo != -1) {
      if (memo != 1) {
        initialized = false;
      }
    } else if (r() && !k.isInitialized()) {
      this.l_2 = 0;
      initialized = false;
    } else {
      this.l_2 = 1;
    }
    return initialized;
  }

  public final boolean j() {
    return (c & 8) == 8;
  }

  public final C k() {
    return g_2;
  }

  public final boolean l() {
    return (c & 0x10) == 16;
  }

  public final String m() {
    Object ref = this.h_2;
    String s;
    if (ref instanceof String) {
      s = (String) ref;
    } else {
      g bytes = (g) ref;
      s = bytes.b();
      if (welvilio.com.welvilio.agent.android.h.a(bytes)) {
        this.h_2 = s;
      }
    }
    return s;
  }

  public final boolean n() {
    return (c & 0x20) == 32;
  }

  @Override
  public final bc newBuilderForType() {
    return A.access$3800();
  }

  public final String o() {
    Object ref = this.i;
    String s;
    if (ref instanceof String) {
      s = (String) ref;
    } else {
      g bytes = (g) ref;
      s = bytes.b();
      if (welvilio.com.welvilio.agent.android.h.a(bytes)) {
        this.i = s;
      }
    }
    return s;
  }

  public final boolean p() {
    return (c & 0x40) == 64;
  }

  public final String q() {
    Object ref = this.j_2;
    String s;
    if (ref instanceof String) {
      s = (String) ref;
    } else {
      g bytes = (g) ref;
      s = bytes.b();
      if (welvilio.com.welvilio.agent.android.h.a(bytes)) {
        this.j_2 = s;
      }
    }
    return s;
  }

  public final boolean r() {
    return (c & 0x80) == 128;
  }

  public final D s() {
    return k;
  }

  @Override
  public final be toBuilder() {
    return A.access$3800().a(this);
  }

  @Override
  public final void writeTo(j output) throws IOException {
    // Called to fill the size memo m before writing; its return value is not used.
    getSerializedSize();
    // Fields are written in field-number order 1 to 8, the same order in which getSerializedSize
    // sums them, followed by the unknown fields.
    if ((c & 1) == 1) {
      output.a(1, u());
    }
    if ((c & 0x20) == 32) {
      output.a(2, w());
    }
    if ((c & 2) == 2) {
      output.a(3, e);
    }
    if ((c & 4) == 4) {
      output.c(4, f.getNumber());
    }
    if ((c & 8) == 8) {
      output.c(5, g_2.getNumber());
    }
    if ((c & 0x10) == 16) {
      output.a(6, v());
    }
    if ((c & 0x40) == 64) {
      output.a(7, x());
    }
    if ((c & 0x80) == 128) {
      output.b(8, k);
    }
    getUnknownFields().writeTo(output);
  }
}
