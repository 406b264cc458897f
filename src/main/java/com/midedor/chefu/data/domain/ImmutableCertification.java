package com.midedor.chefu.data.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link Certification}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCertification.builder()}.
 */
public final class ImmutableCertification extends Certification {
  /**
   * Both fields are non-null once built, because the builder and the with-methods reject null.
   */
  private final String cardNo;
  private final String name;

  private ImmutableCertification(String cardNo, String name) {
    this.cardNo = cardNo;
    this.name = name;
  }

  @Override
  public String cardNo() {
    return cardNo;
  }

  @Override
  public String name() {
    return name;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Certification#cardNo() cardNo} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardNo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCertification withCardNo(String value) {
    // Returns this when the value is unchanged. A null argument is not equal to the field, so it
    // reaches requireNonNull and throws.
    if (this.cardNo.equals(value)) return this;
    String newValue = requireNonNull(value, "cardNo");
    return new ImmutableCertification(newValue, this.name);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Certification#name() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCertification withName(String value) {
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableCertification(this.cardNo, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCertification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only another ImmutableCertification can compare equal, even if a different Certification
    // implementation holds the same values.
    return another instanceof ImmutableCertification
        && equalTo((ImmutableCertification) another);
  }

  private boolean equalTo(ImmutableCertification another) {
    // Safe to call equals directly, since both fields are never null.
    return cardNo.equals(another.cardNo)
        && name.equals(another.name);
  }

  /**
   * Computes a hash code from attributes: {@code cardNo}, {@code name}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // h = h * 33 + part, so 5381 becomes 177573 + cardNo.hashCode() after the first step.
    int h = 5381;
    h += (h << 5) + cardNo.hashCode();
    h += (h << 5) + name.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Certification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Certification{"
        + "cardNo=" + cardNo
        + ", name=" + name
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link Certification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Certification instance
   */
  public static ImmutableCertification copyOf(Certification instance) {
    // Already immutable, so it is returned without copying.
    if (instance instanceof ImmutableCertification) {
      return (ImmutableCertification) instance;
    }
    return ImmutableCertification.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCertification ImmutableCertification}.
   * <pre>
   * ImmutableCertification.builder()
   *    .cardNo(String) // required {@link Certification#cardNo() cardNo}
   *    .name(String) // required {@link Certification#name() name}
   *    .build();
   * </pre>
   * @return A new ImmutableCertification builder
   */
  public static ImmutableCertification.Builder builder() {
    return new ImmutableCertification.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableCertification ImmutableCertification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_CARD_NO = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    /**
     * 0x3 has one bit for cardNo and one for name, and build needs both cleared.
     */
    private long initBits = 0x3L;

    private String cardNo;
    private String name;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Certification} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Certification instance) {
      // Reads both attributes through the setters, so a null from the source instance throws here.
      requireNonNull(instance, "instance");
      cardNo(instance.cardNo());
      name(instance.name());
      return this;
    }

    /**
     * Initializes the value for the {@link Certification#cardNo() cardNo} attribute.
     * @param cardNo The value for cardNo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cardNo(String cardNo) {
      this.cardNo = requireNonNull(cardNo, "cardNo");
      initBits &= ~INIT_BIT_CARD_NO;
      return this;
    }

    /**
     * Initializes the value for the {@link Certification#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCertification ImmutableCertification}.
     * @return An immutable instance of Certification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCertification build() {
      // A nonzero mask means cardNo or name was never set. The exception message lists which.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCertification(cardNo, name);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CARD_NO) != 0) attributes.add("cardNo");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      return "Cannot build Certification, some of required attributes are not set " + attributes;
    }
  }
}
