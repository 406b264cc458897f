package com.midedor.chefu.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link PeccancyRecord}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePeccancyRecord.builder()}.
 */
public final class ImmutablePeccancyRecord extends PeccancyRecord {
  /**
   * Every field is set once in the constructor; the String fields are never null when built
   * through the builder or a with-method.
   */
  private final String imageId;
  private final String time;
  private final String title;
  private final String detail;
  private final int untreated;
  private final int fine;
  private final int score;

  /**
   * Private, so instances come only from the builder, the with-methods or the Parcel creator,
   * which all reject null strings first.
   */
  private ImmutablePeccancyRecord(
      String imageId,
      String time,
      String title,
      String detail,
      int untreated,
      int fine,
      int score) {
    this.imageId = imageId;
    this.time = time;
    this.title = title;
    this.detail = detail;
    this.untreated = untreated;
    this.fine = fine;
    this.score = score;
  }

  /**
   * @return The value of the {@code imageId} attribute
   */
  @Override
  public String imageId() {
    return imageId;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @Override
  public String time() {
    return time;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code detail} attribute
   */
  @Override
  public String detail() {
    return detail;
  }

  /**
   * @return The value of the {@code untreated} attribute
   */
  @Override
  public int untreated() {
    return untreated;
  }

  /**
   * @return The value of the {@code fine} attribute
   */
  @Override
  public int fine() {
    return fine;
  }

  /**
   * @return The value of the {@code score} attribute
   */
  @Override
  public int score() {
    return score;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PeccancyRecord#imageId() imageId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imageId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancyRecord withImageId(String value) {
    // The current value is never null, so equals(null) is false and a null argument falls through
    // to requireNonNull, which throws.
    if (this.imageId.equals(value)) return this;
    String newValue = requireNonNull(value, "imageId");
    return new ImmutablePeccancyRecord(newValue, this.time, this.title, this.detail, this.untreated, this.fine, this.score);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PeccancyRecord#time() time} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancyRecord withTime(String value) {
    if (this.time.equals(value)) return this;
    String newValue = requireNonNull(value, "time");
    return new ImmutablePeccancyRecord(this.imageId, newValue, this.title, this.detail, this.untreated, this.fine, this.score);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PeccancyRecord#title() title} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancyRecord withTitle(String value) {
    if (this.title.equals(value)) return this;
    String newValue = requireNonNull(value, "title");
    return new ImmutablePeccancyRecord(this.imageId, this.time, newValue, this.detail, this.untreated, this.fine, this.score);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PeccancyRecord#detail() detail} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for detail
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancyRecord withDetail(String value) {
    if (this.detail.equals(value)) return this;
    String newValue = requireNonNull(value, "detail");
    return new ImmutablePeccancyRecord(this.imageId, this.time, this.title, newValue, this.untreated, this.fine, this.score);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PeccancyRecord#untreated() untreated} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for untreated
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancyRecord withUntreated(int value) {
    // Primitive fields need no null check; an equal value returns this instead of a copy.
    if (this.untreated == value) return this;
    return new ImmutablePeccancyRecord(this.imageId, this.time, this.title, this.detail, value, this.fine, this.score);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PeccancyRecord#fine() fine} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fine
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancyRecord withFine(int value) {
    if (this.fine == value) return this;
    return new ImmutablePeccancyRecord(this.imageId, this.time, this.title, this.detail, this.untreated, value, this.score);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PeccancyRecord#score() score} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for score
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancyRecord withScore(int value) {
    if (this.score == value) return this;
    return new ImmutablePeccancyRecord(this.imageId, this.time, this.title, this.detail, this.untreated, this.fine, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePeccancyRecord} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePeccancyRecord
        && equalTo((ImmutablePeccancyRecord) another);
  }

  private boolean equalTo(ImmutablePeccancyRecord another) {
    // Every String is compared with equals without a null guard, which relies on the non-null rule
    // the builder enforces.
    return imageId.equals(another.imageId)
        && time.equals(another.time)
        && title.equals(another.title)
        && detail.equals(another.detail)
        && untreated == another.untreated
        && fine == another.fine
        && score == another.score;
  }

  /**
   * Computes a hash code from attributes: {@code imageId}, {@code time}, {@code title}, {@code detail}, {@code untreated}, {@code fine}, {@code score}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + value, starting from 5381; int overflow just wraps. For
    // example, 5381 * 33 + 0 = 177573 for a first value of 0.
    int h = 5381;
    h += (h << 5) + imageId.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + title.hashCode();
    h += (h << 5) + detail.hashCode();
    h += (h << 5) + untreated;
    h += (h << 5) + fine;
    h += (h << 5) + score;
    return h;
  }

  /**
   * Prints the immutable value {@code PeccancyRecord} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PeccancyRecord{"
        + "imageId=" + imageId
        + ", time=" + time
        + ", title=" + title
        + ", detail=" + detail
        + ", untreated=" + untreated
        + ", fine=" + fine
        + ", score=" + score
        + "}";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order here must exactly match the read order in createFromParcel, because a Parcel
   * has no field names.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeString accepts null, but the builder would throw NullPointerException when reading it
    // back; the fields are never null, so that path is not reached.
    dest.writeString(imageId);
    dest.writeString(time);
    dest.writeString(title);
    dest.writeString(detail);
    dest.writeInt(untreated);
    dest.writeInt(fine);
    dest.writeInt(score);
  }

  public static final Parcelable.ClassLoaderCreator<ImmutablePeccancyRecord> CREATOR =
      new Parcelable.ClassLoaderCreator<ImmutablePeccancyRecord> () {
        @Override
        public ImmutablePeccancyRecord createFromParcel(Parcel parcel) {
          // The single-argument form passes this creator's own class loader to the two-argument
          // form.
          return createFromParcel(parcel, getClass().getClassLoader());
        }

        @Override
        public ImmutablePeccancyRecord createFromParcel(Parcel parcel, ClassLoader loader) {
          // Going through the builder applies the same null checks and required-attribute check as
          // normal construction.
          Builder builder = ImmutablePeccancyRecord.builder();
          builder.imageId(parcel.readString());
          builder.time(parcel.readString());
          builder.title(parcel.readString());
          builder.detail(parcel.readString());
          builder.untreated(parcel.readInt());
          builder.fine(parcel.readInt());
          builder.score(parcel.readInt());
          return builder.build();
        }

        @Override
        public ImmutablePeccancyRecord[] newArray(int size) {
          return new ImmutablePeccancyRecord[size];
        }
      };

  /**
   * Creates an immutable copy of a {@link PeccancyRecord} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PeccancyRecord instance
   */
  public static ImmutablePeccancyRecord copyOf(PeccancyRecord instance) {
    // Instances that are already immutable are shared rather than copied.
    if (instance instanceof ImmutablePeccancyRecord) {
      return (ImmutablePeccancyRecord) instance;
    }
    return ImmutablePeccancyRecord.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePeccancyRecord ImmutablePeccancyRecord}.
   * <pre>
   * ImmutablePeccancyRecord.builder()
   *    .imageId(String) // required {@link PeccancyRecord#imageId() imageId}
   *    .time(String) // required {@link PeccancyRecord#time() time}
   *    .title(String) // required {@link PeccancyRecord#title() title}
   *    .detail(String) // required {@link PeccancyRecord#detail() detail}
   *    .untreated(int) // required {@link PeccancyRecord#untreated() untreated}
   *    .fine(int) // required {@link PeccancyRecord#fine() fine}
   *    .score(int) // required {@link PeccancyRecord#score() score}
   *    .build();
   * </pre>
   * @return A new ImmutablePeccancyRecord builder
   */
  public static ImmutablePeccancyRecord.Builder builder() {
    return new ImmutablePeccancyRecord.Builder();
  }

  /**
   * Throws NullPointerException with the attribute name as the message, and returns the argument
   * so it can be used inline.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutablePeccancyRecord ImmutablePeccancyRecord}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; a bit is cleared when its setter runs.
     */
    private static final long INIT_BIT_IMAGE_ID = 0x1L;
    private static final long INIT_BIT_TIME = 0x2L;
    private static final long INIT_BIT_TITLE = 0x4L;
    private static final long INIT_BIT_DETAIL = 0x8L;
    private static final long INIT_BIT_UNTREATED = 0x10L;
    private static final long INIT_BIT_FINE = 0x20L;
    private static final long INIT_BIT_SCORE = 0x40L;
    /**
     * 0x7f sets the low seven bits, one for each of the seven INIT_BIT constants above. build()
     * succeeds only after every bit is cleared.
     */
    private long initBits = 0x7fL;

    private String imageId;
    private String time;
    private String title;
    private String detail;
    private int untreated;
    private int fine;
    private int score;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PeccancyRecord} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PeccancyRecord instance) {
      // Every attribute is required, so copying sets all seven and clears all init bits.
      requireNonNull(instance, "instance");
      imageId(instance.imageId());
      time(instance.time());
      title(instance.title());
      detail(instance.detail());
      untreated(instance.untreated());
      fine(instance.fine());
      score(instance.score());
      return this;
    }

    /**
     * Initializes the value for the {@link PeccancyRecord#imageId() imageId} attribute.
     * @param imageId The value for imageId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageId(String imageId) {
      this.imageId = requireNonNull(imageId, "imageId");
      // Calling a setter again replaces the value; the bit simply stays cleared.
      initBits &= ~INIT_BIT_IMAGE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PeccancyRecord#time() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder time(String time) {
      this.time = requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link PeccancyRecord#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link PeccancyRecord#detail() detail} attribute.
     * @param detail The value for detail 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder detail(String detail) {
      this.detail = requireNonNull(detail, "detail");
      initBits &= ~INIT_BIT_DETAIL;
      return this;
    }

    /**
     * Initializes the value for the {@link PeccancyRecord#untreated() untreated} attribute.
     * @param untreated The value for untreated 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder untreated(int untreated) {
      // Zero is a valid value; only the init bit tells whether the setter was called.
      this.untreated = untreated;
      initBits &= ~INIT_BIT_UNTREATED;
      return this;
    }

    /**
     * Initializes the value for the {@link PeccancyRecord#fine() fine} attribute.
     * @param fine The value for fine 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fine(int fine) {
      this.fine = fine;
      initBits &= ~INIT_BIT_FINE;
      return this;
    }

    /**
     * Initializes the value for the {@link PeccancyRecord#score() score} attribute.
     * @param score The value for score 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder score(int score) {
      this.score = score;
      initBits &= ~INIT_BIT_SCORE;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePeccancyRecord ImmutablePeccancyRecord}.
     * @return An immutable instance of PeccancyRecord
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePeccancyRecord build() {
      // Any remaining bit means that attribute's setter was never called, even if its value
      // happens to be the default.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePeccancyRecord(imageId, time, title, detail, untreated, fine, score);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Names are listed in bit order, so the message shows every missing attribute at once, for
      // example "[time, score]".
      if ((initBits & INIT_BIT_IMAGE_ID) != 0) attributes.add("imageId");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_DETAIL) != 0) attributes.add("detail");
      if ((initBits & INIT_BIT_UNTREATED) != 0) attributes.add("untreated");
      if ((initBits & INIT_BIT_FINE) != 0) attributes.add("fine");
      if ((initBits & INIT_BIT_SCORE) != 0) attributes.add("score");
      return "Cannot build PeccancyRecord, some of required attributes are not set " + attributes;
    }
  }
}
