package com.lorrivio.faceswaq;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SwapVideoRequest extends
    GeneratedMessageLite<SwapVideoRequest, SwapVideoRequest.Builder> implements
    SwapVideoRequestOrBuilder {
  private SwapVideoRequest() {
    hash_ = "";
    faceAdd_ = emptyProtobufList();
  }
  public interface FaceVideoAddOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The hashOriginal.
     */
    String getHashOriginal();
    /**
     * @return The bytes for hashOriginal.
     */
    ByteString
        getHashOriginalBytes();

    /**
     * @return The hashFaceAdd.
     */
    String getHashFaceAdd();
    /**
     * @return The bytes for hashFaceAdd.
     */
    ByteString
        getHashFaceAddBytes();
  }
  public static final class FaceVideoAdd extends
      GeneratedMessageLite<FaceVideoAdd, FaceVideoAdd.Builder> implements
      FaceVideoAddOrBuilder {
    private FaceVideoAdd() {
      hashOriginal_ = "";
      hashFaceAdd_ = "";
    }
    public static final int HASHORIGINAL_FIELD_NUMBER = 1;
    private String hashOriginal_;
    /**
     * @return The hashOriginal.
     */
    @Override
    public String getHashOriginal() {
      return hashOriginal_;
    }
    /**
     * @return The bytes for hashOriginal.
     */
    @Override
    public ByteString
        getHashOriginalBytes() {
      return ByteString.copyFromUtf8(hashOriginal_);
    }
    /**
     * @param value The hashOriginal to set.
     */
    private void setHashOriginal(
        String value) {
      value.getClass();

      hashOriginal_ = value;
    }
    private void clearHashOriginal() {

      hashOriginal_ = getDefaultInstance().getHashOriginal();
    }
    /**
     * @param value The bytes for hashOriginal to set.
     */
    private void setHashOriginalBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      hashOriginal_ = value.toStringUtf8();

    }

    public static final int HASHFACEADD_FIELD_NUMBER = 2;
    private String hashFaceAdd_;
    /**
     * @return The hashFaceAdd.
     */
    @Override
    public String getHashFaceAdd() {
      return hashFaceAdd_;
    }
    /**
     * @return The bytes for hashFaceAdd.
     */
    @Override
    public ByteString
        getHashFaceAddBytes() {
      return ByteString.copyFromUtf8(hashFaceAdd_);
    }
    /**
     * @param value The hashFaceAdd to set.
     */
    private void setHashFaceAdd(
        String value) {
      value.getClass();

      hashFaceAdd_ = value;
    }
    private void clearHashFaceAdd() {

      hashFaceAdd_ = getDefaultInstance().getHashFaceAdd();
    }
    /**
     * @param value The bytes for hashFaceAdd to set.
     */
    private void setHashFaceAddBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      hashFaceAdd_ = value.toStringUtf8();

    }

    public static FaceVideoAdd parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FaceVideoAdd parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FaceVideoAdd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FaceVideoAdd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FaceVideoAdd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FaceVideoAdd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FaceVideoAdd parseFrom(InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FaceVideoAdd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FaceVideoAdd parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FaceVideoAdd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FaceVideoAdd parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FaceVideoAdd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FaceVideoAdd prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FaceVideoAdd, Builder> implements
        FaceVideoAddOrBuilder {
      // Construct using SwapVideoRequest.FaceVideoAdd.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The hashOriginal.
       */
      @Override
      public String getHashOriginal() {
        return instance.getHashOriginal();
      }
      /**
       * @return The bytes for hashOriginal.
       */
      @Override
      public ByteString
          getHashOriginalBytes() {
        return instance.getHashOriginalBytes();
      }
      /**
       * @param value The hashOriginal to set.
       * @return This builder for chaining.
       */
      public Builder setHashOriginal(
          String value) {
        copyOnWrite();
        instance.setHashOriginal(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearHashOriginal() {
        copyOnWrite();
        instance.clearHashOriginal();
        return this;
      }
      /**
       * @param value The bytes for hashOriginal to set.
       * @return This builder for chaining.
       */
      public Builder setHashOriginalBytes(
          ByteString value) {
        copyOnWrite();
        instance.setHashOriginalBytes(value);
        return this;
      }

      /**
       * @return The hashFaceAdd.
       */
      @Override
      public String getHashFaceAdd() {
        return instance.getHashFaceAdd();
      }
      /**
       * @return The bytes for hashFaceAdd.
       */
      @Override
      public ByteString
          getHashFaceAddBytes() {
        return instance.getHashFaceAddBytes();
      }
      /**
       * @param value The hashFaceAdd to set.
       * @return This builder for chaining.
       */
      public Builder setHashFaceAdd(
          String value) {
        copyOnWrite();
        instance.setHashFaceAdd(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearHashFaceAdd() {
        copyOnWrite();
        instance.clearHashFaceAdd();
        return this;
      }
      /**
       * @param value The bytes for hashFaceAdd to set.
       * @return This builder for chaining.
       */
      public Builder setHashFaceAddBytes(
          ByteString value) {
        copyOnWrite();
        instance.setHashFaceAddBytes(value);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FaceVideoAdd();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "hashOriginal_",
              "hashFaceAdd_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<FaceVideoAdd> parser = PARSER;
          if (parser == null) {
            synchronized (FaceVideoAdd.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FaceVideoAdd>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final FaceVideoAdd DEFAULT_INSTANCE;
    static {
      FaceVideoAdd defaultInstance = new FaceVideoAdd();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FaceVideoAdd.class, defaultInstance);
    }

    public static FaceVideoAdd getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FaceVideoAdd> PARSER;

    public static Parser<FaceVideoAdd> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface StatusOrBuilder extends
      MessageLiteOrBuilder {
  }
  public static final class Status extends
      GeneratedMessageLite<Status, Status.Builder> implements
      StatusOrBuilder {
    private Status() {
    }
    public static Status parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Status parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Status parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Status parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Status parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Status parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Status parseFrom(InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Status parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Status parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Status parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Status parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Status parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Status prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Status, Builder> implements
        StatusOrBuilder {
      // Construct using SwapVideoRequest.Status.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Status();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Status> parser = PARSER;
          if (parser == null) {
            synchronized (Status.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Status>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final Status DEFAULT_INSTANCE;
    static {
      Status defaultInstance = new Status();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Status.class, defaultInstance);
    }

    public static Status getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Status> PARSER;

    public static Parser<Status> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final int HASH_FIELD_NUMBER = 1;
  private String hash_;
  /**
   * @return The hash.
   */
  @Override
  public String getHash() {
    return hash_;
  }
  /**
   * @return The bytes for hash.
   */
  @Override
  public ByteString
      getHashBytes() {
    return ByteString.copyFromUtf8(hash_);
  }
  /**
   * @param value The hash to set.
   */
  private void setHash(
      String value) {
    value.getClass();

    hash_ = value;
  }
  private void clearHash() {

    hash_ = getDefaultInstance().getHash();
  }
  /**
   * @param value The bytes for hash to set.
   */
  private void setHashBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    hash_ = value.toStringUtf8();

  }

  public static final int STATUS_FIELD_NUMBER = 2;
  private Status status_;
  @Override
  public boolean hasStatus() {
    return status_ != null;
  }
  @Override
  public Status getStatus() {
    return status_ == null ? Status.getDefaultInstance() : status_;
  }
  private void setStatus(Status value) {
    value.getClass();
  status_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeStatus(Status value) {
    value.getClass();
  if (status_ != null &&
        status_ != Status.getDefaultInstance()) {
      status_ =
        Status.newBuilder(status_).mergeFrom(value).buildPartial();
    } else {
      status_ = value;
    }
    
  }
  private void clearStatus() {  status_ = null;
    
  }

  public static final int FACEADD_FIELD_NUMBER = 4;
  private Internal.ProtobufList<FaceVideoAdd> faceAdd_;
  @Override
  public List<FaceVideoAdd> getFaceAddList() {
    return faceAdd_;
  }
  public List<? extends FaceVideoAddOrBuilder>
      getFaceAddOrBuilderList() {
    return faceAdd_;
  }
  @Override
  public int getFaceAddCount() {
    return faceAdd_.size();
  }
  @Override
  public FaceVideoAdd getFaceAdd(int index) {
    return faceAdd_.get(index);
  }
  public FaceVideoAddOrBuilder getFaceAddOrBuilder(
      int index) {
    return faceAdd_.get(index);
  }
  private void ensureFaceAddIsMutable() {
    Internal.ProtobufList<FaceVideoAdd> tmp = faceAdd_;
    if (!tmp.isModifiable()) {
      faceAdd_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setFaceAdd(
      int index, FaceVideoAdd value) {
    value.getClass();
  ensureFaceAddIsMutable();
    faceAdd_.set(index, value);
  }
  private void addFaceAdd(FaceVideoAdd value) {
    value.getClass();
  ensureFaceAddIsMutable();
    faceAdd_.add(value);
  }
  private void addFaceAdd(
      int index, FaceVideoAdd value) {
    value.getClass();
  ensureFaceAddIsMutable();
    faceAdd_.add(index, value);
  }
  private void addAllFaceAdd(
      Iterable<? extends FaceVideoAdd> values) {
    ensureFaceAddIsMutable();
    AbstractMessageLite.addAll(
        values, faceAdd_);
  }
  private void clearFaceAdd() {
    faceAdd_ = emptyProtobufList();
  }
  private void removeFaceAdd(int index) {
    ensureFaceAddIsMutable();
    faceAdd_.remove(index);
  }

  public static SwapVideoRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SwapVideoRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SwapVideoRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SwapVideoRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SwapVideoRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SwapVideoRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SwapVideoRequest parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SwapVideoRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SwapVideoRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SwapVideoRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SwapVideoRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SwapVideoRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SwapVideoRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SwapVideoRequest, Builder> implements
      SwapVideoRequestOrBuilder {
    // Construct using SwapVideoRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The hash.
     */
    @Override
    public String getHash() {
      return instance.getHash();
    }
    /**
     * @return The bytes for hash.
     */
    @Override
    public ByteString
        getHashBytes() {
      return instance.getHashBytes();
    }
    /**
     * @param value The hash to set.
     * @return This builder for chaining.
     */
    public Builder setHash(
        String value) {
      copyOnWrite();
      instance.setHash(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearHash() {
      copyOnWrite();
      instance.clearHash();
      return this;
    }
    /**
     * @param value The bytes for hash to set.
     * @return This builder for chaining.
     */
    public Builder setHashBytes(
        ByteString value) {
      copyOnWrite();
      instance.setHashBytes(value);
      return this;
    }

    @Override
    public boolean hasStatus() {
      return instance.hasStatus();
    }
    @Override
    public Status getStatus() {
      return instance.getStatus();
    }
    public Builder setStatus(Status value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
      }
    public Builder setStatus(
        Status.Builder builderForValue) {
      copyOnWrite();
      instance.setStatus(builderForValue.build());
      return this;
    }
    public Builder mergeStatus(Status value) {
      copyOnWrite();
      instance.mergeStatus(value);
      return this;
    }
    public Builder clearStatus() {  copyOnWrite();
      instance.clearStatus();
      return this;
    }

    @Override
    public List<FaceVideoAdd> getFaceAddList() {
      return Collections.unmodifiableList(
          instance.getFaceAddList());
    }
    @Override
    public int getFaceAddCount() {
      return instance.getFaceAddCount();
    }
    @Override
    public FaceVideoAdd getFaceAdd(int index) {
      return instance.getFaceAdd(index);
    }
    public Builder setFaceAdd(
        int index, FaceVideoAdd value) {
      copyOnWrite();
      instance.setFaceAdd(index, value);
      return this;
    }
    public Builder setFaceAdd(
        int index, FaceVideoAdd.Builder builderForValue) {
      copyOnWrite();
      instance.setFaceAdd(index,
          builderForValue.build());
      return this;
    }
    public Builder addFaceAdd(FaceVideoAdd value) {
      copyOnWrite();
      instance.addFaceAdd(value);
      return this;
    }
    public Builder addFaceAdd(
        int index, FaceVideoAdd value) {
      copyOnWrite();
      instance.addFaceAdd(index, value);
      return this;
    }
    public Builder addFaceAdd(
        FaceVideoAdd.Builder builderForValue) {
      copyOnWrite();
      instance.addFaceAdd(builderForValue.build());
      return this;
    }
    public Builder addFaceAdd(
        int index, FaceVideoAdd.Builder builderForValue) {
      copyOnWrite();
      instance.addFaceAdd(index, builderForValue.build());
      return this;
    }
    public Builder addAllFaceAdd(
        Iterable<? extends FaceVideoAdd> values) {
      copyOnWrite();
      instance.addAllFaceAdd(values);
      return this;
    }
    public Builder clearFaceAdd() {
      copyOnWrite();
      instance.clearFaceAdd();
      return this;
    }
    public Builder removeFaceAdd(int index) {
      copyOnWrite();
      instance.removeFaceAdd(index);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SwapVideoRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "hash_",
            "status_",
            "faceAdd_",
            FaceVideoAdd.class,
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0004\u0003\u0000\u0001\u0000\u0001\u0208\u0002\t" +
              "\u0004\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SwapVideoRequest> parser = PARSER;
        if (parser == null) {
          synchronized (SwapVideoRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SwapVideoRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  private static final SwapVideoRequest DEFAULT_INSTANCE;
  static {
    SwapVideoRequest defaultInstance = new SwapVideoRequest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SwapVideoRequest.class, defaultInstance);
  }

  public static SwapVideoRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SwapVideoRequest> PARSER;

  public static Parser<SwapVideoRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
