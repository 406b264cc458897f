/*
 * Gson TypeAdapterFactory that reads and writes the domain value types as JSON objects with fixed
 * key names. Gson calls create for each type it needs, and matchAdapter compares the raw type
 * against each abstract type and its Immutable implementation. It returns a dedicated adapter for
 * a match, or null so that other factories can handle the type. Reading fills the Immutable
 * builder one key at a time and builds the value when the object closes, while writing emits the
 * keys in a fixed order. The Peccancy and Response adapters are composite: they ask the same Gson
 * for nested adapters, and Response picks its data adapter from its generic type argument.
 */
package com.midedor.chefu.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Has no fields; each create call constructs a fresh adapter, which keeps only the nested adapters
 * it looks up in its own constructor.
 */
@SuppressWarnings("unused") public final class GsonAdaptersDomain implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    @SuppressWarnings("unchecked")
    TypeAdapter<T> adapter = (TypeAdapter<T>) matchAdapter(gson, typeToken);
    return adapter;
  }

  @Override
  public String toString() {
    return "GsonAdaptersDomain(PeccancyRecord, Certification, AppVersion, CarInfo, Response, Peccancy)";
  }

  /**
   * Each test compares raw classes with ==, so only the exact abstract type or its Immutable
   * subclass matches, and anything else falls through to null. For example, requesting
   * ImmutableCarInfo yields a CarInfoTypeAdapter, while requesting Object yields null.
   */
  private TypeAdapter<?> matchAdapter(Gson gson, TypeToken<?> typeToken) {
    if (PeccancyRecordTypeAdapter.adapts(typeToken)) {
      return new PeccancyRecordTypeAdapter(gson);
    }
    if (CertificationTypeAdapter.adapts(typeToken)) {
      return new CertificationTypeAdapter(gson);
    }
    if (AppVersionTypeAdapter.adapts(typeToken)) {
      return new AppVersionTypeAdapter(gson);
    }
    if (CarInfoTypeAdapter.adapts(typeToken)) {
      return new CarInfoTypeAdapter(gson);
    }
    if (ResponseTypeAdapter.adapts(typeToken)) {
      // Response is generic, so its adapter also receives the full TypeToken in order to find the
      // Data type argument.
      return new ResponseTypeAdapter<>(typeToken, gson);
    }
    if (PeccancyTypeAdapter.adapts(typeToken)) {
      return new PeccancyTypeAdapter(gson);
    }
    return null;
  }

  /**
   * Returns the actual type arguments of a parameterized type, for example [AppVersion] for
   * Response<AppVersion>. A raw Response.class token has no arguments and reaches the
   * IllegalStateException, which surfaces when Gson creates the adapter, before any JSON is read.
   */
  private static Type[] getTypeArguments(TypeToken<?> typeToken) {
    Type type = typeToken.getType();
    if (type instanceof ParameterizedType) {
      return ((ParameterizedType) type).getActualTypeArguments();
    }
    throw new IllegalStateException("Please supply Type with actual type parameters to serialize "
        + type
        + " instance using method overloads like toJson(instance, type). Runtime raw type alone is not enough. You can use TypeToken class or reflection to construct Type with type arguments");
  }

  private static class AppVersionTypeAdapter extends TypeAdapter<AppVersion> {
    /**
     * The Gson argument is accepted so that every adapter has the same constructor shape, but it
     * is not used here because every attribute is a plain string.
     */
    AppVersionTypeAdapter(Gson gson) {
    
    }

    static boolean adapts(TypeToken<?> typeToken) {
      return AppVersion.class == typeToken.getRawType() || ImmutableAppVersion.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter out, AppVersion value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeAppVersion(out, value);
      }
    }

    @Override
    public AppVersion read(JsonReader in) throws IOException {
      // JSON null is consumed with nextNull and becomes a Java null rather than an object,
      // mirroring write, which emits null for a null value.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } else {
        return readAppVersion(in);
      }
    }

    /**
     * Always writes all four keys in the same order; these names must stay in step with
     * eachAttribute, or values written here will be skipped when read back.
     */
    private void writeAppVersion(JsonWriter out, AppVersion instance) throws IOException {
      out.beginObject();
      out.name("versionid");
      out.value(instance.versionCode());
      out.name("version");
      out.value(instance.version());
      out.name("versionName");
      out.value(instance.name());
      out.name("url");
      out.value(instance.url());
      out.endObject();
    }

    /**
     * Consumes exactly one JSON object. Each eachAttribute call must consume one name and its
     * value, or the reader falls out of alignment. build() fails if any of the four keys was
     * absent, since none of these attributes is marked optional.
     */
    private AppVersion readAppVersion(JsonReader in) throws IOException {
      ImmutableAppVersion.Builder builder = ImmutableAppVersion.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableAppVersion.Builder builder) throws IOException {
      String attributeName = in.nextName();
      // The first character narrows the candidates before the full equals. For example, versionid,
      // version and versionName all land in case 'v' and are then told apart by exact comparison,
      // so their order within the case does not matter.
      switch (attributeName.charAt(0)) {
      case 'u': {
        if ("url".equals(attributeName)) {
          readInUrl(in, builder);
          return;
        }
        break;
      }
      case 'v': {
        if ("versionid".equals(attributeName)) {
          readInVersionCode(in, builder);
          return;
        }
        if ("version".equals(attributeName)) {
          readInVersion(in, builder);
          return;
        }
        if ("versionName".equals(attributeName)) {
          readInName(in, builder);
          return;
        }
        break;
      }
      default: break;
      }
      // Reached for any key not matched above, including case variants such as URL. The value is
      // skipped whole, even a nested object or array, so the loop stays aligned on the next name.
      in.skipValue();
      // Note: does not check for duplicate attributes of non-collection/map values
    }

    private void readInVersionCode(JsonReader in, ImmutableAppVersion.Builder builder) throws IOException {
      // nextString also accepts a JSON number and returns its literal text, so "versionid": 12 is
      // stored as "12". A JSON null here throws IllegalStateException.
      builder.versionCode(in.nextString());
    }

    private void readInVersion(JsonReader in, ImmutableAppVersion.Builder builder) throws IOException {
      builder.version(in.nextString());
    }

    private void readInName(JsonReader in, ImmutableAppVersion.Builder builder) throws IOException {
      builder.name(in.nextString());
    }

    private void readInUrl(JsonReader in, ImmutableAppVersion.Builder builder) throws IOException {
      builder.url(in.nextString());
    }
  }

  /**
   * The JSON names differ from the accessor names: plateNo feeds number(), fines feeds fine() and
   * scores feeds score(). Any edit must keep writeCarInfo and eachAttribute consistent with these
   * names.
   */
  private static class CarInfoTypeAdapter extends TypeAdapter<CarInfo> {
    CarInfoTypeAdapter(Gson gson) {
    
    }

    static boolean adapts(TypeToken<?> typeToken) {
      return CarInfo.class == typeToken.getRawType() || ImmutableCarInfo.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter out, CarInfo value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeCarInfo(out, value);
      }
    }

    @Override
    public CarInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } else {
        return readCarInfo(in);
      }
    }

    /**
     * The three int attributes go out as JSON numbers; for example, a fine() of 200 becomes
     * "fines": 200.
     */
    private void writeCarInfo(JsonWriter out, CarInfo instance) throws IOException {
      out.beginObject();
      out.name("id");
      out.value(instance.id());
      out.name("plateNo");
      out.value(instance.number());
      out.name("owner");
      out.value(instance.owner());
      out.name("untreated");
      out.value(instance.untreated());
      out.name("fines");
      out.value(instance.fine());
      out.name("scores");
      out.value(instance.score());
      out.endObject();
    }

    private CarInfo readCarInfo(JsonReader in) throws IOException {
      ImmutableCarInfo.Builder builder = ImmutableCarInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableCarInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      // The six keys have six distinct first letters, so each case has exactly one candidate to
      // confirm with equals.
      switch (attributeName.charAt(0)) {
      case 'f': {
        if ("fines".equals(attributeName)) {
          readInFine(in, builder);
          return;
        }
        break;
      }
      case 'i': {
        if ("id".equals(attributeName)) {
          readInId(in, builder);
          return;
        }
        break;
      }
      case 'o': {
        if ("owner".equals(attributeName)) {
          readInOwner(in, builder);
          return;
        }
        break;
      }
      case 'p': {
        if ("plateNo".equals(attributeName)) {
          readInNumber(in, builder);
          return;
        }
        break;
      }
      case 's': {
        if ("scores".equals(attributeName)) {
          readInScore(in, builder);
          return;
        }
        break;
      }
      case 'u': {
        if ("untreated".equals(attributeName)) {
          readInUntreated(in, builder);
          return;
        }
        break;
      }
      default: break;
      }
      in.skipValue();
      // Note: does not check for duplicate attributes of non-collection/map values
    }

    private void readInId(JsonReader in, ImmutableCarInfo.Builder builder) throws IOException {
      builder.id(in.nextString());
    }

    private void readInNumber(JsonReader in, ImmutableCarInfo.Builder builder) throws IOException {
      builder.number(in.nextString());
    }

    private void readInOwner(JsonReader in, ImmutableCarInfo.Builder builder) throws IOException {
      builder.owner(in.nextString());
    }

    private void readInUntreated(JsonReader in, ImmutableCarInfo.Builder builder) throws IOException {
      // nextInt accepts a number or a numeric string such as "3". It throws NumberFormatException
      // for a fraction like 1.5 or a value outside the int range, which aborts the whole CarInfo
      // read.
      builder.untreated(in.nextInt());
    }

    private void readInFine(JsonReader in, ImmutableCarInfo.Builder builder) throws IOException {
      builder.fine(in.nextInt());
    }

    private void readInScore(JsonReader in, ImmutableCarInfo.Builder builder) throws IOException {
      builder.score(in.nextInt());
    }
  }

  /**
   * Two string keys; realName is read into name(), and a missing key makes build() fail, since
   * neither attribute is marked optional.
   */
  private static class CertificationTypeAdapter extends TypeAdapter<Certification> {
    CertificationTypeAdapter(Gson gson) {
    
    }

    static boolean adapts(TypeToken<?> typeToken) {
      return Certification.class == typeToken.getRawType() || ImmutableCertification.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter out, Certification value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeCertification(out, value);
      }
    }

    @Override
    public Certification read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } else {
        return readCertification(in);
      }
    }

    private void writeCertification(JsonWriter out, Certification instance) throws IOException {
      out.beginObject();
      out.name("cardNo");
      out.value(instance.cardNo());
      out.name("realName");
      out.value(instance.name());
      out.endObject();
    }

    private Certification readCertification(JsonReader in) throws IOException {
      ImmutableCertification.Builder builder = ImmutableCertification.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableCertification.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'c': {
        if ("cardNo".equals(attributeName)) {
          readInCardNo(in, builder);
          return;
        }
        break;
      }
      case 'r': {
        if ("realName".equals(attributeName)) {
          readInName(in, builder);
          return;
        }
        break;
      }
      default: break;
      }
      in.skipValue();
      // Note: does not check for duplicate attributes of non-collection/map values
    }

    private void readInCardNo(JsonReader in, ImmutableCertification.Builder builder) throws IOException {
      builder.cardNo(in.nextString());
    }

    private void readInName(JsonReader in, ImmutableCertification.Builder builder) throws IOException {
      builder.name(in.nextString());
    }
  }

  /**
   * Seven attributes. The JSON names xh and cjbj map to imageId and untreated, and the singular
   * keys fine and score here differ from CarInfo's plural fines and scores.
   */
  private static class PeccancyRecordTypeAdapter extends TypeAdapter<PeccancyRecord> {
    PeccancyRecordTypeAdapter(Gson gson) {
    
    }

    static boolean adapts(TypeToken<?> typeToken) {
      return PeccancyRecord.class == typeToken.getRawType() || ImmutablePeccancyRecord.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter out, PeccancyRecord value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writePeccancyRecord(out, value);
      }
    }

    @Override
    public PeccancyRecord read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } else {
        return readPeccancyRecord(in);
      }
    }

    private void writePeccancyRecord(JsonWriter out, PeccancyRecord instance) throws IOException {
      out.beginObject();
      out.name("xh");
      out.value(instance.imageId());
      out.name("time");
      out.value(instance.time());
      out.name("title");
      out.value(instance.title());
      out.name("detail");
      out.value(instance.detail());
      out.name("cjbj");
      out.value(instance.untreated());
      out.name("fine");
      out.value(instance.fine());
      out.name("score");
      out.value(instance.score());
      out.endObject();
    }

    private PeccancyRecord readPeccancyRecord(JsonReader in) throws IOException {
      ImmutablePeccancyRecord.Builder builder = ImmutablePeccancyRecord.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      String attributeName = in.nextName();
      // time and title share case 't' and are distinguished only by the exact equals checks that
      // follow.
      switch (attributeName.charAt(0)) {
      case 'c': {
        if ("cjbj".equals(attributeName)) {
          readInUntreated(in, builder);
          return;
        }
        break;
      }
      case 'd': {
        if ("detail".equals(attributeName)) {
          readInDetail(in, builder);
          return;
        }
        break;
      }
      case 'f': {
        if ("fine".equals(attributeName)) {
          readInFine(in, builder);
          return;
        }
        break;
      }
      case 's': {
        if ("score".equals(attributeName)) {
          readInScore(in, builder);
          return;
        }
        break;
      }
      case 't': {
        if ("time".equals(attributeName)) {
          readInTime(in, builder);
          return;
        }
        if ("title".equals(attributeName)) {
          readInTitle(in, builder);
          return;
        }
        break;
      }
      case 'x': {
        if ("xh".equals(attributeName)) {
          readInImageId(in, builder);
          return;
        }
        break;
      }
      default: break;
      }
      in.skipValue();
      // Note: does not check for duplicate attributes of non-collection/map values
    }

    private void readInImageId(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      builder.imageId(in.nextString());
    }

    private void readInTime(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      builder.time(in.nextString());
    }

    private void readInTitle(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      builder.title(in.nextString());
    }

    private void readInDetail(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      builder.detail(in.nextString());
    }

    private void readInUntreated(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      builder.untreated(in.nextInt());
    }

    private void readInFine(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      builder.fine(in.nextInt());
    }

    private void readInScore(JsonReader in, ImmutablePeccancyRecord.Builder builder) throws IOException {
      builder.score(in.nextInt());
    }
  }

  /**
   * Nests a CarInfo under general and a list of PeccancyRecord under detail, delegating each
   * nested value to the adapters fetched in the constructor.
   */
  private static class PeccancyTypeAdapter extends TypeAdapter<Peccancy> {
    public final CarInfo infoTypeSample = null;
    public final PeccancyRecord recordsTypeSample = null;
    private final TypeAdapter<CarInfo> infoTypeAdapter;
    private final TypeAdapter<PeccancyRecord> recordsTypeAdapter;

    /**
     * gson.getAdapter goes back through the same Gson's factory chain, so the nested types are
     * normally served by CarInfoTypeAdapter and PeccancyRecordTypeAdapter. Fetching them once here
     * avoids a lookup for every value.
     */
    PeccancyTypeAdapter(Gson gson) {
      this.infoTypeAdapter = gson.getAdapter(CarInfo.class);
      this.recordsTypeAdapter = gson.getAdapter(PeccancyRecord.class);
    }

    static boolean adapts(TypeToken<?> typeToken) {
      return Peccancy.class == typeToken.getRawType() || ImmutablePeccancy.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter out, Peccancy value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writePeccancy(out, value);
      }
    }

    @Override
    public Peccancy read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } else {
        return readPeccancy(in);
      }
    }

    private void writePeccancy(JsonWriter out, Peccancy instance) throws IOException {
      out.beginObject();
      out.name("general");
      // general is written unconditionally; if info() were null, the nested adapter would write
      // JSON null for it.
      infoTypeAdapter.write(out, instance.info());
      List<PeccancyRecord> recordsElements = instance.records();
      // A null records list writes no detail key unless the writer serializes nulls, in which case
      // "detail": null appears. An empty list still writes "detail": [].
      if (recordsElements != null) {
        out.name("detail");
        out.beginArray();
        for (PeccancyRecord e : recordsElements) {
          recordsTypeAdapter.write(out, e);
        }
        out.endArray();
      } else if (out.getSerializeNulls()) {
        out.name("detail");
        out.nullValue();
      }
      out.endObject();
    }

    private Peccancy readPeccancy(JsonReader in) throws IOException {
      ImmutablePeccancy.Builder builder = ImmutablePeccancy.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutablePeccancy.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'd': {
        // In this object, detail holds the records array, unlike PeccancyRecord, where detail is a
        // plain string.
        if ("detail".equals(attributeName)) {
          readInRecords(in, builder);
          return;
        }
        break;
      }
      case 'g': {
        if ("general".equals(attributeName)) {
          readInInfo(in, builder);
          return;
        }
        break;
      }
      default: break;
      }
      in.skipValue();
      // Note: does not check for duplicate attributes of non-collection/map values
    }

    private void readInInfo(JsonReader in, ImmutablePeccancy.Builder builder) throws IOException {
      // The nested adapter consumes the whole sub-object under general, including its own null
      // check.
      CarInfo value = infoTypeAdapter.read(in);
      builder.info(value);
    }

    /**
     * Accepts three shapes. null leaves records untouched, an array adds each element in order,
     * and any other token is read as a single record, so "detail": {...} gives a one-element list.
     * For "detail": [] the loop never runs and empty stays true, so addAllRecords is still called,
     * with an empty list.
     */
    private void readInRecords(JsonReader in, ImmutablePeccancy.Builder builder) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      boolean empty = true;
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          PeccancyRecord value = recordsTypeAdapter.read(in);
          builder.addRecords(value);
          empty = false;
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        PeccancyRecord value = recordsTypeAdapter.read(in);
        builder.addRecords(value);
        empty = false;
      }
      if (empty) {
        builder.addAllRecords(Collections.<PeccancyRecord>emptyList());
      }
    }
  }

  /**
   * Generic envelope: ret, ver and message have fixed types, while data is delegated to an adapter
   * chosen per Data type.
   */
  private static class ResponseTypeAdapter<Data> extends TypeAdapter<Response<Data>> {
    private final TypeAdapter<Data> dataTypeAdapter;

    ResponseTypeAdapter(TypeToken<?> typeToken, Gson gson) {
      // Index 0 is the single type argument. For Response<List<CarInfo>>, this resolves Gson's
      // collection adapter for List<CarInfo>, which uses whatever adapter that Gson has for
      // CarInfo elements.
      TypeToken<?> dataTypeToken = TypeToken.get(getTypeArguments(typeToken)[0]);
      @SuppressWarnings("unchecked")
      TypeAdapter<Data> dataAdapter = (TypeAdapter<Data>) gson.getAdapter(dataTypeToken);
      this.dataTypeAdapter = dataAdapter;
    }

    static boolean adapts(TypeToken<?> typeToken) {
      return Response.class == typeToken.getRawType() || ImmutableResponse.class == typeToken.getRawType();
    }

    @Override
    public void write(JsonWriter out, Response<Data> value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeResponse(out, value);
      }
    }

    @Override
    public Response<Data> read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      } else {
        return readResponse(in);
      }
    }

    /**
     * isSuccess and isTokenFail are written, but eachAttribute has no case for them, so on input
     * they are skipped. Only ret, ver, message and data are read back.
     */
    private void writeResponse(JsonWriter out, Response<Data> instance) throws IOException {
      out.beginObject();
      out.name("ret");
      out.value(instance.ret());
      out.name("ver");
      out.value(instance.ver());
      out.name("message");
      out.value(instance.message());
      Data dataValue = instance.data();
      // data follows the same rule as Peccancy's detail key: when it is absent, the key is omitted
      // unless the writer serializes nulls.
      if (dataValue != null) {
        out.name("data");
        dataTypeAdapter.write(out, dataValue);
      } else if (out.getSerializeNulls()) {
        out.name("data");
        out.nullValue();
      }
      out.name("isSuccess");
      out.value(instance.isSuccess());
      out.name("isTokenFail");
      out.value(instance.isTokenFail());
      out.endObject();
    }

    private Response<Data> readResponse(JsonReader in) throws IOException {
      ImmutableResponse.Builder<Data> builder = ImmutableResponse.<Data>builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableResponse.Builder<Data> builder) throws IOException {
      String attributeName = in.nextName();
      // Four keys with distinct first letters; ret and ver are told apart by case 'r' versus 'v',
      // not by length.
      switch (attributeName.charAt(0)) {
      case 'd': {
        if ("data".equals(attributeName)) {
          readInData(in, builder);
          return;
        }
        break;
      }
      case 'm': {
        if ("message".equals(attributeName)) {
          readInMessage(in, builder);
          return;
        }
        break;
      }
      case 'r': {
        if ("ret".equals(attributeName)) {
          readInRet(in, builder);
          return;
        }
        break;
      }
      case 'v': {
        if ("ver".equals(attributeName)) {
          readInVer(in, builder);
          return;
        }
        break;
      }
      default: break;
      }
      in.skipValue();
      // Note: does not check for duplicate attributes of non-collection/map values
    }

    private void readInRet(JsonReader in, ImmutableResponse.Builder<Data> builder) throws IOException {
      builder.ret(in.nextInt());
    }

    private void readInVer(JsonReader in, ImmutableResponse.Builder<Data> builder) throws IOException {
      // nextDouble also parses numeric strings, and the cast to float narrows precision, so a ver
      // of 1.23456789 is stored as 1.2345679f.
      builder.ver((float) in.nextDouble());
    }

    private void readInMessage(JsonReader in, ImmutableResponse.Builder<Data> builder) throws IOException {
      builder.message(in.nextString());
    }

    private void readInData(JsonReader in, ImmutableResponse.Builder<Data> builder) throws IOException {
      // A JSON null leaves data unset instead of passing null to the builder, which matches how
      // the writer handles absent data.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return;
      }
      Data value = dataTypeAdapter.read(in);
      builder.data(value);
    }
  }
}
