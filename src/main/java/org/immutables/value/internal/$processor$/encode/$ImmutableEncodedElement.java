package org.immutables.value.internal.$processor$.encode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.internal.$generator$.$Naming;
import org.immutables.value.internal.$guava$.base.$MoreObjects;
import org.immutables.value.internal.$guava$.base.$Preconditions;
import org.immutables.value.internal.$guava$.collect.$ImmutableList;
import org.immutables.value.internal.$guava$.collect.$ImmutableSet;
import org.immutables.value.internal.$guava$.collect.$Lists;
import org.immutables.value.internal.$guava$.collect.$Sets;
import org.immutables.value.internal.$guava$.primitives.$Booleans;

@ParametersAreNonnullByDefault
@Immutable
final class $ImmutableEncodedElement
    extends $EncodedElement {
  /**
   * Stage markers for each lazily derived attribute in InitShim. A stage starts at 0 (unset), is
   * -1 while its initializer runs, and becomes 1 once the value is stored.
   */
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_INITIALIZED = 1;
  /**
   * Holds derived attribute values only while the instance is being constructed. Both constructors
   * set it to null at the end, so a non-null shim means construction is still in progress.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Used by the with* copy methods. Every derived attribute is recomputed from the new inputs,
   * never copied from the old instance. The collection arguments come in already immutable.
   */
  private $ImmutableEncodedElement(
      String name,
      $Type type,
      $Naming naming,
      $ImmutableList<$EncodedElement.Param> params,
      $ImmutableList<$Code.Term> code,
      $ImmutableList<$Type> thrown,
      $ImmutableSet<$EncodedElement.Tag> tags,
      $Type.Parameters typeParameters,
      $ImmutableList<$EncodedElement.TypeParam> typeParams,
      $StandardNaming standardNaming) {
    this.name = name;
    this.type = type;
    this.naming = naming;
    this.params = params;
    this.code = code;
    this.thrown = thrown;
    this.tags = tags;
    this.typeParameters = typeParameters;
    this.typeParams = typeParams;
    this.standardNaming = standardNaming;
    // Seed the shim with the given standardNaming before reading any derived attribute.
    // Initializers in the supertype that call standardNaming() then get this value instead of
    // recomputing a default.
    this.initShim.standardNaming(this.standardNaming);
    // Each read runs that attribute's supertype initializer at most once. An initializer may call
    // other accessors. Those calls go through the shim, so they get the value in whatever order it
    // is first needed, and the order of these assignments does not change the results.
    this.asBinding = this.initShim.asBinding();
    this.isToString = this.initShim.isToString();
    this.isHashCode = this.initShim.isHashCode();
    this.isEquals = this.initShim.isEquals();
    this.isFrom = this.initShim.isFrom();
    this.isBuild = this.initShim.isBuild();
    this.isInit = this.initShim.isInit();
    this.isCopy = this.initShim.isCopy();
    this.isBuilderCopy = this.initShim.isBuilderCopy();
    this.isExpose = this.initShim.isExpose();
    this.inBuilder = this.initShim.inBuilder();
    this.isStatic = this.initShim.isStatic();
    this.isFinal = this.initShim.isFinal();
    this.isPrivate = this.initShim.isPrivate();
    this.isSynthetic = this.initShim.isSynthetic();
    this.isImplField = this.initShim.isImplField();
    this.isValueField = this.initShim.isValueField();
    this.isStaticField = this.initShim.isStaticField();
    this.isField = this.initShim.isField();
    this.isBuilderField = this.initShim.isBuilderField();
    this.isStaticMethod = this.initShim.isStaticMethod();
    this.isValueMethod = this.initShim.isValueMethod();
    this.isBuilderMethod = this.initShim.isBuilderMethod();
    this.isBuilderStaticField = this.initShim.isBuilderStaticField();
    this.oneLiner = this.initShim.oneLiner();
    this.isInlinable = this.initShim.isInlinable();
    // From here on, every accessor reads the final fields instead of the shim.
    this.initShim = null;
  }

  /**
   * Used by Builder.build(), which has already checked that name, type, naming and typeParameters
   * are set. None of the four is null, because each setter rejects null.
   */
  private $ImmutableEncodedElement(Builder builder) {
    this.name = builder.name;
    this.type = builder.type;
    this.naming = builder.naming;
    this.params = builder.params.build();
    this.code = builder.code.build();
    this.thrown = builder.thrown.build();
    // An enum set keeps elements in declaration order and collapses duplicates. Adding the same
    // tag twice therefore gives the same instance contents as adding it once.
    this.tags = $Sets.immutableEnumSet(builder.tags.build());
    this.typeParameters = builder.typeParameters;
    this.typeParams = builder.typeParams.build();
    // standardNaming is optional in the builder. When it is not given, the shim derives it from
    // the supertype's standardNaming() and rejects a null result with a NullPointerException.
    if (builder.standardNamingIsSet()) {
      initShim.standardNaming(builder.standardNaming);
    }
    // Read back through the shim so that both the explicit and the derived value end up in the
    // final field.
    this.standardNaming = initShim.standardNaming();
    this.asBinding = initShim.asBinding();
    this.isToString = initShim.isToString();
    this.isHashCode = initShim.isHashCode();
    this.isEquals = initShim.isEquals();
    this.isFrom = initShim.isFrom();
    this.isBuild = initShim.isBuild();
    this.isInit = initShim.isInit();
    this.isCopy = initShim.isCopy();
    this.isBuilderCopy = initShim.isBuilderCopy();
    this.isExpose = initShim.isExpose();
    this.inBuilder = initShim.inBuilder();
    this.isStatic = initShim.isStatic();
    this.isFinal = initShim.isFinal();
    this.isPrivate = initShim.isPrivate();
    this.isSynthetic = initShim.isSynthetic();
    this.isImplField = initShim.isImplField();
    this.isValueField = initShim.isValueField();
    this.isStaticField = initShim.isStaticField();
    this.isField = initShim.isField();
    this.isBuilderField = initShim.isBuilderField();
    this.isStaticMethod = initShim.isStaticMethod();
    this.isValueMethod = initShim.isValueMethod();
    this.isBuilderMethod = initShim.isBuilderMethod();
    this.isBuilderStaticField = initShim.isBuilderStaticField();
    this.oneLiner = initShim.oneLiner();
    this.isInlinable = initShim.isInlinable();
    // Clearing the shim switches every accessor to the final fields assigned above.
    this.initShim = null;
  }

  private final String name;
  private final $Type type;
  private final $Naming naming;
  private final $ImmutableList<$EncodedElement.Param> params;
  private final $ImmutableList<$Code.Term> code;
  private final $ImmutableList<$Type> thrown;
  private final $ImmutableSet<$EncodedElement.Tag> tags;
  private final $Type.Parameters typeParameters;
  private final $ImmutableList<$EncodedElement.TypeParam> typeParams;
  private final $StandardNaming standardNaming;
  private final $Code.Binding asBinding;
  private final boolean isToString;
  private final boolean isHashCode;
  private final boolean isEquals;
  private final boolean isFrom;
  private final boolean isBuild;
  private final boolean isInit;
  private final boolean isCopy;
  private final boolean isBuilderCopy;
  private final boolean isExpose;
  private final boolean inBuilder;
  private final boolean isStatic;
  private final boolean isFinal;
  private final boolean isPrivate;
  private final boolean isSynthetic;
  private final boolean isImplField;
  private final boolean isValueField;
  private final boolean isStaticField;
  private final boolean isField;
  private final boolean isBuilderField;
  private final boolean isStaticMethod;
  private final boolean isValueMethod;
  private final boolean isBuilderMethod;
  private final boolean isBuilderStaticField;
  private final $ImmutableList<$Code.Term> oneLiner;
  private final boolean isInlinable;

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  String name() {
    return name;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  $Type type() {
    return type;
  }

  /**
   * @return The value of the {@code naming} attribute
   */
  @Override
  $Naming naming() {
    return naming;
  }

  /**
   * @return The value of the {@code params} attribute
   */
  @Override
  $ImmutableList<$EncodedElement.Param> params() {
    return params;
  }

  /**
   * @return The value of the {@code code} attribute
   */
  @Override
  $ImmutableList<$Code.Term> code() {
    return code;
  }

  /**
   * @return The value of the {@code thrown} attribute
   */
  @Override
  $ImmutableList<$Type> thrown() {
    return thrown;
  }

  /**
   * @return The value of the {@code tags} attribute
   */
  @Override
  $ImmutableSet<$EncodedElement.Tag> tags() {
    return tags;
  }

  /**
   * @return The value of the {@code typeParameters} attribute
   */
  @Override
  $Type.Parameters typeParameters() {
    return typeParameters;
  }

  /**
   * @return The value of the {@code typeParams} attribute
   */
  @Override
  $ImmutableList<$EncodedElement.TypeParam> typeParams() {
    return typeParams;
  }

  /**
   * @return The value of the {@code standardNaming} attribute
   */
  @Override
  $StandardNaming standardNaming() {
    // Read the volatile shim once into a local so the null test and the call use the same
    // reference. While the constructor runs, a supertype initializer calling this accessor gets
    // the lazily computed value, because the final field is not yet assigned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.standardNaming()
        : this.standardNaming;
  }

  /**
   * @return The value of the {@code asBinding} attribute
   */
  @Override
  $Code.Binding asBinding() {
    // Same pattern as standardNaming(): uses the shim during construction and the field
    // afterwards.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.asBinding()
        : this.asBinding;
  }

  /**
   * @return The value of the {@code isToString} attribute
   */
  @Override
  boolean isToString() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isToString()
        : this.isToString;
  }

  /**
   * @return The value of the {@code isHashCode} attribute
   */
  @Override
  boolean isHashCode() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isHashCode()
        : this.isHashCode;
  }

  /**
   * @return The value of the {@code isEquals} attribute
   */
  @Override
  boolean isEquals() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isEquals()
        : this.isEquals;
  }

  /**
   * @return The value of the {@code isFrom} attribute
   */
  @Override
  boolean isFrom() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isFrom()
        : this.isFrom;
  }

  /**
   * @return The value of the {@code isBuild} attribute
   */
  @Override
  boolean isBuild() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isBuild()
        : this.isBuild;
  }

  /**
   * @return The value of the {@code isInit} attribute
   */
  @Override
  boolean isInit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isInit()
        : this.isInit;
  }

  /**
   * @return The value of the {@code isCopy} attribute
   */
  @Override
  boolean isCopy() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isCopy()
        : this.isCopy;
  }

  /**
   * @return The value of the {@code isBuilderCopy} attribute
   */
  @Override
  boolean isBuilderCopy() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isBuilderCopy()
        : this.isBuilderCopy;
  }

  /**
   * @return The value of the {@code isExpose} attribute
   */
  @Override
  boolean isExpose() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isExpose()
        : this.isExpose;
  }

  /**
   * @return The value of the {@code inBuilder} attribute
   */
  @Override
  boolean inBuilder() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.inBuilder()
        : this.inBuilder;
  }

  /**
   * @return The value of the {@code isStatic} attribute
   */
  @Override
  boolean isStatic() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isStatic()
        : this.isStatic;
  }

  /**
   * @return The value of the {@code isFinal} attribute
   */
  @Override
  boolean isFinal() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isFinal()
        : this.isFinal;
  }

  /**
   * @return The value of the {@code isPrivate} attribute
   */
  @Override
  boolean isPrivate() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isPrivate()
        : this.isPrivate;
  }

  /**
   * @return The value of the {@code isSynthetic} attribute
   */
  @Override
  boolean isSynthetic() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isSynthetic()
        : this.isSynthetic;
  }

  /**
   * @return The value of the {@code isImplField} attribute
   */
  @Override
  boolean isImplField() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isImplField()
        : this.isImplField;
  }

  /**
   * @return The value of the {@code isValueField} attribute
   */
  @Override
  boolean isValueField() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isValueField()
        : this.isValueField;
  }

  /**
   * @return The value of the {@code isStaticField} attribute
   */
  @Override
  boolean isStaticField() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isStaticField()
        : this.isStaticField;
  }

  /**
   * @return The value of the {@code isField} attribute
   */
  @Override
  boolean isField() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isField()
        : this.isField;
  }

  /**
   * @return The value of the {@code isBuilderField} attribute
   */
  @Override
  boolean isBuilderField() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isBuilderField()
        : this.isBuilderField;
  }

  /**
   * @return The value of the {@code isStaticMethod} attribute
   */
  @Override
  boolean isStaticMethod() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isStaticMethod()
        : this.isStaticMethod;
  }

  /**
   * @return The value of the {@code isValueMethod} attribute
   */
  @Override
  boolean isValueMethod() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isValueMethod()
        : this.isValueMethod;
  }

  /**
   * @return The value of the {@code isBuilderMethod} attribute
   */
  @Override
  boolean isBuilderMethod() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isBuilderMethod()
        : this.isBuilderMethod;
  }

  /**
   * @return The value of the {@code isBuilderStaticField} attribute
   */
  @Override
  boolean isBuilderStaticField() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isBuilderStaticField()
        : this.isBuilderStaticField;
  }

  /**
   * @return The value of the {@code oneLiner} attribute
   */
  @Override
  $ImmutableList<$Code.Term> oneLiner() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.oneLiner()
        : this.oneLiner;
  }

  /**
   * @return The value of the {@code isInlinable} attribute
   */
  @Override
  boolean isInlinable() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isInlinable()
        : this.isInlinable;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link $EncodedElement#name() name} attribute.
   * A value equal to the current value is a no-op.
   * @param value A new value for name (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodedElement withName(String value) {
    // The null check runs before the comparison, so withName(null) always throws, even when the
    // copy would otherwise be skipped.
    String newValue = $Preconditions.checkNotNull(value, "name");
    // Compared by equals rather than by reference, so an equal string returns this instead of a
    // new copy.
    if (this.name.equals(newValue)) return this;
    return new $ImmutableEncodedElement(
        newValue,
        this.type,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link $EncodedElement#type() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodedElement withType($Type value) {
    // The reference check comes first. A null argument passes this test only if the current type
    // were null, which the constructors never allow, so null always reaches checkNotNull and
    // throws.
    if (this.type == value) return this;
    $Type newValue = $Preconditions.checkNotNull(value, "type");
    // The copy recomputes every derived attribute through a new shim, because they may depend on
    // type.
    return new $ImmutableEncodedElement(
        this.name,
        newValue,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link $EncodedElement#naming() naming} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for naming (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodedElement withNaming($Naming value) {
    // Reference comparison only. An equal but distinct $Naming still produces a new instance.
    if (this.naming == value) return this;
    $Naming newValue = $Preconditions.checkNotNull(value, "naming");
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        newValue,
        this.params,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#params() params}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withParams($EncodedElement.Param... elements) {
    // The varargs form has no identity shortcut and always builds a new instance. Null elements
    // are rejected by the immutable list copy.
    $ImmutableList<$EncodedElement.Param> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        newValue,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#params() params}.
   * A shallow reference equality check on the collection is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of params elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withParams(Iterable<? extends $EncodedElement.Param> elements) {
    // Returns this only when passed the very list held by this instance, for example
    // withParams(x.params()) on x. Any other iterable with the same contents still produces a
    // copy.
    if (this.params == elements) return this;
    $ImmutableList<$EncodedElement.Param> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        newValue,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#code() code}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withCode($Code.Term... elements) {
    // Always builds a new instance. The code terms may feed derived attributes such as oneLiner
    // and isInlinable, which are recomputed.
    $ImmutableList<$Code.Term> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        newValue,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#code() code}.
   * A shallow reference equality check on the collection is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of code elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withCode(Iterable<? extends $Code.Term> elements) {
    // Identity shortcut only: the same list object returns this. An equal copy does not.
    if (this.code == elements) return this;
    $ImmutableList<$Code.Term> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        newValue,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#thrown() thrown}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withThrown($Type... elements) {
    // Always builds a new instance, even for an empty array.
    $ImmutableList<$Type> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        newValue,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#thrown() thrown}.
   * A shallow reference equality check on the collection is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of thrown elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withThrown(Iterable<? extends $Type> elements) {
    // Identity shortcut only: the same list object returns this.
    if (this.thrown == elements) return this;
    $ImmutableList<$Type> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        newValue,
        this.tags,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#tags() tags}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withTags($EncodedElement.Tag... elements) {
    // Duplicate tags in the array collapse into one set element.
    $ImmutableSet<$EncodedElement.Tag> newValue = $Sets.immutableEnumSet(Arrays.asList(elements));
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        newValue,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#tags() tags}.
   * A shallow reference equality check on the collection is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of tags elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withTags(Iterable<$EncodedElement.Tag> elements) {
    // An identity check against the stored enum set. Any other iterable, even one with equal
    // contents, produces a new instance.
    if (this.tags == elements) return this;
    $ImmutableSet<$EncodedElement.Tag> newValue = $Sets.immutableEnumSet(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        newValue,
        this.typeParameters,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link $EncodedElement#typeParameters() typeParameters} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeParameters (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodedElement withTypeParameters($Type.Parameters value) {
    // Reference comparison first. A null value then fails in checkNotNull.
    if (this.typeParameters == value) return this;
    $Type.Parameters newValue = $Preconditions.checkNotNull(value, "typeParameters");
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        this.tags,
        newValue,
        this.typeParams,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#typeParams() typeParams}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withTypeParams($EncodedElement.TypeParam... elements) {
    // Always builds a new instance from the array.
    $ImmutableList<$EncodedElement.TypeParam> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        newValue,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link $EncodedElement#typeParams() typeParams}.
   * A shallow reference equality check on the collection is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of typeParams elements to set
   * @return A modified copy of {@code this} object
   */
  public final $ImmutableEncodedElement withTypeParams(Iterable<? extends $EncodedElement.TypeParam> elements) {
    // Identity shortcut only: the same list object returns this.
    if (this.typeParams == elements) return this;
    $ImmutableList<$EncodedElement.TypeParam> newValue = $ImmutableList.copyOf(elements);
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        newValue,
        this.standardNaming);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link $EncodedElement#standardNaming() standardNaming} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for standardNaming (can not be null)
   * @return A modified copy or the {@code this} object
   */
  public final $ImmutableEncodedElement withStandardNaming($StandardNaming value) {
    // Setting standardNaming explicitly seeds the new instance's shim. Derived attributes that
    // depend on it are computed against the new value.
    if (this.standardNaming == value) return this;
    $StandardNaming newValue = $Preconditions.checkNotNull(value, "standardNaming");
    return new $ImmutableEncodedElement(
        this.name,
        this.type,
        this.naming,
        this.params,
        this.code,
        this.thrown,
        this.tags,
        this.typeParameters,
        this.typeParams,
        newValue);
  }

  /**
   * Equality is defined only against this implementation class. Another $EncodedElement subtype
   * with the same values is never equal.
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof $ImmutableEncodedElement
        && equalTo(($ImmutableEncodedElement) another);
  }

  /**
   * Derived attributes are compared as well as inputs. Because they are computed from the inputs,
   * they agree whenever the inputs agree, unless a supertype initializer depends on something
   * outside the instance.
   */
  private boolean equalTo($ImmutableEncodedElement another) {
    return name.equals(another.name)
        && type.equals(another.type)
        && naming.equals(another.naming)
        && params.equals(another.params)
        && code.equals(another.code)
        && thrown.equals(another.thrown)
        && tags.equals(another.tags)
        && typeParameters.equals(another.typeParameters)
        && typeParams.equals(another.typeParams)
        && standardNaming.equals(another.standardNaming)
        && asBinding.equals(another.asBinding)
        && isToString == another.isToString
        && isHashCode == another.isHashCode
        && isEquals == another.isEquals
        && isFrom == another.isFrom
        && isBuild == another.isBuild
        && isInit == another.isInit
        && isCopy == another.isCopy
        && isBuilderCopy == another.isBuilderCopy
        && isExpose == another.isExpose
        && inBuilder == another.inBuilder
        && isStatic == another.isStatic
        && isFinal == another.isFinal
        && isPrivate == another.isPrivate
        && isSynthetic == another.isSynthetic
        && isImplField == another.isImplField
        && isValueField == another.isValueField
        && isStaticField == another.isStaticField
        && isField == another.isField
        && isBuilderField == another.isBuilderField
        && isStaticMethod == another.isStaticMethod
        && isValueMethod == another.isValueMethod
        && isBuilderMethod == another.isBuilderMethod
        && isBuilderStaticField == another.isBuilderStaticField
        && oneLiner.equals(another.oneLiner)
        && isInlinable == another.isInlinable;
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code type}, {@code naming}, {@code params}, {@code code}, {@code thrown}, {@code tags}, {@code typeParameters}, {@code typeParams}, {@code standardNaming}, {@code asBinding}, {@code isToString}, {@code isHashCode}, {@code isEquals}, {@code isFrom}, {@code isBuild}, {@code isInit}, {@code isCopy}, {@code isBuilderCopy}, {@code isExpose}, {@code inBuilder}, {@code isStatic}, {@code isFinal}, {@code isPrivate}, {@code isSynthetic}, {@code isImplField}, {@code isValueField}, {@code isStaticField}, {@code isField}, {@code isBuilderField}, {@code isStaticMethod}, {@code isValueMethod}, {@code isBuilderMethod}, {@code isBuilderStaticField}, {@code oneLiner}, {@code isInlinable}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each attribute is folded in as h = h * 17 + hash, in the same order as equalTo, with int
    // overflow wrapping silently. For a Param with name hash 5 and type hash 7: 31 * 17 + 5 = 532,
    // then 532 * 17 + 7 = 9051.
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + type.hashCode();
    h = h * 17 + naming.hashCode();
    h = h * 17 + params.hashCode();
    h = h * 17 + code.hashCode();
    h = h * 17 + thrown.hashCode();
    h = h * 17 + tags.hashCode();
    h = h * 17 + typeParameters.hashCode();
    h = h * 17 + typeParams.hashCode();
    h = h * 17 + standardNaming.hashCode();
    h = h * 17 + asBinding.hashCode();
    // Booleans contribute Guava's fixed hash for true or false, so each flag shifts the result by
    // a constant.
    h = h * 17 + $Booleans.hashCode(isToString);
    h = h * 17 + $Booleans.hashCode(isHashCode);
    h = h * 17 + $Booleans.hashCode(isEquals);
    h = h * 17 + $Booleans.hashCode(isFrom);
    h = h * 17 + $Booleans.hashCode(isBuild);
    h = h * 17 + $Booleans.hashCode(isInit);
    h = h * 17 + $Booleans.hashCode(isCopy);
    h = h * 17 + $Booleans.hashCode(isBuilderCopy);
    h = h * 17 + $Booleans.hashCode(isExpose);
    h = h * 17 + $Booleans.hashCode(inBuilder);
    h = h * 17 + $Booleans.hashCode(isStatic);
    h = h * 17 + $Booleans.hashCode(isFinal);
    h = h * 17 + $Booleans.hashCode(isPrivate);
    h = h * 17 + $Booleans.hashCode(isSynthetic);
    h = h * 17 + $Booleans.hashCode(isImplField);
    h = h * 17 + $Booleans.hashCode(isValueField);
    h = h * 17 + $Booleans.hashCode(isStaticField);
    h = h * 17 + $Booleans.hashCode(isField);
    h = h * 17 + $Booleans.hashCode(isBuilderField);
    h = h * 17 + $Booleans.hashCode(isStaticMethod);
    h = h * 17 + $Booleans.hashCode(isValueMethod);
    h = h * 17 + $Booleans.hashCode(isBuilderMethod);
    h = h * 17 + $Booleans.hashCode(isBuilderStaticField);
    h = h * 17 + oneLiner.hashCode();
    h = h * 17 + $Booleans.hashCode(isInlinable);
    return h;
  }

  /**
   * Prints the immutable value {@code EncodedElement} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues has no effect here in practice, because no attribute of a constructed
    // instance can be null.
    return $MoreObjects.toStringHelper("EncodedElement")
        .omitNullValues()
        .add("name", name)
        .add("type", type)
        .add("naming", naming)
        .add("params", params)
        .add("code", code)
        .add("thrown", thrown)
        .add("tags", tags)
        .add("typeParameters", typeParameters)
        .add("typeParams", typeParams)
        .add("standardNaming", standardNaming)
        .add("asBinding", asBinding)
        .add("isToString", isToString)
        .add("isHashCode", isHashCode)
        .add("isEquals", isEquals)
        .add("isFrom", isFrom)
        .add("isBuild", isBuild)
        .add("isInit", isInit)
        .add("isCopy", isCopy)
        .add("isBuilderCopy", isBuilderCopy)
        .add("isExpose", isExpose)
        .add("inBuilder", inBuilder)
        .add("isStatic", isStatic)
        .add("isFinal", isFinal)
        .add("isPrivate", isPrivate)
        .add("isSynthetic", isSynthetic)
        .add("isImplField", isImplField)
        .add("isValueField", isValueField)
        .add("isStaticField", isStaticField)
        .add("isField", isField)
        .add("isBuilderField", isBuilderField)
        .add("isStaticMethod", isStaticMethod)
        .add("isValueMethod", isValueMethod)
        .add("isBuilderMethod", isBuilderMethod)
        .add("isBuilderStaticField", isBuilderStaticField)
        .add("oneLiner", oneLiner)
        .add("isInlinable", isInlinable)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link $EncodedElement} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EncodedElement instance
   */
  public static $EncodedElement copyOf($EncodedElement instance) {
    // An instance of this class is returned unchanged, with no copy made.
    if (instance instanceof $ImmutableEncodedElement) {
      return ($ImmutableEncodedElement) instance;
    }
    // Other implementations are rebuilt through the builder. Derived attributes are recomputed
    // rather than taken from the source instance, while standardNaming is passed on explicitly.
    // The builder throws if the source returns null for a required attribute.
    return new $EncodedElement.Builder()
        .name(instance.name())
        .type(instance.type())
        .naming(instance.naming())
        .addAllParams(instance.params())
        .addAllCode(instance.code())
        .addAllThrown(instance.thrown())
        .addAllTags(instance.tags())
        .typeParameters(instance.typeParameters())
        .addAllTypeParams(instance.typeParams())
        .standardNaming(instance.standardNaming())
        .build();
  }

  /**
   * Builds instances of type {@link $EncodedElement EncodedElement}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static class Builder {
    /**
     * One bit per required attribute. A set bit means the attribute is still missing, and each
     * setter clears its bit.
     */
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    private static final long INIT_BIT_NAMING = 0x4L;
    private static final long INIT_BIT_TYPE_PARAMETERS = 0x8L;
    /**
     * Optional attributes use a separate mask in which a set bit means the attribute is present,
     * the opposite sense of initBits.
     */
    private static final long OPT_BIT_STANDARD_NAMING = 0x1L;
    /**
     * All four required bits start set. For example, after only name and type are set, the mask is
     * 0xf & ~0x1 & ~0x2 = 0xc. build() then fails and lists naming and typeParameters.
     */
    private long initBits = 0xfL;
    private long optBits;

    private @Nullable String name;
    private @Nullable $Type type;
    private @Nullable $Naming naming;
    private $ImmutableList.Builder<$EncodedElement.Param> params = $ImmutableList.builder();
    private $ImmutableList.Builder<$Code.Term> code = $ImmutableList.builder();
    private $ImmutableList.Builder<$Type> thrown = $ImmutableList.builder();
    private $ImmutableSet.Builder<$EncodedElement.Tag> tags = $ImmutableSet.builder();
    private @Nullable $Type.Parameters typeParameters;
    private $ImmutableList.Builder<$EncodedElement.TypeParam> typeParams = $ImmutableList.builder();
    private @Nullable $StandardNaming standardNaming;

    /**
     * Only instances of the $EncodedElement.Builder subclass may be created. Constructing this
     * class directly throws UnsupportedOperationException.
     */
    Builder() {
      if (!(this instanceof $EncodedElement.Builder)) {
        throw new UnsupportedOperationException("Use: new EncodedElement.Builder()");
      }
    }

    /**
     * Set the value for the {@link $EncodedElement#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder name(String name) {
      // The builder is strict: a second call for the same attribute throws IllegalStateException
      // instead of overwriting the value.
      checkNotIsSet(nameIsSet(), "name");
      this.name = $Preconditions.checkNotNull(name, "name");
      // Cleared only after the null check passes. A rejected null leaves the attribute counted as
      // missing.
      initBits &= ~INIT_BIT_NAME;
      return ($EncodedElement.Builder) this;
    }

    /**
     * Set the value for the {@link $EncodedElement#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder type($Type type) {
      checkNotIsSet(typeIsSet(), "type");
      this.type = $Preconditions.checkNotNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return ($EncodedElement.Builder) this;
    }

    /**
     * Set the value for the {@link $EncodedElement#naming() naming} attribute.
     * @param naming The value for naming 
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder naming($Naming naming) {
      checkNotIsSet(namingIsSet(), "naming");
      this.naming = $Preconditions.checkNotNull(naming, "naming");
      initBits &= ~INIT_BIT_NAMING;
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds one element to {@link $EncodedElement#params() params} list.
     * @param element A params element
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addParams($EncodedElement.Param element) {
      // List attributes accumulate across calls, and Guava's immutable list builder rejects null
      // elements.
      this.params.add(element);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds elements to {@link $EncodedElement#params() params} list.
     * @param elements An array of params elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addParams($EncodedElement.Param... elements) {
      this.params.add(elements);
      return ($EncodedElement.Builder) this;
    }


    /**
     * Adds all elements to {@link $EncodedElement#params() params} list.
     * @param elements An iterable of params elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addAllParams(Iterable<? extends $EncodedElement.Param> elements) {
      // Appends to any elements added earlier, so calling this twice concatenates both iterables.
      this.params.addAll(elements);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds one element to {@link $EncodedElement#code() code} list.
     * @param element A code element
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addCode($Code.Term element) {
      this.code.add(element);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds elements to {@link $EncodedElement#code() code} list.
     * @param elements An array of code elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addCode($Code.Term... elements) {
      this.code.add(elements);
      return ($EncodedElement.Builder) this;
    }


    /**
     * Adds all elements to {@link $EncodedElement#code() code} list.
     * @param elements An iterable of code elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addAllCode(Iterable<? extends $Code.Term> elements) {
      this.code.addAll(elements);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds one element to {@link $EncodedElement#thrown() thrown} list.
     * @param element A thrown element
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addThrown($Type element) {
      this.thrown.add(element);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds elements to {@link $EncodedElement#thrown() thrown} list.
     * @param elements An array of thrown elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addThrown($Type... elements) {
      this.thrown.add(elements);
      return ($EncodedElement.Builder) this;
    }


    /**
     * Adds all elements to {@link $EncodedElement#thrown() thrown} list.
     * @param elements An iterable of thrown elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addAllThrown(Iterable<? extends $Type> elements) {
      this.thrown.addAll(elements);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds one element to {@link $EncodedElement#tags() tags} set.
     * @param element A tags element
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addTags($EncodedElement.Tag element) {
      // A set builder, so a repeated tag is stored once.
      this.tags.add(element);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds elements to {@link $EncodedElement#tags() tags} set.
     * @param elements An array of tags elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addTags($EncodedElement.Tag... elements) {
      // The array is wrapped as a list so that all elements go through the set builder's duplicate
      // removal.
      this.tags.addAll(Arrays.asList(elements));
      return ($EncodedElement.Builder) this;
    }


    /**
     * Adds all elements to {@link $EncodedElement#tags() tags} set.
     * @param elements An iterable of tags elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addAllTags(Iterable<$EncodedElement.Tag> elements) {
      this.tags.addAll(elements);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Set the value for the {@link $EncodedElement#typeParameters() typeParameters} attribute.
     * @param typeParameters The value for typeParameters 
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder typeParameters($Type.Parameters typeParameters) {
      // Same strict rule as name: a second call throws.
      checkNotIsSet(typeParametersIsSet(), "typeParameters");
      this.typeParameters = $Preconditions.checkNotNull(typeParameters, "typeParameters");
      initBits &= ~INIT_BIT_TYPE_PARAMETERS;
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds one element to {@link $EncodedElement#typeParams() typeParams} list.
     * @param element A typeParams element
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addTypeParams($EncodedElement.TypeParam element) {
      this.typeParams.add(element);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Adds elements to {@link $EncodedElement#typeParams() typeParams} list.
     * @param elements An array of typeParams elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addTypeParams($EncodedElement.TypeParam... elements) {
      this.typeParams.add(elements);
      return ($EncodedElement.Builder) this;
    }


    /**
     * Adds all elements to {@link $EncodedElement#typeParams() typeParams} list.
     * @param elements An iterable of typeParams elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder addAllTypeParams(Iterable<? extends $EncodedElement.TypeParam> elements) {
      this.typeParams.addAll(elements);
      return ($EncodedElement.Builder) this;
    }

    /**
     * Set the value for the {@link $EncodedElement#standardNaming() standardNaming} attribute.
     * @param standardNaming The value for standardNaming 
     * @return {@code this} builder for use in a chained invocation
     */
    public final $EncodedElement.Builder standardNaming($StandardNaming standardNaming) {
      // Strict like the required setters, but it records presence in optBits because the attribute
      // may be left unset.
      checkNotIsSet(standardNamingIsSet(), "standardNaming");
      this.standardNaming = $Preconditions.checkNotNull(standardNaming, "standardNaming");
      optBits |= OPT_BIT_STANDARD_NAMING;
      return ($EncodedElement.Builder) this;
    }

    /**
     * Builds a new {@link $EncodedElement EncodedElement}.
     * @return An immutable instance of EncodedElement
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public $EncodedElement build() {
      // Required attributes are validated before construction, so the constructor never sees a
      // missing value.
      checkRequiredAttributes();
      return new $ImmutableEncodedElement(this);
    }

    private boolean standardNamingIsSet() {
      return (optBits & OPT_BIT_STANDARD_NAMING) != 0;
    }

    private boolean nameIsSet() {
      return (initBits & INIT_BIT_NAME) == 0;
    }

    private boolean typeIsSet() {
      return (initBits & INIT_BIT_TYPE) == 0;
    }

    private boolean namingIsSet() {
      return (initBits & INIT_BIT_NAMING) == 0;
    }

    private boolean typeParametersIsSet() {
      return (initBits & INIT_BIT_TYPE_PARAMETERS) == 0;
    }

    /**
     * Shared by all strict setters. The message names the attribute that was set twice.
     */
    private void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException(
          "Builder of EncodedElement is strict, attribute is already set: ".concat(name));
    }

    /**
     * Any remaining bit in initBits means at least one required attribute was never set.
     */
    private void checkRequiredAttributes() throws IllegalStateException {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    /**
     * Lists only the missing attributes, in declaration order, to make the IllegalStateException
     * message actionable.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = $Lists.newArrayList();
      if (!nameIsSet()) attributes.add("name");
      if (!typeIsSet()) attributes.add("type");
      if (!namingIsSet()) attributes.add("naming");
      if (!typeParametersIsSet()) attributes.add("typeParameters");
      return "Cannot build EncodedElement, some of required attributes are not set " + attributes;
    }
  }

  /**
   * A per-construction helper that computes each derived attribute at most once. Because it is an
   * inner class, its initializers can call the supertype's default implementations through
   * $ImmutableEncodedElement.super.
   */
  private final class InitShim {
    private $StandardNaming standardNaming;
    private int standardNamingStage;
    $StandardNaming standardNaming() {
      // Re-entering an attribute whose initializer is still running means the initializers depend
      // on each other in a loop. This fails immediately instead of recursing without end.
      if (standardNamingStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (standardNamingStage == STAGE_UNINITIALIZED) {
        // The stage is marked before calling the initializer so that a cycle back to this
        // attribute is detected. If the initializer throws, the stage stays -1 and any later read
        // reports a cycle.
        standardNamingStage = STAGE_INITIALIZING;
        // Non-null is enforced here. A supertype default that returns null fails construction with
        // a NullPointerException.
        this.standardNaming = $Preconditions.checkNotNull($ImmutableEncodedElement.super.standardNaming(), "standardNaming");
        standardNamingStage = STAGE_INITIALIZED;
      }
      return this.standardNaming;
    }

    /**
     * An explicit value marks the attribute initialized right away, so the supertype initializer
     * for standardNaming never runs.
     */
    void standardNaming($StandardNaming standardNaming) {
      this.standardNaming = standardNaming;
      standardNamingStage = STAGE_INITIALIZED;
    }

    private $Code.Binding asBinding;
    private int asBindingStage;
    $Code.Binding asBinding() {
      if (asBindingStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (asBindingStage == STAGE_UNINITIALIZED) {
        asBindingStage = STAGE_INITIALIZING;
        // Like standardNaming, a null binding from the supertype fails construction.
        this.asBinding = $Preconditions.checkNotNull($ImmutableEncodedElement.super.asBinding(), "asBinding");
        asBindingStage = STAGE_INITIALIZED;
      }
      return this.asBinding;
    }

    private boolean isToString;
    private int isToStringStage;
    boolean isToString() {
      if (isToStringStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isToStringStage == STAGE_UNINITIALIZED) {
        isToStringStage = STAGE_INITIALIZING;
        // Primitive results need no null check. The stage flag alone guards recomputation and
        // cycles.
        this.isToString = $ImmutableEncodedElement.super.isToString();
        isToStringStage = STAGE_INITIALIZED;
      }
      return this.isToString;
    }

    private boolean isHashCode;
    private int isHashCodeStage;
    boolean isHashCode() {
      if (isHashCodeStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isHashCodeStage == STAGE_UNINITIALIZED) {
        isHashCodeStage = STAGE_INITIALIZING;
        // Computed once from the supertype, then cached for the rest of construction.
        this.isHashCode = $ImmutableEncodedElement.super.isHashCode();
        isHashCodeStage = STAGE_INITIALIZED;
      }
      return this.isHashCode;
    }

    private boolean isEquals;
    private int isEqualsStage;
    boolean isEquals() {
      if (isEqualsStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isEqualsStage == STAGE_UNINITIALIZED) {
        isEqualsStage = STAGE_INITIALIZING;
        this.isEquals = $ImmutableEncodedElement.super.isEquals();
        isEqualsStage = STAGE_INITIALIZED;
      }
      return this.isEquals;
    }

    private boolean isFrom;
    private int isFromStage;
    boolean isFrom() {
      if (isFromStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isFromStage == STAGE_UNINITIALIZED) {
        isFromStage = STAGE_INITIALIZING;
        this.isFrom = $ImmutableEncodedElement.super.isFrom();
        isFromStage = STAGE_INITIALIZED;
      }
      return this.isFrom;
    }

    private boolean isBuild;
    private int isBuildStage;
    boolean isBuild() {
      if (isBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isBuildStage == STAGE_UNINITIALIZED) {
        isBuildStage = STAGE_INITIALIZING;
        this.isBuild = $ImmutableEncodedElement.super.isBuild();
        isBuildStage = STAGE_INITIALIZED;
      }
      return this.isBuild;
    }

    private boolean isInit;
    private int isInitStage;
    boolean isInit() {
      if (isInitStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isInitStage == STAGE_UNINITIALIZED) {
        isInitStage = STAGE_INITIALIZING;
        this.isInit = $ImmutableEncodedElement.super.isInit();
        isInitStage = STAGE_INITIALIZED;
      }
      return this.isInit;
    }

    private boolean isCopy;
    private int isCopyStage;
    boolean isCopy() {
      if (isCopyStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isCopyStage == STAGE_UNINITIALIZED) {
        isCopyStage = STAGE_INITIALIZING;
        this.isCopy = $ImmutableEncodedElement.super.isCopy();
        isCopyStage = STAGE_INITIALIZED;
      }
      return this.isCopy;
    }

    private boolean isBuilderCopy;
    private int isBuilderCopyStage;
    boolean isBuilderCopy() {
      if (isBuilderCopyStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isBuilderCopyStage == STAGE_UNINITIALIZED) {
        isBuilderCopyStage = STAGE_INITIALIZING;
        this.isBuilderCopy = $ImmutableEncodedElement.super.isBuilderCopy();
        isBuilderCopyStage = STAGE_INITIALIZED;
      }
      return this.isBuilderCopy;
    }

    private boolean isExpose;
    private int isExposeStage;
    boolean isExpose() {
      if (isExposeStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isExposeStage == STAGE_UNINITIALIZED) {
        isExposeStage = STAGE_INITIALIZING;
        this.isExpose = $ImmutableEncodedElement.super.isExpose();
        isExposeStage = STAGE_INITIALIZED;
      }
      return this.isExpose;
    }

    private boolean inBuilder;
    private int inBuilderStage;
    boolean inBuilder() {
      if (inBuilderStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (inBuilderStage == STAGE_UNINITIALIZED) {
        inBuilderStage = STAGE_INITIALIZING;
        this.inBuilder = $ImmutableEncodedElement.super.inBuilder();
        inBuilderStage = STAGE_INITIALIZED;
      }
      return this.inBuilder;
    }

    private boolean isStatic;
    private int isStaticStage;
    boolean isStatic() {
      if (isStaticStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isStaticStage == STAGE_UNINITIALIZED) {
        isStaticStage = STAGE_INITIALIZING;
        this.isStatic = $ImmutableEncodedElement.super.isStatic();
        isStaticStage = STAGE_INITIALIZED;
      }
      return this.isStatic;
    }

    private boolean isFinal;
    private int isFinalStage;
    boolean isFinal() {
      if (isFinalStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isFinalStage == STAGE_UNINITIALIZED) {
        isFinalStage = STAGE_INITIALIZING;
        this.isFinal = $ImmutableEncodedElement.super.isFinal();
        isFinalStage = STAGE_INITIALIZED;
      }
      return this.isFinal;
    }

    private boolean isPrivate;
    private int isPrivateStage;
    boolean isPrivate() {
      if (isPrivateStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isPrivateStage == STAGE_UNINITIALIZED) {
        isPrivateStage = STAGE_INITIALIZING;
        this.isPrivate = $ImmutableEncodedElement.super.isPrivate();
        isPrivateStage = STAGE_INITIALIZED;
      }
      return this.isPrivate;
    }

    private boolean isSynthetic;
    private int isSyntheticStage;
    boolean isSynthetic() {
      if (isSyntheticStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isSyntheticStage == STAGE_UNINITIALIZED) {
        isSyntheticStage = STAGE_INITIALIZING;
        this.isSynthetic = $ImmutableEncodedElement.super.isSynthetic();
        isSyntheticStage = STAGE_INITIALIZED;
      }
      return this.isSynthetic;
    }

    private boolean isImplField;
    private int isImplFieldStage;
    boolean isImplField() {
      if (isImplFieldStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isImplFieldStage == STAGE_UNINITIALIZED) {
        isImplFieldStage = STAGE_INITIALIZING;
        this.isImplField = $ImmutableEncodedElement.super.isImplField();
        isImplFieldStage = STAGE_INITIALIZED;
      }
      return this.isImplField;
    }

    private boolean isValueField;
    private int isValueFieldStage;
    boolean isValueField() {
      if (isValueFieldStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isValueFieldStage == STAGE_UNINITIALIZED) {
        isValueFieldStage = STAGE_INITIALIZING;
        this.isValueField = $ImmutableEncodedElement.super.isValueField();
        isValueFieldStage = STAGE_INITIALIZED;
      }
      return this.isValueField;
    }

    private boolean isStaticField;
    private int isStaticFieldStage;
    boolean isStaticField() {
      if (isStaticFieldStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isStaticFieldStage == STAGE_UNINITIALIZED) {
        isStaticFieldStage = STAGE_INITIALIZING;
        this.isStaticField = $ImmutableEncodedElement.super.isStaticField();
        isStaticFieldStage = STAGE_INITIALIZED;
      }
      return this.isStaticField;
    }

    private boolean isField;
    private int isFieldStage;
    boolean isField() {
      if (isFieldStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isFieldStage == STAGE_UNINITIALIZED) {
        isFieldStage = STAGE_INITIALIZING;
        this.isField = $ImmutableEncodedElement.super.isField();
        isFieldStage = STAGE_INITIALIZED;
      }
      return this.isField;
    }

    private boolean isBuilderField;
    private int isBuilderFieldStage;
    boolean isBuilderField() {
      if (isBuilderFieldStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isBuilderFieldStage == STAGE_UNINITIALIZED) {
        isBuilderFieldStage = STAGE_INITIALIZING;
        this.isBuilderField = $ImmutableEncodedElement.super.isBuilderField();
        isBuilderFieldStage = STAGE_INITIALIZED;
      }
      return this.isBuilderField;
    }

    private boolean isStaticMethod;
    private int isStaticMethodStage;
    boolean isStaticMethod() {
      if (isStaticMethodStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isStaticMethodStage == STAGE_UNINITIALIZED) {
        isStaticMethodStage = STAGE_INITIALIZING;
        this.isStaticMethod = $ImmutableEncodedElement.super.isStaticMethod();
        isStaticMethodStage = STAGE_INITIALIZED;
      }
      return this.isStaticMethod;
    }

    private boolean isValueMethod;
    private int isValueMethodStage;
    boolean isValueMethod() {
      if (isValueMethodStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isValueMethodStage == STAGE_UNINITIALIZED) {
        isValueMethodStage = STAGE_INITIALIZING;
        this.isValueMethod = $ImmutableEncodedElement.super.isValueMethod();
        isValueMethodStage = STAGE_INITIALIZED;
      }
      return this.isValueMethod;
    }

    private boolean isBuilderMethod;
    private int isBuilderMethodStage;
    boolean isBuilderMethod() {
      if (isBuilderMethodStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isBuilderMethodStage == STAGE_UNINITIALIZED) {
        isBuilderMethodStage = STAGE_INITIALIZING;
        this.isBuilderMethod = $ImmutableEncodedElement.super.isBuilderMethod();
        isBuilderMethodStage = STAGE_INITIALIZED;
      }
      return this.isBuilderMethod;
    }

    private boolean isBuilderStaticField;
    private int isBuilderStaticFieldStage;
    boolean isBuilderStaticField() {
      if (isBuilderStaticFieldStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isBuilderStaticFieldStage == STAGE_UNINITIALIZED) {
        isBuilderStaticFieldStage = STAGE_INITIALIZING;
        this.isBuilderStaticField = $ImmutableEncodedElement.super.isBuilderStaticField();
        isBuilderStaticFieldStage = STAGE_INITIALIZED;
      }
      return this.isBuilderStaticField;
    }

    private $ImmutableList<$Code.Term> oneLiner;
    private int oneLinerStage;
    $ImmutableList<$Code.Term> oneLiner() {
      if (oneLinerStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (oneLinerStage == STAGE_UNINITIALIZED) {
        oneLinerStage = STAGE_INITIALIZING;
        // A null oneLiner list from the supertype is rejected, so the stored list is never null.
        this.oneLiner = $Preconditions.checkNotNull($ImmutableEncodedElement.super.oneLiner(), "oneLiner");
        oneLinerStage = STAGE_INITIALIZED;
      }
      return this.oneLiner;
    }

    private boolean isInlinable;
    private int isInlinableStage;
    boolean isInlinable() {
      if (isInlinableStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isInlinableStage == STAGE_UNINITIALIZED) {
        isInlinableStage = STAGE_INITIALIZING;
        // The supertype initializer may read other derived attributes through this instance's
        // accessors, which route back into this shim.
        this.isInlinable = $ImmutableEncodedElement.super.isInlinable();
        isInlinableStage = STAGE_INITIALIZED;
      }
      return this.isInlinable;
    }

    /**
     * Several stages can be -1 at once when a chain of initializers loops. All of them are listed,
     * in declaration order rather than call order.
     */
    private String formatInitCycleMessage() {
      ArrayList<String> attributes = $Lists.newArrayList();
      if (standardNamingStage == STAGE_INITIALIZING) attributes.add("standardNaming");
      if (asBindingStage == STAGE_INITIALIZING) attributes.add("asBinding");
      if (isToStringStage == STAGE_INITIALIZING) attributes.add("isToString");
      if (isHashCodeStage == STAGE_INITIALIZING) attributes.add("isHashCode");
      if (isEqualsStage == STAGE_INITIALIZING) attributes.add("isEquals");
      if (isFromStage == STAGE_INITIALIZING) attributes.add("isFrom");
      if (isBuildStage == STAGE_INITIALIZING) attributes.add("isBuild");
      if (isInitStage == STAGE_INITIALIZING) attributes.add("isInit");
      if (isCopyStage == STAGE_INITIALIZING) attributes.add("isCopy");
      if (isBuilderCopyStage == STAGE_INITIALIZING) attributes.add("isBuilderCopy");
      if (isExposeStage == STAGE_INITIALIZING) attributes.add("isExpose");
      if (inBuilderStage == STAGE_INITIALIZING) attributes.add("inBuilder");
      if (isStaticStage == STAGE_INITIALIZING) attributes.add("isStatic");
      if (isFinalStage == STAGE_INITIALIZING) attributes.add("isFinal");
      if (isPrivateStage == STAGE_INITIALIZING) attributes.add("isPrivate");
      if (isSyntheticStage == STAGE_INITIALIZING) attributes.add("isSynthetic");
      if (isImplFieldStage == STAGE_INITIALIZING) attributes.add("isImplField");
      if (isValueFieldStage == STAGE_INITIALIZING) attributes.add("isValueField");
      if (isStaticFieldStage == STAGE_INITIALIZING) attributes.add("isStaticField");
      if (isFieldStage == STAGE_INITIALIZING) attributes.add("isField");
      if (isBuilderFieldStage == STAGE_INITIALIZING) attributes.add("isBuilderField");
      if (isStaticMethodStage == STAGE_INITIALIZING) attributes.add("isStaticMethod");
      if (isValueMethodStage == STAGE_INITIALIZING) attributes.add("isValueMethod");
      if (isBuilderMethodStage == STAGE_INITIALIZING) attributes.add("isBuilderMethod");
      if (isBuilderStaticFieldStage == STAGE_INITIALIZING) attributes.add("isBuilderStaticField");
      if (oneLinerStage == STAGE_INITIALIZING) attributes.add("oneLiner");
      if (isInlinableStage == STAGE_INITIALIZING) attributes.add("isInlinable");
      // No space comes before the list, so the message ends as "...form cycle[isInlinable,
      // oneLiner]" or similar.
      return "Cannot build EncodedElement, attribute initializers form cycle" + attributes;
    }
  }

  /**
   * Immutable (name, type) pair. Both values are non-null in every instance.
   */
  @Immutable
  static final class Param extends $EncodedElement.Param {
    private final String name;
    private final $Type type;

    /**
     * Used by of(). Both values are checked for null here.
     */
    private Param(String name, $Type type) {
      this.name = $Preconditions.checkNotNull(name, "name");
      this.type = $Preconditions.checkNotNull(type, "type");
    }

    /**
     * Used by the with* methods, which check or reuse values before calling, so no null check is
     * repeated. The first argument is not read.
     */
    private Param(
        $ImmutableEncodedElement.Param original,
        String name,
        $Type type) {
      this.name = name;
      this.type = type;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    String name() {
      return name;
    }

    /**
     * @return The value of the {@code type} attribute
     */
    @Override
    $Type type() {
      return type;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $EncodedElement.Param#name() name} attribute.
     * A value equal to the current value is a no-op.
     * @param value A new value for name (can not be null)
     * @return A modified copy or the {@code this} object
     */
    public final $ImmutableEncodedElement.Param withName(String value) {
      String newValue = $Preconditions.checkNotNull(value, "name");
      // Equal names return this, judged by equals rather than identity.
      if (this.name.equals(newValue)) return this;
      return new $ImmutableEncodedElement.Param(this, newValue, this.type);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $EncodedElement.Param#type() type} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for type (can not be null)
     * @return A modified copy or the {@code this} object
     */
    public final $ImmutableEncodedElement.Param withType($Type value) {
      // Identity check first. Null then fails in checkNotNull, because the stored type is never
      // null.
      if (this.type == value) return this;
      $Type newValue = $Preconditions.checkNotNull(value, "type");
      return new $ImmutableEncodedElement.Param(this, this.name, newValue);
    }

    /**
     * Equal only to another instance of this Param class with equal name and type.
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof $ImmutableEncodedElement.Param
          && equalTo(($ImmutableEncodedElement.Param) another);
    }

    private boolean equalTo($ImmutableEncodedElement.Param another) {
      return name.equals(another.name)
          && type.equals(another.type);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code type}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // For name hash 5 and type hash 7 the result is (31 * 17 + 5) * 17 + 7 = 9051.
      int h = 31;
      h = h * 17 + name.hashCode();
      h = h * 17 + type.hashCode();
      return h;
    }

    /**
     * Construct a new immutable {@code Param} instance.
     * @param name The value for the {@code name} attribute
     * @param type The value for the {@code type} attribute
     * @return An immutable Param instance
     */
    public static $EncodedElement.Param of(String name, $Type type) {
      return new $ImmutableEncodedElement.Param(name, type);
    }

    /**
     * Creates an immutable copy of a {@link $EncodedElement.Param} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Param instance
     */
    public static $EncodedElement.Param copyOf($EncodedElement.Param instance) {
      // Already immutable instances are returned unchanged. Others are rebuilt through of(), which
      // rejects null values.
      if (instance instanceof $ImmutableEncodedElement.Param) {
        return ($ImmutableEncodedElement.Param) instance;
      }
      return of(instance.name(), instance.type());
    }
  }

  /**
   * Immutable type parameter: a name plus an ordered list of bounds, which may be empty.
   */
  @Immutable
  static final class TypeParam extends $EncodedElement.TypeParam {
    private final String name;
    private final $ImmutableList<$Type.Defined> bounds;

    /**
     * No null checks here. The builder guarantees a set name, and withName checks the new name
     * before calling.
     */
    private TypeParam(String name, $ImmutableList<$Type.Defined> bounds) {
      this.name = name;
      this.bounds = bounds;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    String name() {
      return name;
    }

    /**
     * @return The value of the {@code bounds} attribute
     */
    @Override
    $ImmutableList<$Type.Defined> bounds() {
      return bounds;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $EncodedElement.TypeParam#name() name} attribute.
     * A value equal to the current value is a no-op.
     * @param value A new value for name (can not be null)
     * @return A modified copy or the {@code this} object
     */
    public final $ImmutableEncodedElement.TypeParam withName(String value) {
      String newValue = $Preconditions.checkNotNull(value, "name");
      // Compared with equals, so an equal name returns this.
      if (this.name.equals(newValue)) return this;
      return new $ImmutableEncodedElement.TypeParam(newValue, this.bounds);
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link $EncodedElement.TypeParam#bounds() bounds}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final $ImmutableEncodedElement.TypeParam withBounds($Type.Defined... elements) {
      // Always builds a new instance, even from an empty array.
      $ImmutableList<$Type.Defined> newValue = $ImmutableList.copyOf(elements);
      return new $ImmutableEncodedElement.TypeParam(this.name, newValue);
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link $EncodedElement.TypeParam#bounds() bounds}.
     * A shallow reference equality check on the collection is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of bounds elements to set
     * @return A modified copy of {@code this} object
     */
    public final $ImmutableEncodedElement.TypeParam withBounds(Iterable<? extends $Type.Defined> elements) {
      // Identity shortcut only: passing this instance's own bounds list returns this.
      if (this.bounds == elements) return this;
      $ImmutableList<$Type.Defined> newValue = $ImmutableList.copyOf(elements);
      return new $ImmutableEncodedElement.TypeParam(this.name, newValue);
    }

    /**
     * Equality requires the same implementation class, the same name and the same bounds in the
     * same order.
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof $ImmutableEncodedElement.TypeParam
          && equalTo(($ImmutableEncodedElement.TypeParam) another);
    }

    private boolean equalTo($ImmutableEncodedElement.TypeParam another) {
      return name.equals(another.name)
          && bounds.equals(another.bounds);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code bounds}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // For name hash 2 and bounds hash 3 the result is (31 * 17 + 2) * 17 + 3 = 8996.
      int h = 31;
      h = h * 17 + name.hashCode();
      h = h * 17 + bounds.hashCode();
      return h;
    }

    /**
     * Creates an immutable copy of a {@link $EncodedElement.TypeParam} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable TypeParam instance
     */
    public static $EncodedElement.TypeParam copyOf($EncodedElement.TypeParam instance) {
      if (instance instanceof $ImmutableEncodedElement.TypeParam) {
        return ($ImmutableEncodedElement.TypeParam) instance;
      }
      // Non-immutable sources are rebuilt through the builder. A null name from the source throws
      // NullPointerException.
      return new $EncodedElement.TypeParam.Builder()
          .name(instance.name())
          .addAllBounds(instance.bounds())
          .build();
    }

    /**
     * Builds instances of type {@link $EncodedElement.TypeParam TypeParam}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    static class Builder {
      private static final long INIT_BIT_NAME = 0x1L;
      /**
       * Only name is required, so one bit starts set and name() clears it.
       */
      private long initBits = 0x1L;

      private @Nullable String name;
      private $ImmutableList.Builder<$Type.Defined> bounds = $ImmutableList.builder();

      /**
       * Only the $EncodedElement.TypeParam.Builder subclass may be instantiated.
       */
      Builder() {
        if (!(this instanceof $EncodedElement.TypeParam.Builder)) {
          throw new UnsupportedOperationException("Use: new EncodedElement.TypeParam.Builder()");
        }
      }

      /**
       * Set the value for the {@link $EncodedElement.TypeParam#name() name} attribute.
       * @param name The value for name 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $EncodedElement.TypeParam.Builder name(String name) {
        // Strict: setting name a second time throws IllegalStateException.
        checkNotIsSet(nameIsSet(), "name");
        this.name = $Preconditions.checkNotNull(name, "name");
        initBits &= ~INIT_BIT_NAME;
        return ($EncodedElement.TypeParam.Builder) this;
      }

      /**
       * Adds one element to {@link $EncodedElement.TypeParam#bounds() bounds} list.
       * @param element A bounds element
       * @return {@code this} builder for use in a chained invocation
       */
      public final $EncodedElement.TypeParam.Builder addBounds($Type.Defined element) {
        // Bounds keep insertion order, and Guava's builder rejects null elements.
        this.bounds.add(element);
        return ($EncodedElement.TypeParam.Builder) this;
      }

      /**
       * Adds elements to {@link $EncodedElement.TypeParam#bounds() bounds} list.
       * @param elements An array of bounds elements
       * @return {@code this} builder for use in a chained invocation
       */
      public final $EncodedElement.TypeParam.Builder addBounds($Type.Defined... elements) {
        this.bounds.add(elements);
        return ($EncodedElement.TypeParam.Builder) this;
      }


      /**
       * Adds all elements to {@link $EncodedElement.TypeParam#bounds() bounds} list.
       * @param elements An iterable of bounds elements
       * @return {@code this} builder for use in a chained invocation
       */
      public final $EncodedElement.TypeParam.Builder addAllBounds(Iterable<? extends $Type.Defined> elements) {
        this.bounds.addAll(elements);
        return ($EncodedElement.TypeParam.Builder) this;
      }

      /**
       * Builds a new {@link $EncodedElement.TypeParam TypeParam}.
       * @return An immutable instance of TypeParam
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public $EncodedElement.TypeParam build() {
        checkRequiredAttributes();
        // Reached only after the check above, so name is non-null here.
        return new $ImmutableEncodedElement.TypeParam(name, bounds.build());
      }

      private boolean nameIsSet() {
        return (initBits & INIT_BIT_NAME) == 0;
      }

      private void checkNotIsSet(boolean isSet, String name) {
        if (isSet) throw new IllegalStateException(
            "Builder of TypeParam is strict, attribute is already set: ".concat(name));
      }

      /**
       * A non-zero mask means name was never set.
       */
      private void checkRequiredAttributes() throws IllegalStateException {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
      }

      private String formatRequiredAttributesMessage() {
        List<String> attributes = $Lists.newArrayList();
        if (!nameIsSet()) attributes.add("name");
        return "Cannot build TypeParam, some of required attributes are not set " + attributes;
      }
    }
  }
}
