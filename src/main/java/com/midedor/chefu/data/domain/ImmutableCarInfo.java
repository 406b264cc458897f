/*
 * Holds one car's record (id, number, owner and three int counts: untreated, fine, score) as an
 * immutable value that can be passed through an Android Parcel. Every instance comes from the
 * private constructor, reached only through the Builder or the with-methods, and both of these
 * reject null strings. So the three string fields are never null. The Parcel write and the CREATOR
 * read both use the field order id, number, owner, untreated, fine, score. Both sides must change
 * together, or values land in the wrong fields.
 */
package com.midedor.chefu.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableCarInfo extends CarInfo {

  /**
   * The one-argument form passes the creator's own class loader to the two-argument form. That
   * form ignores the loader because the parcel holds only strings and ints.
   */
  public static final Parcelable.ClassLoaderCreator<ImmutableCarInfo> CREATOR
      = new Parcelable.ClassLoaderCreator<ImmutableCarInfo>() {
    @Override
    public ImmutableCarInfo createFromParcel(Parcel in) {
      return createFromParcel(in, getClass().getClassLoader());
    }

    @Override
    public ImmutableCarInfo createFromParcel(Parcel in, ClassLoader loader) {
      // The values go through the builder, so a null string read from the parcel throws
      // NullPointerException instead of giving an instance with a null field.
      ImmutableCarInfo.Builder builder = ImmutableCarInfo.builder();
      builder.id(in.readString());
      builder.number(in.readString());
      builder.owner(in.readString());
      builder.untreated(in.readInt());
      builder.fine(in.readInt());
      builder.score(in.readInt());
      return builder.build();
    }

    @Override
    public ImmutableCarInfo[] newArray(int size) {
      return new ImmutableCarInfo[size];
    }
  };

  private final String id;
  private final String number;
  private final String owner;
  private final int untreated;
  private final int fine;
  private final int score;

  /**
   * Does no checks, so callers must pass non-null strings, as the builder and the with-methods do.
   */
  private ImmutableCarInfo(String id, String number, String owner, int untreated, int fine, int score) {
    this.id = id;
    this.number = number;
    this.owner = owner;
    this.untreated = untreated;
    this.fine = fine;
    this.score = score;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String number() {
    return number;
  }

  @Override
  public String owner() {
    return owner;
  }

  @Override
  public int untreated() {
    return untreated;
  }

  @Override
  public int fine() {
    return fine;
  }

  @Override
  public int score() {
    return score;
  }

  /**
   * If the value is null, equals returns false and requireNonNull then throws. An equal value
   * returns this unchanged.
   */
  public final ImmutableCarInfo withId(String value) {
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableCarInfo(newValue, this.number, this.owner, this.untreated, this.fine, this.score);
  }

  public final ImmutableCarInfo withNumber(String value) {
    if (this.number.equals(value)) return this;
    String newValue = requireNonNull(value, "number");
    return new ImmutableCarInfo(this.id, newValue, this.owner, this.untreated, this.fine, this.score);
  }

  public final ImmutableCarInfo withOwner(String value) {
    if (this.owner.equals(value)) return this;
    String newValue = requireNonNull(value, "owner");
    return new ImmutableCarInfo(this.id, this.number, newValue, this.untreated, this.fine, this.score);
  }

  /**
   * Int fields need no null check, and an equal value returns this.
   */
  public final ImmutableCarInfo withUntreated(int value) {
    if (this.untreated == value) return this;
    return new ImmutableCarInfo(this.id, this.number, this.owner, value, this.fine, this.score);
  }

  public final ImmutableCarInfo withFine(int value) {
    if (this.fine == value) return this;
    return new ImmutableCarInfo(this.id, this.number, this.owner, this.untreated, value, this.score);
  }

  public final ImmutableCarInfo withScore(int value) {
    if (this.score == value) return this;
    return new ImmutableCarInfo(this.id, this.number, this.owner, this.untreated, this.fine, value);
  }

  @Override
  public String toString() {
    return "CarInfo{"
        + "id=" + id
        + ", number=" + number
        + ", owner=" + owner
        + ", untreated=" + untreated
        + ", fine=" + fine
        + ", score=" + score
        + "}";
  }

  /**
   * Returns 0 because only strings and ints are written, with no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Must match the read order in CREATOR.createFromParcel.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(id);
    out.writeString(number);
    out.writeString(owner);
    out.writeInt(untreated);
    out.writeInt(fine);
    out.writeInt(score);
  }

  /**
   * An instance that is already ImmutableCarInfo is returned as it is. Any other CarInfo is read
   * through its accessors, and a null string from one of them throws NullPointerException.
   */
  public static ImmutableCarInfo copyOf(CarInfo instance) {
    if (instance instanceof ImmutableCarInfo) {
      return (ImmutableCarInfo) instance;
    }
    return ImmutableCarInfo.builder()
        .from(instance)
        .build();
  }

  public static ImmutableCarInfo.Builder builder() {
    return new ImmutableCarInfo.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * Each of the six attributes has one bit in initBits, which starts with all six bits set. Each
   * setter clears its own bit, and build succeeds only when initBits reaches zero.
   */
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NUMBER = 0x2L;
    private static final long INIT_BIT_OWNER = 0x4L;
    private static final long INIT_BIT_UNTREATED = 0x8L;
    private static final long INIT_BIT_FINE = 0x10L;
    private static final long INIT_BIT_SCORE = 0x20L;
    /**
     * 0x3f is the OR of the six INIT_BIT constants, so all six attributes start as missing.
     */
    private long initBits = 0x3fL;

    private String id;
    private String number;
    private String owner;
    private int untreated;
    private int fine;
    private int score;

    private Builder() {
    }

    /**
     * Calls all six setters, so it clears every bit and overwrites any values set earlier.
     */
    public final Builder from(CarInfo instance) {
      requireNonNull(instance, "instance");
      id(instance.id());
      number(instance.number());
      owner(instance.owner());
      untreated(instance.untreated());
      fine(instance.fine());
      score(instance.score());
      return this;
    }

    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    public final Builder number(String number) {
      this.number = requireNonNull(number, "number");
      initBits &= ~INIT_BIT_NUMBER;
      return this;
    }

    public final Builder owner(String owner) {
      this.owner = requireNonNull(owner, "owner");
      initBits &= ~INIT_BIT_OWNER;
      return this;
    }

    /**
     * Int setters accept any value, including 0 and negatives. Calling a setter again replaces the
     * value, and the bit stays cleared.
     */
    public final Builder untreated(int untreated) {
      this.untreated = untreated;
      initBits &= ~INIT_BIT_UNTREATED;
      return this;
    }

    public final Builder fine(int fine) {
      this.fine = fine;
      initBits &= ~INIT_BIT_FINE;
      return this;
    }

    public final Builder score(int score) {
      this.score = score;
      initBits &= ~INIT_BIT_SCORE;
      return this;
    }

    /**
     * Example: after only id and number are set, initBits is 0x3f & ~0x3 = 0x3c. The build throws,
     * and the message lists owner, untreated, fine and score.
     */
    public ImmutableCarInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCarInfo(id, number, owner, untreated, fine, score);
    }

    /**
     * Checks the bits in declaration order, so the missing names appear in that order.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_OWNER) != 0) attributes.add("owner");
      if ((initBits & INIT_BIT_UNTREATED) != 0) attributes.add("untreated");
      if ((initBits & INIT_BIT_FINE) != 0) attributes.add("fine");
      if ((initBits & INIT_BIT_SCORE) != 0) attributes.add("score");
      return "Cannot build CarInfo, some of required attributes are not set " + attributes;
    }
  }
}
