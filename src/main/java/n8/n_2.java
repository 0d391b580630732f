/*
 * Reads through the wrapped delegate unchanged. When writing, it may switch to the adapter that
 * a.l returns for the value's runtime type instead of the declared type c.
 */
package n8;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import k8.e_2;
import k8.t_2;

final class n_2<T> extends t_2<T> {
  private final e_2 a;
  private final t_2<T> b;
  private final Type c;

  n_2(
      e_2 gson, t_2<T> delegate, Type declaredType) {
    this.a = gson;
    this.b = delegate;
    this.c = declaredType;
  }

  /**
   * The runtime class replaces the declared type only for non-null values whose declared type is a
   * plain Class or a TypeVariable. A declared Object holding a String gives String, while
   * parameterized declared types are kept.
   */
  private static Type e(Type declaredType, Object value) {
    if (value != null && (declaredType instanceof Class || declaredType instanceof TypeVariable)) {
      return value.getClass();
    }
    return declaredType;
  }

  private static boolean f(t_2<?> adapter) {
    // Follows the chain of l_2 wrappers through e() until it reaches a non-wrapper, or stops at a
    // wrapper that returns itself.
    while (adapter instanceof l_2) {
      t_2<?> delegate = ((l_2) adapter).e();
      if (delegate == adapter) {
        break;
      }
      adapter = delegate;
    }
    return adapter instanceof k_2.b_2;
  }

  @Override
  public T b(s8.a_2 in) throws IOException {
    return b.b(in);
  }

  @Override
  public void d(s8.c_2 out, T value) throws IOException {
    t_2<T> chosen = b;
    Type runtimeType = e(c, value);
    // Identity comparison is enough here, because e returns c itself whenever it makes no switch.
    if (runtimeType != c) {
      t_2<?> candidate = a.l(r8.a_2.b(runtimeType));
      // Keep the declared adapter when the runtime one is a k_2.b_2 and the declared one is not.
      if (!(candidate instanceof k_2.b_2) || f(b)) {
        chosen = (t_2<T>) candidate;
      }
    }
    chosen.d(out, value);
  }
}
