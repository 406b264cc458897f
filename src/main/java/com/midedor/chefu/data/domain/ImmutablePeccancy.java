package com.midedor.chefu.data.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link Peccancy}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePeccancy.builder()}.
 */
public final class ImmutablePeccancy extends Peccancy {
  /**
   * info is never null. records is null when none were ever supplied, which is distinct from an
   * empty list.
   */
  private final CarInfo info;
  private final @Nullable List<PeccancyRecord> records;

  private ImmutablePeccancy(CarInfo info, @Nullable List<PeccancyRecord> records) {
    this.info = info;
    this.records = records;
  }

  @Override
  public CarInfo info() {
    return info;
  }

  @Override
  public @Nullable List<PeccancyRecord> records() {
    return records;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Peccancy#info() info} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for info
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePeccancy withInfo(CarInfo value) {
    // Compares by reference, not with equals, so an equal but distinct CarInfo still produces a
    // new instance.
    if (this.info == value) return this;
    CarInfo newValue = requireNonNull(value, "info");
    return new ImmutablePeccancy(newValue, this.records);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Peccancy#records() records}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePeccancy withRecords(@Nullable PeccancyRecord... elements) {
    // A null array keeps records null. Otherwise null elements throw, and the list is copied into
    // an unmodifiable list, so later changes to the array do not leak in.
    @Nullable List<PeccancyRecord> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutablePeccancy(this.info, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Peccancy#records() records}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements A nullable iterable of records elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePeccancy withRecords(@Nullable Iterable<? extends PeccancyRecord> elements) {
    // Returns this only when given the very same list object that is already held. Any other
    // iterable is copied.
    if (this.records == elements) return this;
    // Copies into a fresh list first, so the copy can be made unmodifiable without cloning it
    // again.
    @Nullable List<PeccancyRecord> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutablePeccancy(this.info, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePeccancy} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePeccancy
        && equalTo((ImmutablePeccancy) another);
  }

  private boolean equalTo(ImmutablePeccancy another) {
    // records may be null, so it goes through the null-tolerant equals helper. Null and an empty
    // list are not equal.
    return info.equals(another.info)
        && equals(records, another.records);
  }

  /**
   * Computes a hash code from attributes: {@code info}, {@code records}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + info.hashCode();
    // A null records list contributes 0 to the hash.
    h += (h << 5) + hashCode(records);
    return h;
  }

  /**
   * Prints the immutable value {@code Peccancy} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Peccancy{"
        + "info=" + info
        + ", records=" + records
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link Peccancy} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Peccancy instance
   */
  public static ImmutablePeccancy copyOf(Peccancy instance) {
    if (instance instanceof ImmutablePeccancy) {
      return (ImmutablePeccancy) instance;
    }
    return ImmutablePeccancy.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePeccancy ImmutablePeccancy}.
   * <pre>
   * ImmutablePeccancy.builder()
   *    .info(CarInfo) // required {@link Peccancy#info() info}
   *    .addRecords|addAllRecords(com.midedor.chefu.data.domain.PeccancyRecord) // {@link Peccancy#records() records} elements
   *    .build();
   * </pre>
   * @return A new ImmutablePeccancy builder
   */
  public static ImmutablePeccancy.Builder builder() {
    return new ImmutablePeccancy.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePeccancy ImmutablePeccancy}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_INFO = 0x1L;
    private long initBits = 0x1L;

    private CarInfo info;
    /**
     * Stays null until a records method is called, so that build can keep the difference between
     * absent and empty.
     */
    private List<PeccancyRecord> records = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Peccancy} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Peccancy instance) {
      requireNonNull(instance, "instance");
      info(instance.info());
      @Nullable List<PeccancyRecord> recordsValue = instance.records();
      // A null source list is not added, so any records already in this builder stay. A non-null
      // source list is appended, not replaced.
      if (recordsValue != null) {
        addAllRecords(recordsValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Peccancy#info() info} attribute.
     * @param info The value for info 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder info(CarInfo info) {
      this.info = requireNonNull(info, "info");
      initBits &= ~INIT_BIT_INFO;
      return this;
    }

    /**
     * Adds one element to {@link Peccancy#records() records} list.
     * @param element A records element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addRecords(PeccancyRecord element) {
      // The list is created on first use, so a builder that never touches records builds with null
      // records.
      if (records == null) {
        records = new ArrayList<PeccancyRecord>();
      }
      this.records.add(requireNonNull(element, "records element"));
      return this;
    }

    /**
     * Adds elements to {@link Peccancy#records() records} list.
     * @param elements An array of records elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addRecords(PeccancyRecord... elements) {
      // The list is created even for an empty array, so addRecords() with no arguments gives an
      // empty list rather than null.
      if (records == null) {
        records = new ArrayList<PeccancyRecord>();
      }
      for (PeccancyRecord element : elements) {
        // A null element throws partway through, and the elements added before it stay in the
        // builder.
        this.records.add(requireNonNull(element, "records element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@link Peccancy#records() records} list.
     * @param elements An iterable of records elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder records(@Nullable Iterable<? extends PeccancyRecord> elements) {
      // Null resets records to absent, so build produces null rather than an empty list.
      if (elements == null) {
        this.records = null;
        return this;
      }
      // A fresh list replaces the old one, so earlier adds are discarded.
      this.records = new ArrayList<PeccancyRecord>();
      return addAllRecords(elements);
    }

    /**
     * Adds elements to {@link Peccancy#records() records} list.
     * @param elements An iterable of records elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllRecords(Iterable<? extends PeccancyRecord> elements) {
      // The iterable itself must not be null, in addition to each element.
      requireNonNull(elements, "records element");
      if (records == null) {
        records = new ArrayList<PeccancyRecord>();
      }
      for (PeccancyRecord element : elements) {
        this.records.add(requireNonNull(element, "records element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutablePeccancy ImmutablePeccancy}.
     * @return An immutable instance of Peccancy
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePeccancy build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Cloned with true, so the built instance does not share the builder's mutable list, and
      // later adds to the builder leave it unchanged.
      return new ImmutablePeccancy(info, records == null ? null : createUnmodifiableList(true, records));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INFO) != 0) attributes.add("info");
      return "Cannot build Peccancy, some of required attributes are not set " + attributes;
    }
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      // An empty collection short-circuits to the shared empty list.
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      // Skipping nulls is checked before rejecting them, so when both flags are set, nulls are
      // dropped rather than thrown.
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    // Zero and one elements map to the compact immutable lists. Sizes of two or more are wrapped.
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      // Clone when the caller still holds the list and may change it. Otherwise the list is
      // wrapped in place after trimming its spare capacity.
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object obj) {
    // Null hashes to 0.
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object reference1, Object reference2) {
    // Reference equality covers the both-null case. Otherwise a null first argument is unequal to
    // anything non-null.
    return reference1 == reference2
        || (reference1 != null && reference1.equals(reference2));
  }
}
