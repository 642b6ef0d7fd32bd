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

public final class AddVideoResponse extends
        GeneratedMessageLite<
                AddVideoResponse, AddVideoResponse.Builder> implements
        // @@protoc_insertion_point(message_implements:AddVideoResponse)
        AddVideoResponseOrBuilder {
    private AddVideoResponse() {
    }

    public static final class FaceMessageVideo extends
            GeneratedMessageLite<
                    FaceMessageVideo, FaceMessageVideo.Builder> implements
            // @@protoc_insertion_point(message_implements:AddVideoResponse.FaceMessageVideo)
            FaceMessageVideoOrBuilder {
        private FaceMessageVideo() {
            hashFace_ = "";
            url_ = "";
        }
        public static final int HASHFACE_FIELD_NUMBER = 1;
        private String hashFace_;
        /**
         * <code>string hashFace = 1;</code>
         * @return The hashFace.
         */
        @Override
        public String getHashFace() {
            return hashFace_;
        }
        /**
         * <code>string hashFace = 1;</code>
         * @return The bytes for hashFace.
         */
        @Override
        public ByteString
        getHashFaceBytes() {
            return ByteString.copyFromUtf8(hashFace_);
        }
        /**
         * <code>string hashFace = 1;</code>
         * @param value The hashFace to set.
         */
        private void setHashFace(
                String value) {
            value.getClass();

            hashFace_ = value;
        }
        /**
         * <code>string hashFace = 1;</code>
         */
        private void clearHashFace() {

            hashFace_ = getDefaultInstance().getHashFace();
        }
        /**
         * <code>string hashFace = 1;</code>
         * @param value The bytes for hashFace to set.
         */
        private void setHashFaceBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            hashFace_ = value.toStringUtf8();

        }

        public static final int URL_FIELD_NUMBER = 2;
        private String url_;
        /**
         * <code>string url = 2;</code>
         * @return The url.
         */
        @Override
        public String getUrl() {
            return url_;
        }
        /**
         * <code>string url = 2;</code>
         * @return The bytes for url.
         */
        @Override
        public ByteString
        getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }
        /**
         * <code>string url = 2;</code>
         * @param value The url to set.
         */
        private void setUrl(
                String value) {
            value.getClass();

            url_ = value;
        }
        /**
         * <code>string url = 2;</code>
         */
        private void clearUrl() {

            url_ = getDefaultInstance().getUrl();
        }
        /**
         * <code>string url = 2;</code>
         * @param value The bytes for url to set.
         */
        private void setUrlBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();

        }

        public static FaceMessageVideo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FaceMessageVideo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FaceMessageVideo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FaceMessageVideo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FaceMessageVideo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static FaceMessageVideo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FaceMessageVideo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static FaceMessageVideo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FaceMessageVideo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static FaceMessageVideo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FaceMessageVideo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static FaceMessageVideo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FaceMessageVideo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code AddVideoResponse.FaceMessageVideo}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FaceMessageVideo, Builder> implements
                // @@protoc_insertion_point(builder_implements:AddVideoResponse.FaceMessageVideo)
                FaceMessageVideoOrBuilder {
            // Construct using AddVideoResponse.FaceMessageVideo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string hashFace = 1;</code>
             * @return The hashFace.
             */
            @Override
            public String getHashFace() {
                return instance.getHashFace();
            }
            /**
             * <code>string hashFace = 1;</code>
             * @return The bytes for hashFace.
             */
            @Override
            public ByteString
            getHashFaceBytes() {
                return instance.getHashFaceBytes();
            }
            /**
             * <code>string hashFace = 1;</code>
             * @param value The hashFace to set.
             * @return This builder for chaining.
             */
            public Builder setHashFace(
                    String value) {
                copyOnWrite();
                instance.setHashFace(value);
                return this;
            }
            /**
             * <code>string hashFace = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearHashFace() {
                copyOnWrite();
                instance.clearHashFace();
                return this;
            }
            /**
             * <code>string hashFace = 1;</code>
             * @param value The bytes for hashFace to set.
             * @return This builder for chaining.
             */
            public Builder setHashFaceBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHashFaceBytes(value);
                return this;
            }

            /**
             * <code>string url = 2;</code>
             * @return The url.
             */
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            /**
             * <code>string url = 2;</code>
             * @return The bytes for url.
             */
            @Override
            public ByteString
            getUrlBytes() {
                return instance.getUrlBytes();
            }
            /**
             * <code>string url = 2;</code>
             * @param value The url to set.
             * @return This builder for chaining.
             */
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            /**
             * <code>string url = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
            /**
             * <code>string url = 2;</code>
             * @param value The bytes for url to set.
             * @return This builder for chaining.
             */
            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:AddVideoResponse.FaceMessageVideo)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FaceMessageVideo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "hashFace_",
                            "url_",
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
                    Parser<FaceMessageVideo> parser = PARSER;
                    if (parser == null) {
                        synchronized (FaceMessageVideo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<FaceMessageVideo>(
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
            }
            throw new UnsupportedOperationException();
        }

        // @@protoc_insertion_point(class_scope:AddVideoResponse.FaceMessageVideo)
        private static final FaceMessageVideo DEFAULT_INSTANCE;
        static {
            FaceMessageVideo defaultInstance = new FaceMessageVideo();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FaceMessageVideo.class, defaultInstance);
        }

        public static FaceMessageVideo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<FaceMessageVideo> PARSER;

        public static Parser<FaceMessageVideo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FaceMessageVideoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:AddVideoResponse.FaceMessageVideo)
            MessageLiteOrBuilder {

        /**
         * <code>string hashFace = 1;</code>
         * @return The hashFace.
         */
        String getHashFace();
        /**
         * <code>string hashFace = 1;</code>
         * @return The bytes for hashFace.
         */
        ByteString
        getHashFaceBytes();

        /**
         * <code>string url = 2;</code>
         * @return The url.
         */
        String getUrl();
        /**
         * <code>string url = 2;</code>
         * @return The bytes for url.
         */
        ByteString
        getUrlBytes();
    }

    public static final class InfoVideo extends
            GeneratedMessageLite<
                    InfoVideo, InfoVideo.Builder> implements
            // @@protoc_insertion_point(message_implements:AddVideoResponse.InfoVideo)
            InfoVideoOrBuilder {
        private InfoVideo() {
            hashVideo_ = "";
            urlVideo_ = "";
            faceMessage_ = emptyProtobufList();
        }
        public static final int HASHVIDEO_FIELD_NUMBER = 1;
        private String hashVideo_;
        /**
         * <code>string hashVideo = 1;</code>
         * @return The hashVideo.
         */
        @Override
        public String getHashVideo() {
            return hashVideo_;
        }
        /**
         * <code>string hashVideo = 1;</code>
         * @return The bytes for hashVideo.
         */
        @Override
        public ByteString
        getHashVideoBytes() {
            return ByteString.copyFromUtf8(hashVideo_);
        }
        /**
         * <code>string hashVideo = 1;</code>
         * @param value The hashVideo to set.
         */
        private void setHashVideo(
                String value) {
            value.getClass();

            hashVideo_ = value;
        }
        /**
         * <code>string hashVideo = 1;</code>
         */
        private void clearHashVideo() {

            hashVideo_ = getDefaultInstance().getHashVideo();
        }
        /**
         * <code>string hashVideo = 1;</code>
         * @param value The bytes for hashVideo to set.
         */
        private void setHashVideoBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            hashVideo_ = value.toStringUtf8();

        }

        public static final int URLVIDEO_FIELD_NUMBER = 3;
        private String urlVideo_;
        /**
         * <code>string urlVideo = 3;</code>
         * @return The urlVideo.
         */
        @Override
        public String getUrlVideo() {
            return urlVideo_;
        }
        /**
         * <code>string urlVideo = 3;</code>
         * @return The bytes for urlVideo.
         */
        @Override
        public ByteString
        getUrlVideoBytes() {
            return ByteString.copyFromUtf8(urlVideo_);
        }
        /**
         * <code>string urlVideo = 3;</code>
         * @param value The urlVideo to set.
         */
        private void setUrlVideo(
                String value) {
            value.getClass();

            urlVideo_ = value;
        }
        /**
         * <code>string urlVideo = 3;</code>
         */
        private void clearUrlVideo() {

            urlVideo_ = getDefaultInstance().getUrlVideo();
        }
        /**
         * <code>string urlVideo = 3;</code>
         * @param value The bytes for urlVideo to set.
         */
        private void setUrlVideoBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            urlVideo_ = value.toStringUtf8();

        }

        public static final int FACEMESSAGE_FIELD_NUMBER = 5;
        private Internal.ProtobufList<FaceMessageVideo> faceMessage_;
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        @Override
        public List<FaceMessageVideo> getFaceMessageList() {
            return faceMessage_;
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        public List<? extends FaceMessageVideoOrBuilder>
        getFaceMessageOrBuilderList() {
            return faceMessage_;
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        @Override
        public int getFaceMessageCount() {
            return faceMessage_.size();
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        @Override
        public FaceMessageVideo getFaceMessage(int index) {
            return faceMessage_.get(index);
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        public FaceMessageVideoOrBuilder getFaceMessageOrBuilder(
                int index) {
            return faceMessage_.get(index);
        }
        private void ensureFaceMessageIsMutable() {
            Internal.ProtobufList<FaceMessageVideo> tmp = faceMessage_;
            if (!tmp.isModifiable()) {
                faceMessage_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        private void setFaceMessage(
                int index, FaceMessageVideo value) {
            value.getClass();
            ensureFaceMessageIsMutable();
            faceMessage_.set(index, value);
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        private void addFaceMessage(FaceMessageVideo value) {
            value.getClass();
            ensureFaceMessageIsMutable();
            faceMessage_.add(value);
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        private void addFaceMessage(
                int index, FaceMessageVideo value) {
            value.getClass();
            ensureFaceMessageIsMutable();
            faceMessage_.add(index, value);
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        private void addAllFaceMessage(
                Iterable<? extends FaceMessageVideo> values) {
            ensureFaceMessageIsMutable();
            AbstractMessageLite.addAll(
                    values, faceMessage_);
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        private void clearFaceMessage() {
            faceMessage_ = emptyProtobufList();
        }
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        private void removeFaceMessage(int index) {
            ensureFaceMessageIsMutable();
            faceMessage_.remove(index);
        }

        public static InfoVideo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InfoVideo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InfoVideo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InfoVideo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InfoVideo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InfoVideo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InfoVideo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static InfoVideo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static InfoVideo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static InfoVideo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static InfoVideo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static InfoVideo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(InfoVideo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code AddVideoResponse.InfoVideo}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        InfoVideo, Builder> implements
                // @@protoc_insertion_point(builder_implements:AddVideoResponse.InfoVideo)
                InfoVideoOrBuilder {
            // Construct using AddVideoResponse.InfoVideo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string hashVideo = 1;</code>
             * @return The hashVideo.
             */
            @Override
            public String getHashVideo() {
                return instance.getHashVideo();
            }
            /**
             * <code>string hashVideo = 1;</code>
             * @return The bytes for hashVideo.
             */
            @Override
            public ByteString
            getHashVideoBytes() {
                return instance.getHashVideoBytes();
            }
            /**
             * <code>string hashVideo = 1;</code>
             * @param value The hashVideo to set.
             * @return This builder for chaining.
             */
            public Builder setHashVideo(
                    String value) {
                copyOnWrite();
                instance.setHashVideo(value);
                return this;
            }
            /**
             * <code>string hashVideo = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearHashVideo() {
                copyOnWrite();
                instance.clearHashVideo();
                return this;
            }
            /**
             * <code>string hashVideo = 1;</code>
             * @param value The bytes for hashVideo to set.
             * @return This builder for chaining.
             */
            public Builder setHashVideoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHashVideoBytes(value);
                return this;
            }

            /**
             * <code>string urlVideo = 3;</code>
             * @return The urlVideo.
             */
            @Override
            public String getUrlVideo() {
                return instance.getUrlVideo();
            }
            /**
             * <code>string urlVideo = 3;</code>
             * @return The bytes for urlVideo.
             */
            @Override
            public ByteString
            getUrlVideoBytes() {
                return instance.getUrlVideoBytes();
            }
            /**
             * <code>string urlVideo = 3;</code>
             * @param value The urlVideo to set.
             * @return This builder for chaining.
             */
            public Builder setUrlVideo(
                    String value) {
                copyOnWrite();
                instance.setUrlVideo(value);
                return this;
            }
            /**
             * <code>string urlVideo = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearUrlVideo() {
                copyOnWrite();
                instance.clearUrlVideo();
                return this;
            }
            /**
             * <code>string urlVideo = 3;</code>
             * @param value The bytes for urlVideo to set.
             * @return This builder for chaining.
             */
            public Builder setUrlVideoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlVideoBytes(value);
                return this;
            }

            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            @Override
            public List<FaceMessageVideo> getFaceMessageList() {
                return Collections.unmodifiableList(
                        instance.getFaceMessageList());
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            @Override
            public int getFaceMessageCount() {
                return instance.getFaceMessageCount();
            }/**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            @Override
            public FaceMessageVideo getFaceMessage(int index) {
                return instance.getFaceMessage(index);
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder setFaceMessage(
                    int index, FaceMessageVideo value) {
                copyOnWrite();
                instance.setFaceMessage(index, value);
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder setFaceMessage(
                    int index, FaceMessageVideo.Builder builderForValue) {
                copyOnWrite();
                instance.setFaceMessage(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder addFaceMessage(FaceMessageVideo value) {
                copyOnWrite();
                instance.addFaceMessage(value);
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder addFaceMessage(
                    int index, FaceMessageVideo value) {
                copyOnWrite();
                instance.addFaceMessage(index, value);
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder addFaceMessage(
                    FaceMessageVideo.Builder builderForValue) {
                copyOnWrite();
                instance.addFaceMessage(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder addFaceMessage(
                    int index, FaceMessageVideo.Builder builderForValue) {
                copyOnWrite();
                instance.addFaceMessage(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder addAllFaceMessage(
                    Iterable<? extends FaceMessageVideo> values) {
                copyOnWrite();
                instance.addAllFaceMessage(values);
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder clearFaceMessage() {
                copyOnWrite();
                instance.clearFaceMessage();
                return this;
            }
            /**
             * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
             */
            public Builder removeFaceMessage(int index) {
                copyOnWrite();
                instance.removeFaceMessage(index);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:AddVideoResponse.InfoVideo)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InfoVideo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "hashVideo_",
                            "urlVideo_",
                            "faceMessage_",
                            FaceMessageVideo.class,
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0005\u0003\u0000\u0001\u0000\u0001\u0208\u0003" +
                                    "\u0208\u0005\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<InfoVideo> parser = PARSER;
                    if (parser == null) {
                        synchronized (InfoVideo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InfoVideo>(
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
            }
            throw new UnsupportedOperationException();
        }

        // @@protoc_insertion_point(class_scope:AddVideoResponse.InfoVideo)
        private static final InfoVideo DEFAULT_INSTANCE;
        static {
            InfoVideo defaultInstance = new InfoVideo();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    InfoVideo.class, defaultInstance);
        }

        public static InfoVideo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<InfoVideo> PARSER;

        public static Parser<InfoVideo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InfoVideoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:AddVideoResponse.InfoVideo)
            MessageLiteOrBuilder {

        /**
         * <code>string hashVideo = 1;</code>
         * @return The hashVideo.
         */
        String getHashVideo();
        /**
         * <code>string hashVideo = 1;</code>
         * @return The bytes for hashVideo.
         */
        ByteString
        getHashVideoBytes();

        /**
         * <code>string urlVideo = 3;</code>
         * @return The urlVideo.
         */
        String getUrlVideo();
        /**
         * <code>string urlVideo = 3;</code>
         * @return The bytes for urlVideo.
         */
        ByteString
        getUrlVideoBytes();

        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        List<FaceMessageVideo>
        getFaceMessageList();
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        FaceMessageVideo getFaceMessage(int index);
        /**
         * <code>repeated .AddVideoResponse.FaceMessageVideo faceMessage = 5;</code>
         */
        int getFaceMessageCount();
    }

    public static final int INFOVIDEO_FIELD_NUMBER = 1;
    private InfoVideo infoVideo_;
    /**
     * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
     * @return Whether the infoVideo field is set.
     */
    @Override
    public boolean hasInfoVideo() {
        return infoVideo_ != null;
    }
    /**
     * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
     * @return The infoVideo.
     */
    @Override
    public InfoVideo getInfoVideo() {
        return infoVideo_ == null ? InfoVideo.getDefaultInstance() : infoVideo_;
    }
    /**
     * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
     */
    private void setInfoVideo(InfoVideo value) {
        value.getClass();
        infoVideo_ = value;
    }
    /**
     * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
     */
    private void clearInfoVideo() { infoVideo_ = null;}
    /**
     * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
     */
    private void mergeInfoVideo(InfoVideo value) {
        value.getClass();
        if (infoVideo_ != null &&
                infoVideo_ != InfoVideo.getDefaultInstance()) {
            infoVideo_ =
                    InfoVideo.newBuilder(infoVideo_).mergeFrom(value).buildPartial();
        } else {
            infoVideo_ = value;
        }
    }

    public static AddVideoResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AddVideoResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddVideoResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AddVideoResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddVideoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AddVideoResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddVideoResponse parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AddVideoResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AddVideoResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AddVideoResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AddVideoResponse parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AddVideoResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AddVideoResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code AddVideoResponse}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AddVideoResponse, Builder> implements
            // @@protoc_insertion_point(builder_implements:AddVideoResponse)
            AddVideoResponseOrBuilder {
        // Construct using AddVideoResponse.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
         * @return Whether the infoVideo field is set.
         */
        @Override
        public boolean hasInfoVideo() {
            return instance.hasInfoVideo();
        }
        /**
         * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
         * @return The infoVideo.
         */
        @Override
        public InfoVideo getInfoVideo() {
            return instance.getInfoVideo();
        }
        /**
         * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
         */
        public Builder setInfoVideo(InfoVideo value) {
            copyOnWrite();
            instance.setInfoVideo(value);
            return this;
        }
        /**
         * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
         */
        public Builder setInfoVideo(
                InfoVideo.Builder builderForValue) {
            copyOnWrite();
            instance.setInfoVideo(builderForValue.build());
            return this;
        }
        /**
         * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
         */
        public Builder mergeInfoVideo(InfoVideo value) {
            copyOnWrite();
            instance.mergeInfoVideo(value);
            return this;
        }
        /**
         * <code>.AddVideoResponse.InfoVideo infoVideo = 1;</code>
         */
        public Builder clearInfoVideo() { copyOnWrite();
            instance.clearInfoVideo();
            return this;}

        // @@protoc_insertion_point(builder_scope:AddVideoResponse)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AddVideoResponse();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "infoVideo_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AddVideoResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (AddVideoResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AddVideoResponse>(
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
        }
        throw new UnsupportedOperationException();
    }

    // @@protoc_insertion_point(class_scope:AddVideoResponse)
    private static final AddVideoResponse DEFAULT_INSTANCE;
    static {
        AddVideoResponse defaultInstance = new AddVideoResponse();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                AddVideoResponse.class, defaultInstance);
    }

    public static AddVideoResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AddVideoResponse> PARSER;

    public static Parser<AddVideoResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
