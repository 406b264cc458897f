package org.immutables.value.internal.$processor$.encode;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.internal.$guava$.base.$MoreObjects;
import org.immutables.value.internal.$guava$.base.$Preconditions;
import org.immutables.value.internal.$guava$.collect.$ImmutableList;
import org.immutables.value.internal.$guava$.collect.$ImmutableSet;
import org.immutables.value.internal.$guava$.collect.$Lists;

@ParametersAreNonnullByDefault
@Immutable
final class $ImmutableEncodingInfo extends $EncodingInfo {
  /**
   * Stage of each derived attribute in InitShim. 0 matches the default value of an int field, so a
   * fresh shim starts uninitialized.
   */
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;
  /**
   * Created before the constructor body runs, so derived attributes can be computed while this is
   * still non-null. Set to null at the end of the constructor, after which accessors read the
   * final fields.
   */
  private transient volatile InitShim initShim = new InitShim();
  
  private final String name;
  private final $ImmutableSet<String> imports;
  private final $Type.Parameters typeParameters;
  private final $Type.Factory typeFactory;
  private final $ImmutableList<$EncodedElement> element;
  
  @Nullable
  private final $EncodedElement builderCopy;
  private final $EncodedElement from;
  private final $EncodedElement impl;
  private final $EncodedElement build;
  private final $EncodedElement equals;
  private final $EncodedElement hash;
  private final $EncodedElement string;
  private final $ImmutableSet<String> crossReferencedMethods;
  
  private $ImmutableEncodingInfo(
      String name,
      $ImmutableSet<String> imports,
      $Type.Parameters typeParameters,
      $Type.Factory typeFactory,
      $ImmutableList<$EncodedElement> element) {
    this.name = name;
    this.imports = imports;
    this.typeParameters = typeParameters;
    this.typeFactory = typeFactory;
    this.element = element;
    // Runs only after the five constructor parameters are assigned, because the inherited
    // computations may read them. A computation may call another derived accessor, which still
    // goes through the shim, so the order of these lines does not decide the order of computation.
    this.builderCopy = initShim.builderCopy();
    this.from = initShim.from();
    this.impl = initShim.impl();
    this.build = initShim.build();
    this.equals = initShim.equals();
    this.hash = initShim.hash();
    this.string = initShim.string();
    this.crossReferencedMethods = initShim.crossReferencedMethods();
    // From here on, every accessor returns the stored field instead of asking the shim.
    this.initShim = null;
  }
  
  @Override
  String name() {
    return name;
  }
  
  @Override
  $ImmutableSet<String> imports() {
    return imports;
  }
  
  @Override
  $Type.Parameters typeParameters() {
    return typeParameters;
  }
  
  @Override
  $Type.Factory typeFactory() {
    return typeFactory;
  }
  
  @Override
  $ImmutableList<$EncodedElement> element() {
    return element;
  }
  
  @Nullable
  @Override
  public $EncodedElement builderCopy() {
    // Read the volatile field once, so the null check and the use see the same reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.builderCopy()
        : this.builderCopy;
  }
  
  @Override
  public $EncodedElement from() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.from()
        : this.from;
  }
  
  @Override
  public $EncodedElement impl() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.impl()
        : this.impl;
  }
  
  @Override
  public $EncodedElement build() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.build()
        : this.build;
  }
  
  @Override
  public $EncodedElement equals() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.equals()
        : this.equals;
  }
  
  @Override
  public $EncodedElement hash() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.hash()
        : this.hash;
  }
  
  @Override
  public $EncodedElement string() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.string()
        : this.string;
  }
  
  @Override
  $ImmutableSet<String> crossReferencedMethods() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.crossReferencedMethods()
        : this.crossReferencedMethods;
  }
  
  /**
   * Copy the current immutable object by changing the {@link $EncodingInfo#name() name} attribute.
   * An equals check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value new value for the given attribute
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodingInfo withName(String value) {
    // A null value makes equals return false, and the next line then throws NullPointerException.
    // An equal name returns this unchanged.
    if (this.name.equals(value)) return this;
    String newValue = $Preconditions.checkNotNull(value, "name");
    return new $ImmutableEncodingInfo(newValue, this.imports, this.typeParameters, this.typeFactory, this.element);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodingInfo#imports() imports}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodingInfo withImports(String... elements) {
    // No identity check here: the array is always copied into a new instance.
    $ImmutableSet<String> newValue = $ImmutableSet.copyOf(elements);
    return new $ImmutableEncodingInfo(this.name, newValue, this.typeParameters, this.typeFactory, this.element);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodingInfo#imports() imports}.
   * A tweaked reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param elements An iterable of imports elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodingInfo withImports(Iterable<String> elements) {
    // Only the very same set instance short-circuits. An equal but distinct collection still
    // produces a copy, and derived attributes are computed again.
    if (this.imports == elements) return this;
    $ImmutableSet<String> newValue = $ImmutableSet.copyOf(elements);
    return new $ImmutableEncodingInfo(this.name, newValue, this.typeParameters, this.typeFactory, this.element);
  }
  
  /**
   * Copy the current immutable object by changing the {@link $EncodingInfo#typeParameters() typeParameters} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value new value for the given attribute
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodingInfo withTypeParameters($Type.Parameters value) {
    // Reference comparison only. An equal but distinct value still produces a new instance.
    if (this.typeParameters == value) return this;
    $Type.Parameters newValue = $Preconditions.checkNotNull(value, "typeParameters");
    return new $ImmutableEncodingInfo(this.name, this.imports, newValue, this.typeFactory, this.element);
  }
  
  /**
   * Copy the current immutable object by changing the {@link $EncodingInfo#typeFactory() typeFactory} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value new value for the given attribute
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodingInfo withTypeFactory($Type.Factory value) {
    if (this.typeFactory == value) return this;
    $Type.Factory newValue = $Preconditions.checkNotNull(value, "typeFactory");
    return new $ImmutableEncodingInfo(this.name, this.imports, this.typeParameters, newValue, this.element);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodingInfo#element() element}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodingInfo withElement($EncodedElement... elements) {
    $ImmutableList<$EncodedElement> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodingInfo(this.name, this.imports, this.typeParameters, this.typeFactory, newValue);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodingInfo#element() element}.
   * A tweaked reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param elements An iterable of element elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodingInfo withElement(Iterable<? extends $EncodedElement> elements) {
    // Only the very same list instance returns this. Any other iterable is copied, and it keeps
    // order and duplicates.
    if (this.element == elements) return this;
    $ImmutableList<$EncodedElement> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodingInfo(this.name, this.imports, this.typeParameters, this.typeFactory, newValue);
  }
  
  /**
   * This instance is equal to all instances of {@code $ImmutableEncodingInfo} that have an equal name.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof $ImmutableEncodingInfo
        && equalTo(($ImmutableEncodingInfo) another);
  }
  
  /**
   * Equality uses name only, so instances with the same name but different imports, type data or
   * elements are equal.
   */
  private boolean equalTo($ImmutableEncodingInfo another) {
    return name.equals(another.name);
  }
  
  /**
   * Computes a hash code from the name attribute.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 * 17. Only name is hashed, to match equals. For the name "a", whose hashCode is
    // 97, the result is 624.
    int h = 527;
    h += name.hashCode();
    return h;
  }
  
  /**
   * Prints the immutable value {@code $EncodingInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Only name is printed, matching the fields that take part in equality.
    return $MoreObjects.toStringHelper("EncodingInfo")
        .omitNullValues()
        .add("name", name)
        .toString();
  }
  
  /**
   * Utility type used to correctly order initialization of constructor parameters and
   * lazy attributes. Instance of this class is used as a peer to all synthetic constructor parameters.
   */
  private final class InitShim {

    private $EncodedElement builderCopy;

    private int builderCopyStage;

    /**
     * Computes the inherited value at most once. Re-entry while the value is computing means the
     * initializers form a cycle, which throws IllegalStateException. This attribute may be null,
     * so it has no null check.
     */
    $EncodedElement builderCopy() {
      if (builderCopyStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (builderCopyStage == STAGE_UNINITIALIZED) {
        // Marked before the call, so a recursive request for this attribute is caught as a cycle.
        // If the call throws, the stage stays at -1 and the exception leaves the constructor.
        builderCopyStage = STAGE_INITIALIZING;
        this.builderCopy = $ImmutableEncodingInfo.super.builderCopy();
        builderCopyStage = STAGE_INITIALIZED;
      }
      return builderCopy;
    }

    private $EncodedElement from;

    private int fromStage;

    $EncodedElement from() {
      if (fromStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (fromStage == STAGE_UNINITIALIZED) {
        fromStage = STAGE_INITIALIZING;
        // A null result fails here with NullPointerException naming the attribute, not later on
        // use.
        this.from = $Preconditions.checkNotNull($ImmutableEncodingInfo.super.from(), "from");
        fromStage = STAGE_INITIALIZED;
      }
      return from;
    }

    private $EncodedElement impl;

    private int implStage;

    $EncodedElement impl() {
      if (implStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (implStage == STAGE_UNINITIALIZED) {
        implStage = STAGE_INITIALIZING;
        this.impl = $Preconditions.checkNotNull($ImmutableEncodingInfo.super.impl(), "impl");
        implStage = STAGE_INITIALIZED;
      }
      return impl;
    }

    private $EncodedElement build;

    private int buildStage;

    $EncodedElement build() {
      if (buildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (buildStage == STAGE_UNINITIALIZED) {
        buildStage = STAGE_INITIALIZING;
        this.build = $Preconditions.checkNotNull($ImmutableEncodingInfo.super.build(), "build");
        buildStage = STAGE_INITIALIZED;
      }
      return build;
    }

    private $EncodedElement equals;

    private int equalsStage;

    $EncodedElement equals() {
      if (equalsStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (equalsStage == STAGE_UNINITIALIZED) {
        equalsStage = STAGE_INITIALIZING;
        this.equals = $Preconditions.checkNotNull($ImmutableEncodingInfo.super.equals(), "equals");
        equalsStage = STAGE_INITIALIZED;
      }
      return equals;
    }

    private $EncodedElement hash;

    private int hashStage;

    $EncodedElement hash() {
      if (hashStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (hashStage == STAGE_UNINITIALIZED) {
        hashStage = STAGE_INITIALIZING;
        this.hash = $Preconditions.checkNotNull($ImmutableEncodingInfo.super.hash(), "hash");
        hashStage = STAGE_INITIALIZED;
      }
      return hash;
    }

    private $EncodedElement string;

    private int stringStage;

    $EncodedElement string() {
      if (stringStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (stringStage == STAGE_UNINITIALIZED) {
        stringStage = STAGE_INITIALIZING;
        this.string = $Preconditions.checkNotNull($ImmutableEncodingInfo.super.string(), "string");
        stringStage = STAGE_INITIALIZED;
      }
      return string;
    }

    private $ImmutableSet<String> crossReferencedMethods;

    private int crossReferencedMethodsStage;

    $ImmutableSet<String> crossReferencedMethods() {
      if (crossReferencedMethodsStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (crossReferencedMethodsStage == STAGE_UNINITIALIZED) {
        crossReferencedMethodsStage = STAGE_INITIALIZING;
        this.crossReferencedMethods = $Preconditions.checkNotNull($ImmutableEncodingInfo.super.crossReferencedMethods(), "crossReferencedMethods");
        crossReferencedMethodsStage = STAGE_INITIALIZED;
      }
      return crossReferencedMethods;
    }

    /**
     * Lists every attribute whose computation is still in progress, which names the members of the
     * cycle.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = $Lists.newArrayList();
      if (builderCopyStage == STAGE_INITIALIZING) attributes.add("builderCopy");
      if (fromStage == STAGE_INITIALIZING) attributes.add("from");
      if (implStage == STAGE_INITIALIZING) attributes.add("impl");
      if (buildStage == STAGE_INITIALIZING) attributes.add("build");
      if (equalsStage == STAGE_INITIALIZING) attributes.add("equals");
      if (hashStage == STAGE_INITIALIZING) attributes.add("hash");
      if (stringStage == STAGE_INITIALIZING) attributes.add("string");
      if (crossReferencedMethodsStage == STAGE_INITIALIZING) attributes.add("crossReferencedMethods");
      return "Cannot build EncodingInfo, attribute initializers form cycle" + attributes;
    }
  }
  
  /**
   * An existing immutable instance is returned as is. Any other implementation is rebuilt from its
   * five stored attributes, so derived values are computed again on the new instance. A null
   * argument fails at instance.name().
   */
  public static $EncodingInfo copyOf($EncodingInfo instance) {
    if (instance instanceof $ImmutableEncodingInfo) {
      return ($ImmutableEncodingInfo) instance;
    }
    return new $EncodingInfo.Builder()
        .name(instance.name())
        .addAllImports(instance.imports())
        .typeParameters(instance.typeParameters())
        .typeFactory(instance.typeFactory())
        .addAllElement(instance.element())
        .build();
  }
  
  /**
   * Builds instances of type {@link $EncodingInfo $EncodingInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_TYPE_PARAMETERS = 0x2L;
    private static final long INIT_BIT_TYPE_FACTORY = 0x4L;
    /**
     * One bit per required attribute, all three set at the start. Each setter clears its bit, and
     * build is allowed only when the value is 0.
     */
    private long initBits = 0x7L;
    
    private @Nullable String name;
    /**
     * Optional. If nothing is added, the set is empty. Duplicate imports collapse to one.
     */
    private $ImmutableSet.Builder<String> imports = $ImmutableSet.builder();
    private @Nullable $Type.Parameters typeParameters;
    private @Nullable $Type.Factory typeFactory;
    /**
     * Optional. If nothing is added, the list is empty. Order and duplicates are kept.
     */
    private $ImmutableList.Builder<$EncodedElement> element = $ImmutableList.builder();
    
    /**
     * Only the $EncodingInfo.Builder subclass may be created. Any other subclass fails here.
     */
    Builder() {
      if (!(this instanceof $EncodingInfo.Builder)) throw new UnsupportedOperationException("Use: new EncodingInfo.Builder()");
    }
    
    /**
     * Initializes the value for the {@link $EncodingInfo#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     * @throws java.lang.NullPointerException If {@code null} is passed
     * @throws java.lang.IllegalStateException If called more than once
     */
    public final $EncodingInfo.Builder name(String name) {
      // The builder is strict: setting a required attribute a second time throws
      // IllegalStateException, even with the same value.
      checkNotIsSet(nameIsSet(), "name");
      this.name = $Preconditions.checkNotNull(name, "name");
      // Cleared only after the null check passes, so a rejected null leaves the attribute unset.
      initBits &= ~INIT_BIT_NAME;
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Adds one element to {@link $EncodingInfo#imports() imports} set.
     * @param element A imports element
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodingInfo.Builder addImports(String element) {
      // The Guava set builder rejects null elements with NullPointerException.
      this.imports.add(element);
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Adds elements to {@link $EncodingInfo#imports() imports} set.
     * @param elements An array of imports elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodingInfo.Builder addImports(String... elements) {
      this.imports.add(elements);
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Adds elements to {@link $EncodingInfo#imports() imports} set.
     * @param elements An iterable of imports elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodingInfo.Builder addAllImports(Iterable<String> elements) {
      this.imports.addAll(elements);
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Initializes the value for the {@link $EncodingInfo#typeParameters() typeParameters} attribute.
     * @param typeParameters The value for typeParameters 
     * @return {@code this} builder for use in a chained invocation
     * @throws java.lang.NullPointerException If {@code null} is passed
     * @throws java.lang.IllegalStateException If called more than once
     */
    public final $EncodingInfo.Builder typeParameters($Type.Parameters typeParameters) {
      checkNotIsSet(typeParametersIsSet(), "typeParameters");
      this.typeParameters = $Preconditions.checkNotNull(typeParameters, "typeParameters");
      initBits &= ~INIT_BIT_TYPE_PARAMETERS;
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Initializes the value for the {@link $EncodingInfo#typeFactory() typeFactory} attribute.
     * @param typeFactory The value for typeFactory 
     * @return {@code this} builder for use in a chained invocation
     * @throws java.lang.NullPointerException If {@code null} is passed
     * @throws java.lang.IllegalStateException If called more than once
     */
    public final $EncodingInfo.Builder typeFactory($Type.Factory typeFactory) {
      checkNotIsSet(typeFactoryIsSet(), "typeFactory");
      this.typeFactory = $Preconditions.checkNotNull(typeFactory, "typeFactory");
      initBits &= ~INIT_BIT_TYPE_FACTORY;
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Adds one element to {@link $EncodingInfo#element() element} list.
     * @param element A element element
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodingInfo.Builder addElement($EncodedElement element) {
      this.element.add(element);
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Adds elements to {@link $EncodingInfo#element() element} list.
     * @param elements An array of element elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodingInfo.Builder addElement($EncodedElement... elements) {
      this.element.add(elements);
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Adds elements to {@link $EncodingInfo#element() element} list.
     * @param elements An iterable of element elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodingInfo.Builder addAllElement(Iterable<? extends $EncodedElement> elements) {
      this.element.addAll(elements);
      return ($EncodingInfo.Builder) this;
    }
    
    /**
     * Builds a new {@link $EncodingInfo $EncodingInfo}.
     * @return An immutable instance of EncodingInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public $EncodingInfo build() {
      // Fails before construction if any required bit is still set, so the constructor never
      // receives a null name, typeParameters or typeFactory.
      checkRequiredAttributes();
      return new $ImmutableEncodingInfo(name, imports.build(), typeParameters, typeFactory, element.build());
    }
    
    /**
     * A cleared bit means the attribute has been set.
     */
    private boolean nameIsSet() {
      return (initBits & INIT_BIT_NAME) == 0;
    }
    
    private boolean typeParametersIsSet() {
      return (initBits & INIT_BIT_TYPE_PARAMETERS) == 0;
    }
    
    private boolean typeFactoryIsSet() {
      return (initBits & INIT_BIT_TYPE_FACTORY) == 0;
    }
    
    private void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of EncodingInfo is strict, attribute is already set: " + name);
    }
    
    private void checkRequiredAttributes() throws IllegalStateException {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }
    
    /**
     * Lists every missing required attribute at once, not just the first one found.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = $Lists.newArrayList();
      if (!nameIsSet()) attributes.add("name");
      if (!typeParametersIsSet()) attributes.add("typeParameters");
      if (!typeFactoryIsSet()) attributes.add("typeFactory");
      return "Cannot build EncodingInfo, some of required attributes are not set " + attributes;
    }
  }
}
