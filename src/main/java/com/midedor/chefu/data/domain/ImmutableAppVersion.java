package com.midedor.chefu.data.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link AppVersion}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAppVersion.builder()}.
 */
public final class ImmutableAppVersion extends AppVersion {
  /**
   * Every field is non-null once built, because the builder rejects null for each attribute;
   * equals, hashCode and the with-methods depend on that.
   */
  private final String versionCode;
  private final String version;
  private final String name;
  private final String url;

  /**
   * Private, so instances come only from the builder or the with-methods, which do the null checks
   * this constructor skips.
   */
  private ImmutableAppVersion(String versionCode, String version, String name, String url) {
    this.versionCode = versionCode;
    this.version = version;
    this.name = name;
    this.url = url;
  }

  @Override
  public String versionCode() {
    return versionCode;
  }

  @Override
  public String version() {
    return version;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String url() {
    return url;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AppVersion#versionCode() versionCode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for versionCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAppVersion withVersionCode(String value) {
    // The equality check comes before the null check, so a null value reaches requireNonNull and
    // throws there, not inside equals. An equal value returns this instead of allocating a copy.
    if (this.versionCode.equals(value)) return this;
    // Null is rejected here with the attribute name as the message, so with-methods keep the same
    // non-null rule as the builder.
    String newValue = requireNonNull(value, "versionCode");
    return new ImmutableAppVersion(newValue, this.version, this.name, this.url);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AppVersion#version() version} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for version
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAppVersion withVersion(String value) {
    if (this.version.equals(value)) return this;
    String newValue = requireNonNull(value, "version");
    return new ImmutableAppVersion(this.versionCode, newValue, this.name, this.url);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AppVersion#name() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAppVersion withName(String value) {
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableAppVersion(this.versionCode, this.version, newValue, this.url);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AppVersion#url() url} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for url
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAppVersion withUrl(String value) {
    if (this.url.equals(value)) return this;
    String newValue = requireNonNull(value, "url");
    return new ImmutableAppVersion(this.versionCode, this.version, this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAppVersion} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // The identity test is a shortcut. Otherwise only another ImmutableAppVersion can be equal,
    // not some other AppVersion with the same values.
    if (this == another) return true;
    return another instanceof ImmutableAppVersion
        && equalTo((ImmutableAppVersion) another);
  }

  private boolean equalTo(ImmutableAppVersion another) {
    // Plain equals is enough because no field can be null after construction.
    return versionCode.equals(another.versionCode)
        && version.equals(another.version)
        && name.equals(another.name)
        && url.equals(another.url);
  }

  /**
   * Computes a hash code from attributes: {@code versionCode}, {@code version}, {@code name}, {@code url}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + fieldHash, since (h << 5) + h is 33h. Starting from 5381,
    // the first step gives 177573 + versionCode.hashCode(). Overflow just wraps, as int arithmetic
    // does.
    int h = 5381;
    h += (h << 5) + versionCode.hashCode();
    h += (h << 5) + version.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + url.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AppVersion} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Attribute order here matches the constructor and the builder, so the output reads in
    // declaration order.
    return "AppVersion{"
        + "versionCode=" + versionCode
        + ", version=" + version
        + ", name=" + name
        + ", url=" + url
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link AppVersion} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AppVersion instance
   */
  public static ImmutableAppVersion copyOf(AppVersion instance) {
    // An instance that is already immutable is returned as it is, because copying it would produce
    // an equal value with nothing gained.
    if (instance instanceof ImmutableAppVersion) {
      return (ImmutableAppVersion) instance;
    }
    // Any other implementation is read through its accessors. A null from any accessor throws
    // NullPointerException in the builder.
    return ImmutableAppVersion.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAppVersion ImmutableAppVersion}.
   * <pre>
   * ImmutableAppVersion.builder()
   *    .versionCode(String) // required {@link AppVersion#versionCode() versionCode}
   *    .version(String) // required {@link AppVersion#version() version}
   *    .name(String) // required {@link AppVersion#name() name}
   *    .url(String) // required {@link AppVersion#url() url}
   *    .build();
   * </pre>
   * @return A new ImmutableAppVersion builder
   */
  public static ImmutableAppVersion.Builder builder() {
    return new ImmutableAppVersion.Builder();
  }

  /**
   * Returns its argument so that the check and the assignment fit in one expression.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableAppVersion ImmutableAppVersion}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit, and these bits must stay distinct for the
     * missing-attribute report to be correct.
     */
    private static final long INIT_BIT_VERSION_CODE = 0x1L;
    private static final long INIT_BIT_VERSION = 0x2L;
    private static final long INIT_BIT_NAME = 0x4L;
    private static final long INIT_BIT_URL = 0x8L;
    /**
     * 0xf sets all four bits, one per required attribute. Each setter clears its own bit, and
     * build succeeds only once the mask reaches 0.
     */
    private long initBits = 0xfL;

    private String versionCode;
    private String version;
    private String name;
    private String url;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AppVersion} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AppVersion instance) {
      // Copies every attribute through the setters, so values taken from another instance get the
      // same null checks and clear the same init bits.
      requireNonNull(instance, "instance");
      versionCode(instance.versionCode());
      version(instance.version());
      name(instance.name());
      url(instance.url());
      return this;
    }

    /**
     * Initializes the value for the {@link AppVersion#versionCode() versionCode} attribute.
     * @param versionCode The value for versionCode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder versionCode(String versionCode) {
      // Null is rejected before anything is stored, so a failed call leaves both the field and its
      // init bit unchanged.
      this.versionCode = requireNonNull(versionCode, "versionCode");
      // Setting the same attribute twice clears an already clear bit, so the last value wins and
      // the mask stays valid.
      initBits &= ~INIT_BIT_VERSION_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AppVersion#version() version} attribute.
     * @param version The value for version 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder version(String version) {
      this.version = requireNonNull(version, "version");
      initBits &= ~INIT_BIT_VERSION;
      return this;
    }

    /**
     * Initializes the value for the {@link AppVersion#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AppVersion#url() url} attribute.
     * @param url The value for url 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder url(String url) {
      this.url = requireNonNull(url, "url");
      initBits &= ~INIT_BIT_URL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAppVersion ImmutableAppVersion}.
     * @return An immutable instance of AppVersion
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAppVersion build() {
      // Any bit still set means a required attribute was never given. For example, with only
      // versionCode and url set, the mask is 0x6.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAppVersion(versionCode, version, name, url);
    }

    /**
     * Lists the attributes whose bits are still set. A mask of 0x6 yields the list [version,
     * name].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VERSION_CODE) != 0) attributes.add("versionCode");
      if ((initBits & INIT_BIT_VERSION) != 0) attributes.add("version");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_URL) != 0) attributes.add("url");
      return "Cannot build AppVersion, some of required attributes are not set " + attributes;
    }
  }
}
