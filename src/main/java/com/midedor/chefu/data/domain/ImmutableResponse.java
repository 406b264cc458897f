package com.midedor.chefu.data.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link Response}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableResponse.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableResponse.copyOf()}.
 */
public final class ImmutableResponse<Data> extends Response<Data> {
  private final int ret;
  private final float ver;
  private final String message;
  private final @Nullable Data data;

  private ImmutableResponse(
      int ret,
      float ver,
      String message,
      @Nullable Data data) {
    this.ret = ret;
    this.ver = ver;
    this.message = message;
    this.data = data;
    // The derived flags are read after ret is assigned, because the base isSuccess and isTokenFail
    // read ret(). initShim is already set at this point, since field initializers run before the
    // constructor body.
    this.isSuccess = initShim.isSuccess();
    this.isTokenFail = initShim.isTokenFail();
    // After this, the accessors read the stored final fields instead of the shim.
    this.initShim = null;
  }

  /**
   * @return The value of the {@code ret} attribute
   */
  @Override
  public int ret() {
    return ret;
  }

  /**
   * @return The value of the {@code ver} attribute
   */
  @Override
  public float ver() {
    return ver;
  }

  /**
   * @return The value of the {@code message} attribute
   */
  @Override
  public String message() {
    return message;
  }

  /**
   * @return The value of the {@code data} attribute
   */
  @Override
  public @Nullable Data data() {
    return data;
  }

  /**
   * @return The computed value of the {@code isSuccess} attribute
   */
  @Override
  public boolean isSuccess() {
    // During construction the shim is non-null and computes the value lazily; afterwards the
    // stored field is returned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isSuccess()
        : this.isSuccess;
  }

  /**
   * @return The computed value of the {@code isTokenFail} attribute
   */
  @Override
  public boolean isTokenFail() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isTokenFail()
        : this.isTokenFail;
  }

  /**
   * It is transient and volatile and is cleared at the end of the constructor; it is only used
   * while the derived values are being computed.
   */
  private transient volatile InitShim initShim = new InitShim();

  private final class InitShim {
    private int isSuccessBuildStage = STAGE_UNINITIALIZED;
    private boolean isSuccess;

    boolean isSuccess() {
      // Re-entering a computation that is still in progress means the derived values depend on
      // each other in a cycle, so it fails instead of recursing.
      if (isSuccessBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isSuccessBuildStage == STAGE_UNINITIALIZED) {
        isSuccessBuildStage = STAGE_INITIALIZING;
        // This calls the base-class derivation, not the override, which would loop back through
        // the shim.
        this.isSuccess = ImmutableResponse.super.isSuccess();
        isSuccessBuildStage = STAGE_INITIALIZED;
      }
      return this.isSuccess;
    }

    private int isTokenFailBuildStage = STAGE_UNINITIALIZED;
    private boolean isTokenFail;

    boolean isTokenFail() {
      if (isTokenFailBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isTokenFailBuildStage == STAGE_UNINITIALIZED) {
        isTokenFailBuildStage = STAGE_INITIALIZING;
        this.isTokenFail = ImmutableResponse.super.isTokenFail();
        isTokenFailBuildStage = STAGE_INITIALIZED;
      }
      return this.isTokenFail;
    }

    private String formatInitCycleMessage() {
      ArrayList<String> attributes = new ArrayList<String>();
      if (isSuccessBuildStage == STAGE_INITIALIZING) attributes.add("isSuccess");
      if (isTokenFailBuildStage == STAGE_INITIALIZING) attributes.add("isTokenFail");
      return "Cannot build Response, attribute initializers form cycle" + attributes;
    }
  }

  /**
   * Three stages per derived attribute, used to detect cycles and to compute each value only once.
   */
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_INITIALIZED = 1;
  private final boolean isSuccess;
  private final boolean isTokenFail;

  /**
   * Copy the current immutable object by setting a value for the {@link Response#ret() ret} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ret
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableResponse<Data> withRet(int value) {
    if (this.ret == value) return this;
    return new ImmutableResponse<Data>(value, this.ver, this.message, this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Response#ver() ver} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ver
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableResponse<Data> withVer(float value) {
    // Comparing bit patterns treats NaN as equal to NaN and tells 0.0 and -0.0 apart, the same
    // rule used in equalTo and hashCode.
    if (Float.floatToIntBits(this.ver) == Float.floatToIntBits(value)) return this;
    return new ImmutableResponse<Data>(this.ret, value, this.message, this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Response#message() message} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for message
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableResponse<Data> withMessage(String value) {
    if (this.message.equals(value)) return this;
    String newValue = requireNonNull(value, "message");
    return new ImmutableResponse<Data>(this.ret, this.ver, newValue, this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Response#data() data} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for data (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableResponse<Data> withData(@Nullable Data value) {
    // A reference check only; an equal but distinct data object still produces a new copy.
    if (this.data == value) return this;
    return new ImmutableResponse<Data>(this.ret, this.ver, this.message, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableResponse<?>
        && equalTo((ImmutableResponse<?>) another);
  }

  private boolean equalTo(ImmutableResponse<?> another) {
    // The derived flags are included, though they follow from ret, so they never change the result
    // on their own.
    return ret == another.ret
        && Float.floatToIntBits(ver) == Float.floatToIntBits(another.ver)
        && message.equals(another.message)
        && equals(data, another.data)
        && isSuccess == another.isSuccess
        && isTokenFail == another.isTokenFail;
  }

  /**
   * Computes a hash code from attributes: {@code ret}, {@code ver}, {@code message}, {@code data}, {@code isSuccess}, {@code isTokenFail}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + ret;
    // floatToIntBits keeps hashCode consistent with the bit-level float comparison in equalTo.
    h += (h << 5) + Float.floatToIntBits(ver);
    h += (h << 5) + message.hashCode();
    h += (h << 5) + hashCode(data);
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h += (h << 5) + (isSuccess ? 1231 : 1237);
    h += (h << 5) + (isTokenFail ? 1231 : 1237);
    return h;
  }

  /**
   * Treats two nulls as equal, because data may be null.
   */
  private static boolean equals(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  /**
   * Prints the immutable value {@code Response} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Response{"
        + "ret=" + ret
        + ", ver=" + ver
        + ", message=" + message
        + ", data=" + data
        + ", isSuccess=" + isSuccess
        + ", isTokenFail=" + isTokenFail
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link Response} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Response instance
   */
  public static <Data> ImmutableResponse<Data> copyOf(Response<Data> instance) {
    if (instance instanceof ImmutableResponse<?>) {
      // The cast cannot be checked at runtime because of erasure; the instance is returned as is.
      return (ImmutableResponse<Data>) instance;
    }
    return ImmutableResponse.<Data>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableResponse ImmutableResponse}.
   * <pre>
   * ImmutableResponse.&lt;Data&gt;builder()
   *    .ret(int) // required {@link Response#ret() ret}
   *    .ver(float) // required {@link Response#ver() ver}
   *    .message(String) // required {@link Response#message() message}
   *    .data(Data | null) // nullable {@link Response#data() data}
   *    .build();
   * </pre>
   * @return A new ImmutableResponse builder
   */
  public static <Data> ImmutableResponse.Builder<Data> builder() {
    return new ImmutableResponse.Builder<Data>();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableResponse ImmutableResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder<Data> {
    private static final long INIT_BIT_RET = 0x1L;
    private static final long INIT_BIT_VER = 0x2L;
    private static final long INIT_BIT_MESSAGE = 0x4L;
    /**
     * 0x7 covers ret, ver and message only; data is optional and has no init bit.
     */
    private long initBits = 0x7L;

    private int ret;
    private float ver;
    private String message;
    private Data data;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Response} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<Data> from(Response<Data> instance) {
      requireNonNull(instance, "instance");
      ret(instance.ret());
      ver(instance.ver());
      message(instance.message());
      // A null data value leaves any data already set on this builder in place, instead of
      // clearing it.
      Data dataValue = instance.data();
      if (dataValue != null) {
        data(dataValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Response#ret() ret} attribute.
     * @param ret The value for ret 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<Data> ret(int ret) {
      this.ret = ret;
      initBits &= ~INIT_BIT_RET;
      return this;
    }

    /**
     * Initializes the value for the {@link Response#ver() ver} attribute.
     * @param ver The value for ver 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<Data> ver(float ver) {
      this.ver = ver;
      initBits &= ~INIT_BIT_VER;
      return this;
    }

    /**
     * Initializes the value for the {@link Response#message() message} attribute.
     * @param message The value for message 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<Data> message(String message) {
      this.message = requireNonNull(message, "message");
      initBits &= ~INIT_BIT_MESSAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link Response#data() data} attribute.
     * @param data The value for data (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<Data> data(@Nullable Data data) {
      // Setting data never touches initBits, so build() succeeds without it and data stays null.
      this.data = data;
      return this;
    }

    /**
     * Builds a new {@link ImmutableResponse ImmutableResponse}.
     * @return An immutable instance of Response
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableResponse<Data> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableResponse<Data>(ret, ver, message, data);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_RET) != 0) attributes.add("ret");
      if ((initBits & INIT_BIT_VER) != 0) attributes.add("ver");
      if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
      return "Cannot build Response, some of required attributes are not set " + attributes;
    }
  }
}
